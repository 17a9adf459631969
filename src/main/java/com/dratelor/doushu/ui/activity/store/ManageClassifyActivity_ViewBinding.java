/*
 * Connects ManageClassifyActivity's view fields to the views in its layout and sends the edit
 * button's clicks to onViewClicked; unbind undoes both. The single-argument constructor searches
 * the activity's whole window. unbind may run only once, because a second call throws.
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

public class ManageClassifyActivity_ViewBinding implements Unbinder {
  private ManageClassifyActivity target;

  private View tvEditClassifyView;

  @UiThread
  public ManageClassifyActivity_ViewBinding(ManageClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageClassifyActivity_ViewBinding(final ManageClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_classify, "field 'tvEditClassify' and method 'onViewClicked'");
    target.tvEditClassify = Utils.castView(view, R.id.tv_edit_classify, "field 'tvEditClassify'", TextView.class);
    // Kept apart from the activity field so unbind can still remove the listener after that field
    // is set to null.
    tvEditClassifyView = view;
    // The debouncing listener suppresses rapid repeat taps before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call fail at the check
    // above.
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvEditClassify = null;

    // Detaching the listener stops a later tap from calling into the activity after unbinding.
    tvEditClassifyView.setOnClickListener(null);
    tvEditClassifyView = null;
  }
}
