/*
 * Binds TextPasterFragment's refresh layout, grid and empty-state views from the inflated layout,
 * fails at bind time if an id is missing or has the wrong class, and nulls the three fields in
 * unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TextPasterFragment_ViewBinding implements Unbinder {
  private TextPasterFragment target;

  @UiThread
  public TextPasterFragment_ViewBinding(TextPasterFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPasterFragment target = this.target;
    // A null target means unbind has already run, so a second call throws rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.ll_empty = null;
  }
}
