/*
 * Assigns the eight views that HotSearchActivity marks with @BindView, looking each id up under
 * the source view; unbind sets every one back to null. With the one-argument constructor the root
 * is the window's decor view, which holds these views only after the content view is set. Each
 * lookup throws if its id is missing or has another type, and the message names the field.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class HotSearchActivity_ViewBinding implements Unbinder {
  private HotSearchActivity target;

  public HotSearchActivity_ViewBinding(HotSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotSearchActivity_ViewBinding(HotSearchActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapToolbar = Utils.findRequiredViewAsType(source, R.id.collaptoolbar, "field 'mCollapToolbar'", CollapsingToolbarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.bg, "field 'imageView'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.ib_left_back, "field 'imageButton'", ImageView.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HotSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapToolbar = null;
    target.imageView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.imageButton = null;
    target.mtitle = null;
  }
}
