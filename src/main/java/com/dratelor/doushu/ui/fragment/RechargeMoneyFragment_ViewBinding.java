/*
 * Binds the views of a recharge screen's layout onto fields of a RechargeMoneyFragment and sends
 * clicks on six of them to its single onViewClicked method. The constructor looks up each required
 * view in the source view and casts it to the field's declared type. For each clickable view it
 * keeps a reference here so that unbind can detach the listener later. unbind clears the
 * fragment's fields and these references; it works once per binding, and a second call throws.
 */
package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ShiftyTextview;

public class RechargeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RechargeMoneyFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other View fields
   * below serve the same purpose.
   */
  private View recordRechargeView;

  private View chongzhiView;

  private View checkboxView;

  private View agreementView;

  private View rechargeView;

  private View consumerDetailsView;

  @UiThread
  public RechargeMoneyFragment_ViewBinding(final RechargeMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_record_recharge, "field 'tvRecordRecharge' and method 'onViewClicked'");
    target.tvRecordRecharge = Utils.castView(view, R.id.tv_record_recharge, "field 'tvRecordRecharge'", TextView.class);
    recordRechargeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished the
    // current one, so a fast double tap reaches onViewClicked once; all six handlers share that
    // method, which can tell views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets a click listener rather than a checked-change listener, so onViewClicked
    // sees user taps but not setChecked calls made in code.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
    target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textIncome and textMoney are bound without a click listener, so no View reference is kept
    // for them.
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    // textMoney uses the project's ShiftyTextview type, and the cast fails at bind time if the
    // layout holds a different view class.
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    view = Utils.findRequiredView(source, R.id.text_consumerDetails, "field 'text_consumerDetails' and method 'onViewClicked'");
    target.text_consumerDetails = Utils.castView(view, R.id.text_consumerDetails, "field 'text_consumerDetails'", TextView.class);
    consumerDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMoneyFragment target = this.target;
    // Reading the target first and throwing on null makes a second unbind fail at once instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be collected while the fragment object
    // outlives it.
    target.consRechargeMoney = null;
    target.tvRecordRecharge = null;
    target.recyclerview = null;
    target.tvChongzhi = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.txtRecharge = null;
    target.textIncome = null;
    target.textMoney = null;
    target.text_consumerDetails = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured target parameter.
    recordRechargeView.setOnClickListener(null);
    recordRechargeView = null;
    chongzhiView.setOnClickListener(null);
    chongzhiView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    consumerDetailsView.setOnClickListener(null);
    consumerDetailsView = null;
  }
}
