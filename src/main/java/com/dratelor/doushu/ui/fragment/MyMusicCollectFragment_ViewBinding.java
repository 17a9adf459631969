/*
 * Fills MyMusicCollectFragment's refresh layout and list fields from the inflated view by id, and
 * unbind sets them back to null.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMusicCollectFragment_ViewBinding implements Unbinder {
  private MyMusicCollectFragment target;

  public MyMusicCollectFragment_ViewBinding(MyMusicCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or holds another view
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMusicCollectFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
