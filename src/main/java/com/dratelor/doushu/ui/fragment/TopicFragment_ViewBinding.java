/*
 * Binds TopicFragment's refresh layout and list from the inflated layout, throws at bind time if
 * either id is missing or of the wrong class, and nulls both fields in unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment target = this.target;
    // A second unbind throws here, detected by the target having already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
