/*
 * Binds LoginActivity's view fields to views found by id under a root view, and routes clicks on
 * tv_reg_private to the activity's onClick method. Every field lookup is required, so binding
 * stops at the first id that is missing or has an unexpected type. unbind reverses the work by
 * nulling each field and detaching the single click listener, and it may run only once per
 * instance.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind clears it before anything else to mark the
   * bindings released.
   */
  private LoginActivity target;

  /**
   * Keeps the tv_reg_private view only so unbind can remove its click listener, because no
   * activity field holds it.
   */
  private View view7f090de5;

  /**
   * Uses the window's decor view as the search root, which requires the activity's content layout
   * to be set already.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in a fixed order; if any findRequiredViewAsType call throws, the fields
   * after it stay unassigned and no click listener is attached.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvbarright = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvbarright'", TextView.class);
    target.mBtnQqLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_qq, "field 'mBtnQqLogin'", ImageView.class);
    target.mBtnWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_wechat, "field 'mBtnWxLogin'", ImageView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextInputEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    target.mCbPwdStatus = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status, "field 'mCbPwdStatus'", CheckBox.class);
    target.mLlUserXy = Utils.findRequiredViewAsType(source, R.id.ll_user_xy, "field 'mLlUserXy'", LinearLayout.class);
    target.mBtnDologin = Utils.findRequiredViewAsType(source, R.id.btn_dologin, "field 'mBtnDologin'", TextView.class);
    target.tv_reg_getcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'tv_reg_getcode'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.ll_pwdinput = Utils.findRequiredViewAsType(source, R.id.ll_pwdinput, "field 'll_pwdinput'", LinearLayout.class);
    target.ll_codeinput = Utils.findRequiredViewAsType(source, R.id.ll_codeinput, "field 'll_codeinput'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvRegProtocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tvRegProtocol'", TextView.class);
    target.code_login = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'code_login'", TextView.class);
    target.tv_phonelogin = Utils.findRequiredViewAsType(source, R.id.tv_phonelogin, "field 'tv_phonelogin'", TextView.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // tv_reg_private has no field, so it is looked up only to attach the listener, and the failure
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_reg_private, "method 'onClick'");
    view7f090de5 = view;
    // The debouncing listener ignores clicks that follow an accepted one too quickly, then
    // forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls target first, so a repeated unbind finds null and throws the
    // IllegalStateException.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbarright = null;
    target.mBtnQqLogin = null;
    target.mBtnWxLogin = null;
    target.mEtTel = null;
    target.et_code = null;
    target.mEtPwd = null;
    target.mCbPwdStatus = null;
    target.mLlUserXy = null;
    target.mBtnDologin = null;
    target.tv_reg_getcode = null;
    target.titleTxt = null;
    target.ivTitleRight = null;
    target.textView = null;
    target.llContent = null;
    target.ll_pwdinput = null;
    target.ll_codeinput = null;
    target.textView2 = null;
    target.tvRegProtocol = null;
    target.code_login = null;
    target.tv_phonelogin = null;
    target.ll_bottom_layout = null;
    target.cb_agree = null;

    // Detaching the listener releases its captured reference to the activity before the stored
    // view is dropped.
    view7f090de5.setOnClickListener(null);
    view7f090de5 = null;
  }
}
