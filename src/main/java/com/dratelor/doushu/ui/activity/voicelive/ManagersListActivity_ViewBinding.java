/*
 * Fills ManagersListActivity's two view fields from its layout with ButterKnife. The constructor
 * finds the RecyclerView and SmartRefreshLayout by id under the root, which is the window's decor
 * view by default, and throws if either is missing or of another type. unbind nulls both fields
 * and refuses a second call.
 */
package com.dratelor.doushu.ui.activity.voicelive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagersListActivity_ViewBinding implements Unbinder {
  private ManagersListActivity target;

  public ManagersListActivity_ViewBinding(ManagersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagersListActivity_ViewBinding(ManagersListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManagersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
