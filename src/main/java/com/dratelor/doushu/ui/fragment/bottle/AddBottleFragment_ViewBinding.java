/*
 * Looks up AddBottleFragment's refresh layout and list by id in the inflated layout and stores
 * them in its fields; unbind nulls them again.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddBottleFragment_ViewBinding implements Unbinder {
  private AddBottleFragment target;

  public AddBottleFragment_ViewBinding(AddBottleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.refreshLayoutDrift = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayoutDrift'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddBottleFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutDrift = null;
    target.mRecyClerview = null;
  }
}
