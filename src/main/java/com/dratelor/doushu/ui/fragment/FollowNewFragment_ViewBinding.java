/*
 * Fills five view fields of FollowNewFragment from an inflated layout: a refresh layout, a
 * recycler view, a LinearLayout, a plain view and a MainFollowHeaderView. The constructor does
 * every lookup at once, and unbind nulls the same five fields, so the fragment must not touch them
 * after unbinding.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.MainFollowHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowNewFragment_ViewBinding implements Unbinder {
  private FollowNewFragment target;

  public FollowNewFragment_ViewBinding(FollowNewFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    // viewTop is looked up with no type check, so any View class is accepted for this id.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mMainFollowHeaderView = Utils.findRequiredViewAsType(source, R.id.mainFollowHeaderView, "field 'mMainFollowHeaderView'", MainFollowHeaderView.class);
  }

  @Override
  public void unbind() {
    FollowNewFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlView = null;
    target.viewTop = null;
    target.mMainFollowHeaderView = null;
  }
}
