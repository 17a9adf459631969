package com.dratelor.doushu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ShiftyTextview;

public class IncomeMoneyFragment_ViewBinding implements Unbinder {
  private IncomeMoneyFragment target;

  private View rvLiveIncomeGuziView;

  private View rvVideoIncomeGuziView;

  private View rvOtherIncomeGuziView;

  private View rvOtherGuzijiesuanView;

  private View textSettlementView;

  @UiThread
  public IncomeMoneyFragment_ViewBinding(final IncomeMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    target.countBeanTv = Utils.findRequiredViewAsType(source, R.id.count_bean_tv, "field 'countBeanTv'", TextView.class);
    target.countGuzi = Utils.findRequiredViewAsType(source, R.id.count_guzi, "field 'countGuzi'", TextView.class);
    target.beanBalanceTv = Utils.findRequiredViewAsType(source, R.id.bean_balance_tv, "field 'beanBalanceTv'", TextView.class);
    target.yueGuzi = Utils.findRequiredViewAsType(source, R.id.yue_guzi, "field 'yueGuzi'", TextView.class);
    target.tvDongjieBean = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_bean, "field 'tvDongjieBean'", TextView.class);
    target.freezeGuzi = Utils.findRequiredViewAsType(source, R.id.freeze_guzi, "field 'freezeGuzi'", TextView.class);
    target.liveIncomeBean = Utils.findRequiredViewAsType(source, R.id.live_income_bean, "field 'liveIncomeBean'", TextView.class);
    target.tvLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_live_income_guzi, "field 'tvLiveIncomeGuzi'", TextView.class);
    target.ivLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_live_income_guzi, "field 'ivLiveIncomeGuzi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi' and method 'onViewClicked'");
    target.rvLiveIncomeGuzi = Utils.castView(view, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi'", RelativeLayout.class);
    rvLiveIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoIncomeBean = Utils.findRequiredViewAsType(source, R.id.video_income_bean, "field 'videoIncomeBean'", TextView.class);
    target.tvVideoIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_video_income_guzi, "field 'tvVideoIncomeGuzi'", TextView.class);
    target.ivOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_other_income_guzi, "field 'ivOtherIncomeGuzi'", ImageView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.ivArrorLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arror_live_income_guzi, "field 'ivArrorLiveIncomeGuzi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi' and method 'onViewClicked'");
    target.rvVideoIncomeGuzi = Utils.castView(view, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi'", RelativeLayout.class);
    rvVideoIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherIncomeBean = Utils.findRequiredViewAsType(source, R.id.other_income_bean, "field 'otherIncomeBean'", TextView.class);
    target.tvOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_other_income_guzi, "field 'tvOtherIncomeGuzi'", TextView.class);
    target.ivArrowOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_other_income_guzi, "field 'ivArrowOtherIncomeGuzi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi' and method 'onViewClicked'");
    target.rvOtherIncomeGuzi = Utils.castView(view, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi'", RelativeLayout.class);
    rvOtherIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan' and method 'onViewClicked'");
    target.rvOtherGuzijiesuan = Utils.castView(view, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan'", TextView.class);
    rvOtherGuzijiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBean = Utils.findRequiredViewAsType(source, R.id.iv_bean, "field 'ivBean'", ImageView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'textSettlement' and method 'onViewClicked'");
    target.textSettlement = Utils.castView(view, R.id.text_settlement, "field 'textSettlement'", TextView.class);
    textSettlementView = view;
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
    IncomeMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consRechargeMoney = null;
    target.countBeanTv = null;
    target.countGuzi = null;
    target.beanBalanceTv = null;
    target.yueGuzi = null;
    target.tvDongjieBean = null;
    target.freezeGuzi = null;
    target.liveIncomeBean = null;
    target.tvLiveIncomeGuzi = null;
    target.ivLiveIncomeGuzi = null;
    target.rvLiveIncomeGuzi = null;
    target.videoIncomeBean = null;
    target.tvVideoIncomeGuzi = null;
    target.ivOtherIncomeGuzi = null;
    target.ivArrow1 = null;
    target.ivArrorLiveIncomeGuzi = null;
    target.rvVideoIncomeGuzi = null;
    target.otherIncomeBean = null;
    target.tvOtherIncomeGuzi = null;
    target.ivArrowOtherIncomeGuzi = null;
    target.rvOtherIncomeGuzi = null;
    target.rvOtherGuzijiesuan = null;
    target.ivBean = null;
    target.textMoney = null;
    target.textIncome = null;
    target.textSettlement = null;

    rvLiveIncomeGuziView.setOnClickListener(null);
    rvLiveIncomeGuziView = null;
    rvVideoIncomeGuziView.setOnClickListener(null);
    rvVideoIncomeGuziView = null;
    rvOtherIncomeGuziView.setOnClickListener(null);
    rvOtherIncomeGuziView = null;
    rvOtherGuzijiesuanView.setOnClickListener(null);
    rvOtherGuzijiesuanView = null;
    textSettlementView.setOnClickListener(null);
    textSettlementView = null;
  }
}
