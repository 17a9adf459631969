/*
 * Connects LiveStoreDialogFragment's annotated view fields and its single click handler to views
 * found under the given root view. The constructor looks up each required view by id, failing when
 * one is missing or has the wrong type. Taps on both text_addShop and tv_go_shopping go through
 * debouncing listeners to the same onViewClicked, which tells them apart by view id. unbind clears
 * the fields and both listeners, and it can run only once for each binding.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveStoreDialogFragment_ViewBinding implements Unbinder {
  private LiveStoreDialogFragment target;

  /**
   * Both clickable views are kept so unbind can detach the listener it set on each.
   */
  private View textAddShopView;

  private View tvGoShoppingView;

  @UiThread
  public LiveStoreDialogFragment_ViewBinding(final LiveStoreDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not in the layout or the view is not of the given
    // class, naming the field in its message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llGoShopping = Utils.findRequiredViewAsType(source, R.id.ll_go_shopping, "field 'llGoShopping'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_addShop, "method 'onViewClicked'");
    textAddShopView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap opens the shelf screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused for the second view; its listener calls the same handler
    // as the first.
    view = Utils.findRequiredView(source, R.id.tv_go_shopping, "method 'onViewClicked'");
    tvGoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LiveStoreDialogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llGoShopping = null;

    textAddShopView.setOnClickListener(null);
    textAddShopView = null;
    tvGoShoppingView.setOnClickListener(null);
    tvGoShoppingView = null;
  }
}
