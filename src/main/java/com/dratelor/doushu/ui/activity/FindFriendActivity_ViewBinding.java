/*
 * Binds FindFriendActivity's recyclerView and refreshLayout fields to views found by ID and clears
 * them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFriendActivity_ViewBinding implements Unbinder {
  private FindFriendActivity target;

  @UiThread
  public FindFriendActivity_ViewBinding(FindFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendActivity_ViewBinding(FindFriendActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindFriendActivity target = this.target;
    // Because target is set to null by the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
