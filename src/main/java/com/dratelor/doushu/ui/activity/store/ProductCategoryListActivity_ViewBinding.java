/*
 * Binds ProductCategoryListActivity's annotated fields from a root view and sends clicks on the
 * finish and create-category buttons to onViewClicked. unbind clears the fields and listeners
 * again, and it can run only once.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductCategoryListActivity_ViewBinding implements Unbinder {
  private ProductCategoryListActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvFinishView;

  private View tvCreateCategoryView;

  public ProductCategoryListActivity_ViewBinding(ProductCategoryListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ProductCategoryListActivity_ViewBinding(final ProductCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails with the quoted field name in the error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_category, "field 'tvCreateCategory' and method 'onViewClicked'");
    target.tvCreateCategory = Utils.castView(view, R.id.tv_create_category, "field 'tvCreateCategory'", TextView.class);
    tvCreateCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductCategoryListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvFinish = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvCreateCategory = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvCreateCategoryView.setOnClickListener(null);
    tvCreateCategoryView = null;
  }
}
