/*
 * Binds the two views of LiveLeadNewsActivity by resource id into its list and refresh-layout
 * fields, and clears those fields again on unbind.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveLeadNewsActivity_ViewBinding implements Unbinder {
  private LiveLeadNewsActivity target;

  @UiThread
  public LiveLeadNewsActivity_ViewBinding(LiveLeadNewsActivity target) {
    // Uses the window's decor view as the search root, so the views are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLeadNewsActivity_ViewBinding(LiveLeadNewsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveLeadNewsActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields of an activity that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
