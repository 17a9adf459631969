/*
 * Looks up the list and the pull-to-refresh container of MilletContributionNewFragment by id,
 * stores them in its fields, and clears them on unbind.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MilletContributionNewFragment_ViewBinding implements Unbinder {
  private MilletContributionNewFragment target;

  public MilletContributionNewFragment_ViewBinding(MilletContributionNewFragment target,
      View source) {
    this.target = target;

    // Both ids are required: a missing one, or a view of another class, throws here with the
    // quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MilletContributionNewFragment target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
