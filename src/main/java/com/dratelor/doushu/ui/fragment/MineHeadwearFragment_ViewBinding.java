/*
 * Binds MineHeadwearFragment's RecyclerView and SmartRefreshLayout by id when the binding is
 * built, and nulls both fields on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineHeadwearFragment_ViewBinding implements Unbinder {
  private MineHeadwearFragment target;

  public MineHeadwearFragment_ViewBinding(MineHeadwearFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException here, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineHeadwearFragment target = this.target;
    // Calling unbind twice throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
