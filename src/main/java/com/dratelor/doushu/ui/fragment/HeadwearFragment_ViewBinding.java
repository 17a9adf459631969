/*
 * Looks up HeadwearFragment's recycler view and refresh layout by id when constructed and nulls
 * both on unbind. A missing id or a view of another type fails during the lookup.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadwearFragment_ViewBinding implements Unbinder {
  private HeadwearFragment target;

  public HeadwearFragment_ViewBinding(HeadwearFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HeadwearFragment target = this.target;
    // Throwing on a second unbind means callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
