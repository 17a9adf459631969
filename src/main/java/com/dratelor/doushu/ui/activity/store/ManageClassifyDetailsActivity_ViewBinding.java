/*
 * Connects ManageClassifyDetailsActivity's view fields to its layout and sends taps on the
 * classification button to onViewClicked; unbind reverses both. Given only the activity, it
 * searches the activity's decor view. Every listed view must exist with the declared type, or
 * binding throws an exception naming the field. unbind may run only once.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageClassifyDetailsActivity_ViewBinding implements Unbinder {
  private ManageClassifyDetailsActivity target;

  private View tvClassificationView;

  @UiThread
  public ManageClassifyDetailsActivity_ViewBinding(ManageClassifyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageClassifyDetailsActivity_ViewBinding(final ManageClassifyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when the id is absent or the view has a
    // different type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRemoveHint = Utils.findRequiredViewAsType(source, R.id.tv_remove_hint, "field 'tvRemoveHint'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    // The button is looked up once as a plain View, so one reference serves the field, the click
    // listener and the later unbind.
    view = Utils.findRequiredView(source, R.id.tv_classification, "field 'tvClassification' and method 'onViewClicked'");
    target.tvClassification = Utils.castView(view, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    // Kept apart from the activity field so unbind can still detach the listener after the fields
    // are cleared.
    tvClassificationView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onViewClicked, which may
    // start a request or open another screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageClassifyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.tvRemoveHint = null;
    target.tvHint1 = null;
    target.tvProductCount = null;
    target.tvHint2 = null;
    target.tvClassification = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener stops a later tap from calling into the activity once its fields are
    // null.
    tvClassificationView.setOnClickListener(null);
    tvClassificationView = null;
  }
}
