/*
 * Connects LiveShoppingDialogFragment's annotated view fields and click handler to views found
 * under the given root view. The constructor looks up each view by id, failing when one is missing
 * or has the wrong type, and sends taps on tv_go_shopping through a debouncing listener to
 * onViewClicked. unbind clears the same fields and that listener, and it can run only once for
 * each binding.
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

public class LiveShoppingDialogFragment_ViewBinding implements Unbinder {
  private LiveShoppingDialogFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View tvGoShoppingView;

  @UiThread
  public LiveShoppingDialogFragment_ViewBinding(final LiveShoppingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given class, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llGoShopping = Utils.findRequiredViewAsType(source, R.id.ll_go_shopping, "field 'llGoShopping'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shopping, "method 'onViewClicked'");
    tvGoShoppingView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not open
    // the preview screen twice.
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
    LiveShoppingDialogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.llGoShopping = null;
    target.textTitle = null;

    tvGoShoppingView.setOnClickListener(null);
    tvGoShoppingView = null;
  }
}
