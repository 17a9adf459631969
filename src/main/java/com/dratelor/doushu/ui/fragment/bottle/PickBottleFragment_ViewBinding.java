/*
 * Looks up the refresh layout and recycler view by id in the inflated view and assigns them to the
 * fragment's fields. The lookup fails if a view is missing or has the wrong type. unbind clears
 * both fields and the target, so calling it a second time throws.
 */
package com.dratelor.doushu.ui.fragment.bottle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PickBottleFragment_ViewBinding implements Unbinder {
  private PickBottleFragment target;

  @UiThread
  public PickBottleFragment_ViewBinding(PickBottleFragment target, View source) {
    this.target = target;

    target.refreshLayoutDrift = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayoutDrift'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickBottleFragment target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutDrift = null;
    target.mRecyClerview = null;
  }
}
