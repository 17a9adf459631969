/*
 * Implements the ButterKnife binding for HotSearchRankListFragment. The constructor looks up
 * refreshLayout and recyclerView in the source view and assigns them to the fragment's fields,
 * each required to exist with the stated type. unbind clears the target and both fields, and a
 * second call throws IllegalStateException.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotSearchRankListFragment_ViewBinding implements Unbinder {
  private HotSearchRankListFragment target;

  public HotSearchRankListFragment_ViewBinding(HotSearchRankListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotSearchRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
