/*
 * Binds ManageListActivity's recycler view, refresh layout and right toolbar text fields to views
 * under a root view. Each lookup throws if its id is missing or the view has another type. No
 * listeners are set here; the activity registers its own in initListener.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageListActivity_ViewBinding implements Unbinder {
  private ManageListActivity target;

  /**
   * The decor view root means the activity's content layout must already be set.
   */
  @UiThread
  public ManageListActivity_ViewBinding(ManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageListActivity_ViewBinding(ManageListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind throws.
    ManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tvBarRight = null;
  }
}
