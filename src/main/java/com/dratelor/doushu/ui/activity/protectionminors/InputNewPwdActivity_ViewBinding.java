/*
 * Assigns the password input and next-step views of an InputNewPwdActivity from a root view and
 * clears them on unbind; a missing id or wrong class makes ButterKnife's required lookup throw.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PsdInputView;

public class InputNewPwdActivity_ViewBinding implements Unbinder {
  private InputNewPwdActivity target;

  @UiThread
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target, View source) {
    this.target = target;

    target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", PsdInputView.class);
    // The next-step image has id nextStep_img but is stored in the nextStep field.
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNewPwdActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInputview = null;
    target.nextStep = null;
  }
}
