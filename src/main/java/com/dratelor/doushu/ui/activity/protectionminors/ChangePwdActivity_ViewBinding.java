/*
 * Generated ButterKnife binder for ChangePwdActivity. It assigns the password input, next-step
 * image and reset text view by id and nulls them on unbind.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PsdInputView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of a different type.
    target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", PsdInputView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Unbinding twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInputview = null;
    target.nextStep = null;
    target.reset_tv = null;
  }
}
