/*
 * Binds FollowMessageFragment's refresh layout and recycler view from an inflated view through
 * ButterKnife's Utils, and unbind clears them again. Both lookups are required and typed, so a
 * missing id or the wrong view type fails when the binding is built.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowMessageFragment_ViewBinding implements Unbinder {
  private FollowMessageFragment target;

  public FollowMessageFragment_ViewBinding(FollowMessageFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowMessageFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
