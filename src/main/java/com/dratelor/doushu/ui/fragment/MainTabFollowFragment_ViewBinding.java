/*
 * Binds the five views MainTabFollowFragment uses (top bar, search icon, tab strip, contacts link
 * and pager) from the fragment's root view, and nulls them on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainTabFollowFragment_ViewBinding implements Unbinder {
  private MainTabFollowFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view has
   * another class, so a layout change fails at bind time.
   */
  public MainTabFollowFragment_ViewBinding(MainTabFollowFragment target, View source) {
    this.target = target;

    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.friendlist = Utils.findRequiredViewAsType(source, R.id.friendlist, "field 'friendlist'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainTabFollowFragment target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mIbSearch = null;
    target.magicIndicator = null;
    target.friendlist = null;
    target.mViewpager = null;
  }
}
