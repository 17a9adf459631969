/*
 * Binds CommonDialog's views. The constructor finds each required view by id under the source view
 * and assigns it to the dialog's public fields, and unbind clears those fields again.
 */
package com.dratelor.doushu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  public CommonDialog_ViewBinding(CommonDialog target) {
    // This form searches the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing or its view has the wrong type.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTvTips'", TextView.class);
    target.mTxtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    target.mTxtSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'mTxtSure'", TextView.class);
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mTxtCancel = null;
    target.mTxtSure = null;
    target.ll = null;
    target.mTxt = null;
  }
}
