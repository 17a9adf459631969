/*
 * Fills BeanCommonActivity's six view fields from views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument form
 * takes any root view. findRequiredViewAsType fails if an id is missing or its view has another
 * type.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeanCommonActivity_ViewBinding implements Unbinder {
  private BeanCommonActivity target;

  public BeanCommonActivity_ViewBinding(BeanCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeanCommonActivity_ViewBinding(BeanCommonActivity target, View source) {
    this.target = target;

    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.count_income = Utils.findRequiredViewAsType(source, R.id.count_income, "field 'count_income'", TextView.class);
    target.today_income = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'today_income'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeanCommonActivity target = this.target;
    // Unbinding works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarRight = null;
    target.count_income = null;
    target.today_income = null;
    target.cons = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
