/*
 * Looks up SetPwdActivity's four views by id and stores them in its fields, and nulls the fields
 * again in unbind. Each lookup throws if the view is missing or has the wrong type. No click
 * listeners are attached here, so unbind only clears fields. A second unbind throws because the
 * target reference is already null after the first.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PsdInputView;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // With no source given, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", PsdInputView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
    target.setPwdHint = Utils.findRequiredViewAsType(source, R.id.setPwdHint, "field 'setPwdHint'", TextView.class);
    target.tv_setpwd = Utils.findRequiredViewAsType(source, R.id.tv_setpwd, "field 'tv_setpwd'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInputview = null;
    target.nextStep = null;
    target.setPwdHint = null;
    target.tv_setpwd = null;
  }
}
