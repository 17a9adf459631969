/*
 * Looks up four views of a CloseLockPwdActivity under a root view and stores them in its fields,
 * then nulls them on unbind. Each lookup goes through ButterKnife's required-view helper, which
 * throws if an id is absent or the view is not of the given class.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.view.PsdInputView;

public class CloseLockPwdActivity_ViewBinding implements Unbinder {
  private CloseLockPwdActivity target;

  @UiThread
  public CloseLockPwdActivity_ViewBinding(CloseLockPwdActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseLockPwdActivity_ViewBinding(CloseLockPwdActivity target, View source) {
    this.target = target;

    target.pwdInputview = Utils.findRequiredViewAsType(source, R.id.pwdInputview, "field 'pwdInputview'", PsdInputView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep_img, "field 'nextStep'", ImageView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseLockPwdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInputview = null;
    target.nextStep = null;
    target.reset_tv = null;
    target.tv_hint = null;
  }
}
