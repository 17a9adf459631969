/*
 * Connects MusicDetailActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under a root view, by default the window's decor view, and assigns
 * the result to the matching field. unbind sets all the same fields to null and may run only once
 * per instance.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  private MusicDetailActivity target;

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch fails at bind time instead of later as a null.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.iv_imagebg = Utils.findRequiredViewAsType(source, R.id.iv_imagebg, "field 'iv_imagebg'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvMusicname = Utils.findRequiredViewAsType(source, R.id.tv_musicname, "field 'tvMusicname'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerviewlist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MusicDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the references to the views; callbacks that run after this see null fields, which is
    // why getvideolist's error handler checks refreshLayout.
    target.ivCover = null;
    target.iv_imagebg = null;
    target.ivStart = null;
    target.tvMusicname = null;
    target.tvUsername = null;
    target.tvPlayer = null;
    target.tvCollect = null;
    target.ivLeftBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mainAblAppBar = null;
    target.coordinator = null;
    target.ivJoin = null;
    target.recyclerviewlist = null;
    target.refreshLayout = null;
  }
}
