/*
 * Binds EditClassifyActivity's view fields to the views found by id under a root view. It also
 * wires the create-category button to onViewClicked through a debouncing click listener. unbind
 * reverses this once, nulling each bound field and removing the listener; a second call throws.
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

/**
 * 编辑店铺分类
 */
public class EditClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private EditClassifyActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's field has been
   * nulled.
   */
  private View tvCreateClassifyView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public EditClassifyActivity_ViewBinding(EditClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditClassifyActivity_ViewBinding(final EditClassifyActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_create_classify, "field 'tvCreateClassify' and method 'onViewClicked'");
    target.tvCreateClassify = Utils.castView(view, R.id.tv_create_classify, "field 'tvCreateClassify'", TextView.class);
    tvCreateClassifyView = view;
    // Debouncing drops rapid repeated taps, so a double tap does not open two create dialogs.
    view.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvCreateClassify = null;

    tvCreateClassifyView.setOnClickListener(null);
    tvCreateClassifyView = null;
  }
}
