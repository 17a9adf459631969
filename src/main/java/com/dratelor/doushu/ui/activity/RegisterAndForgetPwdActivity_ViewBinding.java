/*
 * Binds the register and forgot-password screen's views to the activity's fields, and later
 * releases them. The one-argument constructor uses the activity window's decor view as the lookup
 * root. The two-argument constructor looks up each id and casts it, and fails if a view is missing
 * or of the wrong type. unbind drops every reference and can succeed only once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class RegisterAndForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a second unbind call is detected.
   */
  private RegisterAndForgetPwdActivity target;

  public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target, View source) {
    this.target = target;

    target.mEdtRegPhone = Utils.findRequiredViewAsType(source, R.id.edt_reg_phone, "field 'mEdtRegPhone'", EditText.class);
    target.mTvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvRegGetcode'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_reg_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edt_repeat_pwd, "field 'mEdtRepeatPwd'", EditText.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegister'", TextView.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
    target.tv_reg_protocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tv_reg_protocol'", TextView.class);
    target.tv_reg_private = Utils.findRequiredViewAsType(source, R.id.tv_reg_private, "field 'tv_reg_private'", TextView.class);
    // viewPassword is looked up as a plain View, so any view type under that id is accepted,
    // unlike the typed lookups around it.
    target.viewPassword = Utils.findRequiredView(source, R.id.view_password, "field 'viewPassword'");
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterAndForgetPwdActivity target = this.target;
    // The field is copied into a local before it is nulled, so the rest of the method can still
    // clear the activity's fields after this binding has let go of it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRegPhone = null;
    target.mTvRegGetcode = null;
    target.mEtCode = null;
    target.mEdtPwd = null;
    target.mEdtRepeatPwd = null;
    target.mRegister = null;
    target.country_code = null;
    target.tv_reg_protocol = null;
    target.tv_reg_private = null;
    target.viewPassword = null;
    target.llPassword = null;
    target.cb_agree = null;
  }
}
