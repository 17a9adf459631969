/*
 * Binds AccountSafeActivity's seven annotated view fields to the views with matching ids, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is
 * absent or the view has another type, so the layout has to contain all seven views.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    target.mConsBindPhone = Utils.findRequiredViewAsType(source, R.id.cons_bind_phone, "field 'mConsBindPhone'", ConstraintLayout.class);
    target.mTvPhoneIfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_ifo, "field 'mTvPhoneIfo'", TextView.class);
    target.mTvWxBind = Utils.findRequiredViewAsType(source, R.id.btn_wechat_bind, "field 'mTvWxBind'", TextView.class);
    target.mTvQqBind = Utils.findRequiredViewAsType(source, R.id.btn_qq_bind, "field 'mTvQqBind'", TextView.class);
    target.mConsSetPwd = Utils.findRequiredViewAsType(source, R.id.cons_set_login_pwd, "field 'mConsSetPwd'", ConstraintLayout.class);
    target.consUnsubscribe = Utils.findRequiredViewAsType(source, R.id.cons_unsubscribe, "field 'consUnsubscribe'", ConstraintLayout.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mConsBindPhone = null;
    target.mTvPhoneIfo = null;
    target.mTvWxBind = null;
    target.mTvQqBind = null;
    target.mConsSetPwd = null;
    target.consUnsubscribe = null;
    target.pwd = null;
  }
}
