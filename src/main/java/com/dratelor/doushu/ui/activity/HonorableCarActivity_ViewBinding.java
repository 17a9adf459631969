/*
 * Looks up the three views named by HonorableCarActivity's @BindView fields and assigns them to
 * the activity; unbind clears them again. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set. Each lookup fails if its id is absent
 * or is of another type.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorableCarActivity_ViewBinding implements Unbinder {
  private HonorableCarActivity target;

  public HonorableCarActivity_ViewBinding(HonorableCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HonorableCarActivity_ViewBinding(HonorableCarActivity target, View source) {
    this.target = target;

    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_honorable, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_honorable, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HonorableCarActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
