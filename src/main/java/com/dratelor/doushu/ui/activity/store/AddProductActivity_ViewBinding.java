/*
 * Connects AddProductActivity's annotated fields to views found under a root view and routes
 * clicks on the cancel text to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls each field and detaches the click listener, and may run only
 * once per binding.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClearEditText;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  /**
   * Holds the cancel view so unbind can remove the click listener set on it.
   */
  private View view7f090b90;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // Searching from the decor view covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout mismatch shows up at bind time rather than later.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The view is looked up once and used for both the field and the click hookup; the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onViewClicked'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    view7f090b90 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.toolbar = null;
    target.etSearch = null;
    target.llEdit = null;
    target.ivSearch = null;
    target.textCancel = null;
    target.llHint = null;
    target.mRecyclerView = null;
    target.llSearchResult = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;

    view7f090b90.setOnClickListener(null);
    view7f090b90 = null;
  }
}
