/*
 * Binds EditClassifyDialog's name field and its cancel and confirm text views, and throws if any
 * of them is missing or has the wrong type. unbind clears them and refuses a second call.
 */
package com.dratelor.doushu.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ClearEditText;

public class EditClassifyDialog_ViewBinding implements Unbinder {
  private EditClassifyDialog target;

  /**
   * Searches from the dialog window's decor view, so the dialog's content must already be set, or
   * the required lookups throw.
   */
  public EditClassifyDialog_ViewBinding(EditClassifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditClassifyDialog_ViewBinding(EditClassifyDialog target, View source) {
    this.target = target;

    target.ed_category = Utils.findRequiredViewAsType(source, R.id.ed_category, "field 'ed_category'", ClearEditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    EditClassifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_category = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
