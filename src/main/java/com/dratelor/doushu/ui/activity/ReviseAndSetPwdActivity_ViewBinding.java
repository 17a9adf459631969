/*
 * Binds ReviseAndSetPwdActivity's four fields to views under the window's decor view, failing if
 * any id is missing or of another type. unbind clears them again. mLoginPwd is bound to the
 * ce_get_auth_code view.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class ReviseAndSetPwdActivity_ViewBinding implements Unbinder {
  private ReviseAndSetPwdActivity target;

  public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target, View source) {
    this.target = target;

    target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'mLoginPwd'", EditText.class);
    target.mLoginSecondPwd = Utils.findRequiredViewAsType(source, R.id.ce_repeat_pwd, "field 'mLoginSecondPwd'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mOldLoginPwd = Utils.findRequiredViewAsType(source, R.id.old_login_pwd, "field 'mOldLoginPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ReviseAndSetPwdActivity target = this.target;
    // Nulling target before clearing the fields makes a repeat unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPwd = null;
    target.mLoginSecondPwd = null;
    target.mTvSubmit = null;
    target.mOldLoginPwd = null;
  }
}
