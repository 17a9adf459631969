/*
 * Finds the eight views of MainLiveFragment by id in the root view and assigns them to its fields.
 * findRequiredViewAsType checks both that a view is present and that it has the expected type,
 * while msg_tips is fetched with findRequiredView and kept as a plain View. unbind detaches the
 * target and nulls all eight fields.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainLiveFragment_ViewBinding implements Unbinder {
  private MainLiveFragment target;

  /**
   * Must be constructed with the fragment's inflated root before any bound field is used; until
   * then all eight fields stay null.
   */
  public MainLiveFragment_ViewBinding(MainLiveFragment target, View source) {
    this.target = target;

    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIbLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbLiveSearch'", ImageButton.class);
    target.mIbLiveMsg = Utils.findRequiredViewAsType(source, R.id.ib_live_msg, "field 'mIbLiveMsg'", ImageButton.class);
    target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    target.iv_yinying = Utils.findRequiredViewAsType(source, R.id.iv_yinying, "field 'iv_yinying'", ImageView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainLiveFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mIbLiveSearch = null;
    target.mIbLiveMsg = null;
    target.mVpLive = null;
    target.mMagicIndicator = null;
    target.msgTips = null;
    target.iv_yinying = null;
    target.ll_layout = null;
  }
}
