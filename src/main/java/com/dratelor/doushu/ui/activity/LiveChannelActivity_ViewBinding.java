/*
 * Binds rlvLiveChannel and mRefreshLayout of LiveChannelActivity by id from a root view, which
 * defaults to the window's decor view. unbind nulls both fields and clears the stored target, so a
 * second call throws IllegalStateException.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveChannelActivity_ViewBinding implements Unbinder {
  private LiveChannelActivity target;

  public LiveChannelActivity_ViewBinding(LiveChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveChannelActivity_ViewBinding(LiveChannelActivity target, View source) {
    this.target = target;

    // Lookup fails with the field named in the message if the id is missing or the view is of
    // another type.
    target.rlvLiveChannel = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvLiveChannel'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLiveChannel = null;
    target.mRefreshLayout = null;
  }
}
