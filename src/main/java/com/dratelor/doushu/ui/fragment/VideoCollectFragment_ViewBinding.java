/*
 * Fills VideoCollectFragment's refresh layout and RecyclerView fields with the views that have
 * those ids in the inflated layout, and fails if either id is missing or has the wrong view type.
 * unbind clears both fields and can run only once.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoCollectFragment_ViewBinding implements Unbinder {
  private VideoCollectFragment target;

  public VideoCollectFragment_ViewBinding(VideoCollectFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlvSmallVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvSmallVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCollectFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rlvSmallVideo = null;
  }
}
