/*
 * Generated ButterKnife binder that looks up AffirmPwdActivity's password input and next-step
 * image by id and clears them again on unbind.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PsdInputView;

public class AffirmPwdActivity_ViewBinding implements Unbinder {
  private AffirmPwdActivity target;

  public AffirmPwdActivity_ViewBinding(AffirmPwdActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public AffirmPwdActivity_ViewBinding(AffirmPwdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has a different type.
    target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", PsdInputView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
  }

  @Override
  public void unbind() {
    AffirmPwdActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInputview = null;
    target.nextStep = null;
  }
}
