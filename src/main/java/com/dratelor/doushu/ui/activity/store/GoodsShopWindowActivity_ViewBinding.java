/*
 * Assigns the activity's view fields from views found by id under a root view, and routes taps on
 * the five action views to onViewClicked. The constructor must run after the layout is in place,
 * because each lookup is required and fails when the id is absent. unbind reverses every
 * assignment and listener and can run only once.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsShopWindowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private GoodsShopWindowActivity target;

  /**
   * Views that carry click listeners are kept so that unbind can remove those listeners.
   */
  private View tvBarRightView;

  private View tvClassificationView;

  private View tvRemoveView;

  private View tvAddProductView;

  private View tvClassifyManageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public GoodsShopWindowActivity_ViewBinding(GoodsShopWindowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsShopWindowActivity_ViewBinding(final GoodsShopWindowActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A view with both a field and a click handler is looked up once, cast to its field type,
    // stored, and then given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onViewClicked'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    tvBarRightView = view;
    // The debouncing listener drops a second tap that comes before the first has been dispatched,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRemoveHint = Utils.findRequiredViewAsType(source, R.id.tv_remove_hint, "field 'tvRemoveHint'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_classification, "field 'tvClassification' and method 'onViewClicked'");
    target.tvClassification = Utils.castView(view, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    tvClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_product, "field 'tvAddProduct' and method 'onViewClicked'");
    target.tvAddProduct = Utils.castView(view, R.id.tv_add_product, "field 'tvAddProduct'", TextView.class);
    tvAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify_manage, "field 'tvClassifyManage' and method 'onViewClicked'");
    target.tvClassifyManage = Utils.castView(view, R.id.tv_classify_manage, "field 'tvClassifyManage'", TextView.class);
    tvClassifyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsShopWindowActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views, so code that can run later, such as
    // a network callback, must check these fields for null.
    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tvRemoveHint = null;
    target.tvProductCount = null;
    target.tvClassification = null;
    target.tvRemove = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAddProduct = null;
    target.tvClassifyManage = null;

    // Detaching the listeners removes the references from these views back to the activity, which
    // the click handlers hold.
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    tvClassificationView.setOnClickListener(null);
    tvClassificationView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
    tvAddProductView.setOnClickListener(null);
    tvAddProductView = null;
    tvClassifyManageView.setOnClickListener(null);
    tvClassifyManageView = null;
  }
}
