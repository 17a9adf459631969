/*
 * Puts the recharge dialog's views into VipRechargeDialogFragment's fields. Clicks on the
 * telephone, pay and close views all go to its onViewClicked, which tells them apart by view id.
 * The constructor does every lookup at once. unbind must then run exactly once to null the fields
 * and detach the listeners.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;

public class VipRechargeDialogFragment_ViewBinding implements Unbinder {
  private VipRechargeDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener; tvPayView and ivCloseVipView serve the same
   * purpose.
   */
  private View tvTelephoneView;

  private View tvPayView;

  private View ivCloseVipView;

  public VipRechargeDialogFragment_ViewBinding(final VipRechargeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted description, when the id is absent from
    // source. A layout missing any of these views therefore fails at bind time rather than on
    // first use.
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
    target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    tvTelephoneView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has run the re-enable step posted by the first, so a double tap cannot fire onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field on the target; it is looked up only so the click handler can be
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_close_vip, "method 'onViewClicked'");
    ivCloseVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipRechargeDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldBalance = null;
    target.rlvRecharge = null;
    target.tvTelephone = null;
    target.tvPay = null;

    tvTelephoneView.setOnClickListener(null);
    tvTelephoneView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivCloseVipView.setOnClickListener(null);
    ivCloseVipView = null;
  }
}
