/*
 * Connects EditProductActivity to its layout. The constructor finds each bound view by id under
 * source, checks its type and stores it in the matching activity field, and it points the category
 * row and the finish button at onViewClicked. unbind later clears those fields and both click
 * listeners, and it can run only once per binding.
 */
package com.dratelor.doushu.ui.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class EditProductActivity_ViewBinding implements Unbinder {
  private EditProductActivity target;

  private View rlSelectionSortView;

  private View tvFinishEditView;

  public EditProductActivity_ViewBinding(EditProductActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditProductActivity_ViewBinding(final EditProductActivity target, View source) {
    this.target = target;

    View view;
    // This throws an exception naming the field if the id is absent or the view has another type,
    // so the layout and the fields must stay in step.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llProductOldTitleHint = Utils.findRequiredViewAsType(source, R.id.ll_product_old_title_hint, "field 'llProductOldTitleHint'", LinearLayout.class);
    target.tvEditProductOldTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_product_old_title, "field 'tvEditProductOldTitle'", TextView.class);
    target.llProductShortTitleHint = Utils.findRequiredViewAsType(source, R.id.ll_product_short_title_hint, "field 'llProductShortTitleHint'", LinearLayout.class);
    target.edEditProductShortTitle = Utils.findRequiredViewAsType(source, R.id.ed_edit_product_short_title, "field 'edEditProductShortTitle'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The view is found as a plain View first so that the same object can be cast into the field,
    // kept in rlSelectionSortView for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_selection_sort, "field 'rlSelectionSort' and method 'onViewClicked'");
    target.rlSelectionSort = Utils.castView(view, R.id.rl_selection_sort, "field 'rlSelectionSort'", RelativeLayout.class);
    rlSelectionSortView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one is accepted,
    // so a fast double tap opens the category picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_edit, "field 'tvFinishEdit' and method 'onViewClicked'");
    target.tvFinishEdit = Utils.castView(view, R.id.tv_finish_edit, "field 'tvFinishEdit'", TextView.class);
    tvFinishEditView = view;
    // The finish button uses the same pattern, so a double tap does not call storeAddGoods twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProductActivity target = this.target;
    // target is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.llProductOldTitleHint = null;
    target.tvEditProductOldTitle = null;
    target.llProductShortTitleHint = null;
    target.edEditProductShortTitle = null;
    target.tvHint = null;
    target.rlSelectionSort = null;
    target.tvHint2 = null;
    target.mRecyclerView = null;
    target.tvFinishEdit = null;
    target.tvClassifyName = null;

    // Listeners are removed through the kept view references because the activity fields that held
    // those views were just set to null.
    rlSelectionSortView.setOnClickListener(null);
    rlSelectionSortView = null;
    tvFinishEditView.setOnClickListener(null);
    tvFinishEditView = null;
  }
}
