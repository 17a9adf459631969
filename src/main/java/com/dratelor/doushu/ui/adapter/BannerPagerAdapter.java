/*
 * ViewPager adapter that shows one banner image for each URL in the list it is given. Each page is
 * inflated when ViewPager asks for it, and the inflated view itself is used as the page key. The
 * page is removed from the container when ViewPager destroys it.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so the page count follows this list's current size.
     */
    private List<String> banners;
    private Context context;

    public BannerPagerAdapter(Context context, List<String> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflates a new page for every call, since pages are not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_image,null);
        ImageView iv_picture = view.findViewById(R.id.iv_picture);
        GlideUtil.getInstance().loadUrlNoDefaultImg(context,banners.get(position),iv_picture);
        container.addView(view);
        // The returned view is the key that isViewFromObject and destroyItem receive later.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages match their keys by identity because the key is the page view itself.
        return arg0 == arg1;
    }
}
