/*
 * Looks up ShopCategoryActivity's five annotated views from a root view and assigns them to its
 * fields, and unbind sets them back to null. No click listeners are bound here.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCategoryActivity_ViewBinding implements Unbinder {
  private ShopCategoryActivity target;

  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its view is missing or of another type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.refreshLayoutDrift = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayoutDrift'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCategoryActivity target = this.target;
    // A second unbind throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.toolbar = null;
    target.mTvBarRight = null;
    target.refreshLayoutDrift = null;
    target.mRecyClerview = null;
  }
}
