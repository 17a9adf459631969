/*
 * Fills RechargeRecordActivity's list and refresh layout fields from the view hierarchy and clears
 * them in unbind. The one-argument constructor searches the window's decor view, and each lookup
 * throws if its id is missing or has the wrong type.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind call hits the guard and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
