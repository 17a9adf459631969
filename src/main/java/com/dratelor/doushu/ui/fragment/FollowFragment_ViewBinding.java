/*
 * Binds four views of the follow page to the fragment's fields: the refresh layout, the recycler
 * view, a linear container and the follow header view. Each lookup is required, so construction
 * throws if any id is missing or has an unexpected type. unbind sets all four fields back to null.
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

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    target.mMainFollowHeaderView = Utils.findRequiredViewAsType(source, R.id.mainFollowHeaderView, "field 'mMainFollowHeaderView'", MainFollowHeaderView.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // Guards against a double unbind, which would otherwise silently clear fields that are already
    // null; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlView = null;
    target.mMainFollowHeaderView = null;
  }
}
