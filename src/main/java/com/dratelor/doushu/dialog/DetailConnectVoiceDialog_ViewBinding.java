/*
 * Binds the root layout, tab layout and view pager of DetailConnectVoiceDialog's layout into its
 * fields, and throws if an id is missing or the view has another type. unbind sets them back to
 * null and throws on a second call.
 */
package com.dratelor.doushu.dialog;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.tabs.TabLayout;

public class DetailConnectVoiceDialog_ViewBinding implements Unbinder {
  private DetailConnectVoiceDialog target;

  /**
   * source is the view that onCreateView inflated and passed to ButterKnife.bind.
   */
  public DetailConnectVoiceDialog_ViewBinding(DetailConnectVoiceDialog target, View source) {
    this.target = target;

    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayoutCompat.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpConnectVoice = Utils.findRequiredViewAsType(source, R.id.vp_connect_voice, "field 'mVpConnectVoice'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DetailConnectVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRootView = null;
    target.mTabLayout = null;
    target.mVpConnectVoice = null;
  }
}
