/*
 * Fills PopularRankListFragment's refresh layout and list fields from the given root view by id,
 * requiring each view to exist and to have the stated type. unbind nulls both fields.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopularRankListFragment_ViewBinding implements Unbinder {
  private PopularRankListFragment target;

  public PopularRankListFragment_ViewBinding(PopularRankListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopularRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the exception above.
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
