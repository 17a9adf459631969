/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout by id from the given root view on
 * construction, throwing if either is absent or of another type, and nulls both fields on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyConnectVoiceFragment_ViewBinding implements Unbinder {
  private ApplyConnectVoiceFragment target;

  public ApplyConnectVoiceFragment_ViewBinding(ApplyConnectVoiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyConnectVoiceFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
