/*
 * Connects SameLocVideosActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root.
 * The two-argument one looks up each id under source and fails with an error naming the field when
 * a view is missing or of the wrong type. unbind nulls the same fields and may be called only
 * once. mapView is not included; the activity looks it up itself.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.XCollapsingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SameLocVideosActivity_ViewBinding implements Unbinder {
  private SameLocVideosActivity target;

  public SameLocVideosActivity_ViewBinding(SameLocVideosActivity target) {
    // Passing the decor view lets ids anywhere in the window's content be found.
    this(target, target.getWindow().getDecorView());
  }

  public SameLocVideosActivity_ViewBinding(SameLocVideosActivity target, View source) {
    // Kept so unbind can reach the same activity later; it also records whether unbind has already
    // run.
    this.target = target;

    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvLookrecord = Utils.findRequiredViewAsType(source, R.id.rv_lookrecord, "field 'rvLookrecord'", TextView.class);
    // ll_line and ll_line2 are bound as plain View, so only their presence is checked, not their
    // type.
    target.llLine = Utils.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.ll_line2 = Utils.findRequiredView(source, R.id.ll_line2, "field 'll_line2'");
    target.rl_type4address = Utils.findRequiredViewAsType(source, R.id.rl_type4address, "field 'rl_type4address'", RelativeLayout.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_mapbutton, "field 'rlButtom'", RelativeLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerviewlist'", RecyclerView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_type4address = Utils.findRequiredViewAsType(source, R.id.tv_type4address, "field 'tv_type4address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_lookmore = Utils.findRequiredViewAsType(source, R.id.tv_lookmore, "field 'tv_lookmore'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.uc_zoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'uc_zoomiv'", ImageView.class);
    target.mXCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mXCollapsingToolbarLayout, "field 'mXCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    SameLocVideosActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's code must not use any of these fields, because each one is now
    // null.
    target.ivCollect = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvAddress = null;
    target.rvLookrecord = null;
    target.llLine = null;
    target.ll_line2 = null;
    target.rl_type4address = null;
    target.rlButtom = null;
    target.mainAblAppBar = null;
    target.recyclerviewlist = null;
    target.tv_collect = null;
    target.tv_type4address = null;
    target.tv_distance = null;
    target.tv_lookmore = null;
    target.iv_left_back = null;
    target.refreshLayout = null;
    target.uc_zoomiv = null;
    target.mXCollapsingToolbarLayout = null;
  }
}
