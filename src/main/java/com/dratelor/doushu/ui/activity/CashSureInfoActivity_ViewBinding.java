package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

/**
 * Links CashSureInfoActivity's five view fields to the views of the confirmation layout. The
 * constructor resolves each id in the source view, by default the decor view, and unbind nulls the
 * fields. unbind may run only once.
 */
public class CashSureInfoActivity_ViewBinding implements Unbinder {
  private CashSureInfoActivity target;

  public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target, View source) {
    this.target = target;

    // A missing view fails here and names the field, rather than causing a null field later in
    // initView.
    target.mTvTxQrGz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_gz, "field 'mTvTxQrGz'", TextView.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_dz, "field 'mTvDz'", TextView.class);
    target.mTvTxAlipay = Utils.findRequiredViewAsType(source, R.id.tv_txqr_alipay, "field 'mTvTxAlipay'", TextView.class);
    target.mTvTxName = Utils.findRequiredViewAsType(source, R.id.tv_txqr_name, "field 'mTvTxName'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_tx_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CashSureInfoActivity target = this.target;
    // Calling unbind a second time throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTxQrGz = null;
    target.mTvDz = null;
    target.mTvTxAlipay = null;
    target.mTvTxName = null;
    target.mBtnSubmit = null;
  }
}
