/*
 * Binds FunctionPasterFragment's refreshLayout and mRecyclerView from an inflated view, and clears
 * both on unbind. Binding fails at once if either id is missing or points to the wrong view type.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FunctionPasterFragment_ViewBinding implements Unbinder {
  private FunctionPasterFragment target;

  public FunctionPasterFragment_ViewBinding(FunctionPasterFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunctionPasterFragment target = this.target;
    // Only the first unbind succeeds; the target reference is dropped, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
