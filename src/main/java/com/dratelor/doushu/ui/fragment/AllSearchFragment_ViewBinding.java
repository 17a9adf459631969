/*
 * Butter Knife binder that looks up the refresh layout and the recycler view in the given root
 * view and assigns them to the fragment's fields. unbind nulls those fields and may run only once,
 * because a second call finds the target already cleared and throws IllegalStateException.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSearchFragment_ViewBinding implements Unbinder {
  private AllSearchFragment target;

  public AllSearchFragment_ViewBinding(AllSearchFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
