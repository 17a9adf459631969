/*
 * Attaches the banner carousel and the indicator container of the hot-live header to
 * LiveHotBannerAdapter.ViewTopHolder. The constructor throws if either id is missing or of the
 * wrong type, and unbind nulls both fields and refuses a second call.
 */
package com.dratelor.doushu.ui.adapter.delegate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.youth.banner.Banner;

public class LiveHotBannerAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotBannerAdapter.ViewTopHolder target;

  public LiveHotBannerAdapter$ViewTopHolder_ViewBinding(LiveHotBannerAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mBannderHotLive = Utils.findRequiredViewAsType(source, R.id.banner_hot_live, "field 'mBannderHotLive'", Banner.class);
    // The indicator row must be a LinearLayout, since the adapter adds one dot per banner image to
    // it with LinearLayout params.
    target.mViewInDictor = Utils.findRequiredViewAsType(source, R.id.view_indictor, "field 'mViewInDictor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveHotBannerAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannderHotLive = null;
    target.mViewInDictor = null;
  }
}
