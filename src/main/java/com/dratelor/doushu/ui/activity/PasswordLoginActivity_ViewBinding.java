/*
 * Connects PasswordLoginActivity's fields and onClick handler to its layout. The constructor looks
 * up each view by id, assigns the typed fields and attaches click forwarders, keeping every
 * clickable view in its own field. Later, unbind clears the activity's fields and detaches those
 * listeners, and it may run only once per binding.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.google.android.material.textfield.TextInputEditText;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  private View tvBarRightView;

  private View tvForgetPwdView;

  private View btnDologinView;

  private View textViewClickView;

  private View tvSwitchLoginView;

  private View tvRegProtocolView;

  private View tvRegPrivateView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * is constructed.
   */
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvbarright' and method 'onClick'");
    target.tvbarright = Utils.castView(view, R.id.tv_bar_right, "field 'tvbarright'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    tvBarRightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    target.mCbPwdStatus = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status, "field 'mCbPwdStatus'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onClick'");
    target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dologin, "field 'mBtnDologin' and method 'onClick'");
    target.mBtnDologin = Utils.castView(view, R.id.btn_dologin, "field 'mBtnDologin'", TextView.class);
    btnDologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    textViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.ll_pwdinput = Utils.findRequiredViewAsType(source, R.id.ll_pwdinput, "field 'll_pwdinput'", LinearLayout.class);
    target.code_login = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'code_login'", TextView.class);
    target.tv_phonelogin = Utils.findRequiredViewAsType(source, R.id.tv_phonelogin, "field 'tv_phonelogin'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // These three views exist only for onClick and no activity field holds them, so the only
    // references kept are the ones in this binding.
    view = Utils.findRequiredView(source, R.id.tv_switch_login, "method 'onClick'");
    tvSwitchLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_protocol, "method 'onClick'");
    tvRegProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_private, "method 'onClick'");
    tvRegPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.tvbarright = null;
    target.mEtTel = null;
    target.mEtPwd = null;
    target.mCbPwdStatus = null;
    target.mForgetPwd = null;
    target.mBtnDologin = null;
    target.titleTxt = null;
    target.ivTitleRight = null;
    target.textView = null;
    target.llContent = null;
    target.ll_pwdinput = null;
    target.code_login = null;
    target.tv_phonelogin = null;
    target.cb_agree = null;

    // The listeners are removed too, because each forwarder holds the activity and would keep it
    // reachable through the views.
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnDologinView.setOnClickListener(null);
    btnDologinView = null;
    textViewClickView.setOnClickListener(null);
    textViewClickView = null;
    tvSwitchLoginView.setOnClickListener(null);
    tvSwitchLoginView = null;
    tvRegProtocolView.setOnClickListener(null);
    tvRegProtocolView = null;
    tvRegPrivateView.setOnClickListener(null);
    tvRegPrivateView = null;
  }
}
