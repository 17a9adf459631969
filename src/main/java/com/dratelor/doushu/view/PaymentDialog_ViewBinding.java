package com.dratelor.doushu.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  @UiThread
  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    target.mLlWxpay = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'mLlWxpay'", LinearLayout.class);
    target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWxpay = null;
    target.mLlAli = null;
  }
}
