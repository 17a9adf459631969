/*
 * Connects an EditFunctionPasterDialogFragment to the views in its inflated layout. The
 * constructor looks up the cancel and save TextViews and the theme and content EditTexts by id,
 * stores them in the fragment's fields, and routes clicks on both TextViews to the fragment's
 * onViewClicked. unbind may run only once; it nulls every field again and removes both click
 * listeners.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class EditFunctionPasterDialogFragment_ViewBinding implements Unbinder {
  private EditFunctionPasterDialogFragment target;

  /**
   * Kept so unbind can remove the cancel view's click listener; view7f090209 holds the save view
   * for the same reason.
   */
  private View view7f0901c4;

  private View view7f090209;

  public EditFunctionPasterDialogFragment_ViewBinding(
      final EditFunctionPasterDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, using the quoted text in the
    // message, so a layout lacking either view fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    EditFunctionPasterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_save = null;
    target.et_theme = null;
    target.et_content = null;

    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
