// Stand-in for Banner 1.x's OnBannerListener (not served at 1.x): hears a tap on a banner image (its index in the image list).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
