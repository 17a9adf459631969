/*
 * Butter Knife binding for WithdrawCashActivity. The constructor looks up each view by id in the
 * given root and assigns it to the matching activity field, casting it to the field's type. unbind
 * clears those fields and the back-reference, and can run once per binding.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WithdrawCashActivity target;

  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mEtTxGz = Utils.findRequiredViewAsType(source, R.id.edt_tx_gz, "field 'mEtTxGz'", EditText.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.edt_tx_dz, "field 'mTvDz'", TextView.class);
    target.textAddAccount = Utils.findRequiredViewAsType(source, R.id.text_addAccount, "field 'textAddAccount'", TextView.class);
    target.btvRegYzmtext = Utils.findRequiredViewAsType(source, R.id.btv_reg_yzmtext, "field 'btvRegYzmtext'", TextView.class);
    target.textPayType = Utils.findRequiredViewAsType(source, R.id.textPayType, "field 'textPayType'", TextView.class);
    target.textPayAccount = Utils.findRequiredViewAsType(source, R.id.textPayAccount, "field 'textPayAccount'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.consAccountType = Utils.findRequiredViewAsType(source, R.id.cons_accountType, "field 'consAccountType'", ConstraintLayout.class);
    target.mBtnCash = Utils.findRequiredViewAsType(source, R.id.btn_tx_next, "field 'mBtnCash'", Button.class);
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivicon'", ImageView.class);
    target.ll_taxes = Utils.findRequiredViewAsType(source, R.id.ll_taxes, "field 'll_taxes'", LinearLayout.class);
    target.tv_taxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tv_taxes'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they can be collected.
    target.mEtTxGz = null;
    target.mTvDz = null;
    target.textAddAccount = null;
    target.btvRegYzmtext = null;
    target.textPayType = null;
    target.textPayAccount = null;
    target.tvBarRight = null;
    target.consAccountType = null;
    target.mBtnCash = null;
    target.ivicon = null;
    target.ll_taxes = null;
    target.tv_taxes = null;
  }
}
