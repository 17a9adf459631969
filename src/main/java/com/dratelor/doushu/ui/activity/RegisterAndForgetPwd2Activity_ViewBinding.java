/*
 * Binds RegisterAndForgetPwd2Activity's two password fields and its submit button from the layout,
 * and routes debounced submit clicks to the activity's onClick. unbind clears those fields and the
 * listener, and it throws if it is called twice.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RegisterAndForgetPwd2Activity_ViewBinding implements Unbinder {
  private RegisterAndForgetPwd2Activity target;

  private View tvRegisterView;

  public RegisterAndForgetPwd2Activity_ViewBinding(RegisterAndForgetPwd2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAndForgetPwd2Activity_ViewBinding(final RegisterAndForgetPwd2Activity target,
      View source) {
    this.target = target;

    View view;
    target.mEdtRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edt_repeat_pwd, "field 'mEdtRepeatPwd'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_reg_pwd, "field 'mEdtPwd'", EditText.class);
    // tv_register fills both a field and the click handler, so it is found once and then cast to
    // TextView; a view of another type makes the cast step throw.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAndForgetPwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRepeatPwd = null;
    target.mEdtPwd = null;
    target.tvRegister = null;

    // The listener is removed before the reference is dropped, so the view stops calling back into
    // the unbound activity.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
