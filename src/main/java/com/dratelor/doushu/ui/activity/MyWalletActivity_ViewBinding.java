/*
 * Binds the wallet screen's views into fields of MyWalletActivity by resource id, then clears
 * those fields again on unbind. Each lookup goes through ButterKnife's Utils, which throws if an
 * id is absent from the source hierarchy or the found view is not of the requested class. So the
 * layout must contain every id listed here, each with a compatible view type, or construction
 * fails. No click listeners are attached here, so unbind only has to null the fields. An instance
 * must be unbound at most once.
 */
package com.dratelor.doushu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.widget.ShiftyTextview;

/**
 * Between construction and unbind, target is non-null; unbind uses that to detect a second call.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; otherwise every required lookup fails.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds all these ids. Each quoted description string
   * only feeds the exception message raised when a lookup or cast fails.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.mCountGuzi = Utils.findRequiredViewAsType(source, R.id.count_guzi, "field 'mCountGuzi'", TextView.class);
    target.mYueGuzi = Utils.findRequiredViewAsType(source, R.id.yue_guzi, "field 'mYueGuzi'", TextView.class);
    target.mFreezeGuzi = Utils.findRequiredViewAsType(source, R.id.freeze_guzi, "field 'mFreezeGuzi'", TextView.class);
    target.mTvVideoIncome = Utils.findRequiredViewAsType(source, R.id.tv_video_income_guzi, "field 'mTvVideoIncome'", TextView.class);
    target.mTvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_live_income_guzi, "field 'mTvLiveIncome'", TextView.class);
    target.mTvOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_other_income_guzi, "field 'mTvOtherIncome'", TextView.class);
    // These three are bound as plain View with no cast, so the layout may use any view class for
    // these ids.
    target.mVideoRl = Utils.findRequiredView(source, R.id.rv_video_income_guzi, "field 'mVideoRl'");
    target.mLiveRl = Utils.findRequiredView(source, R.id.rv_live_income_guzi, "field 'mLiveRl'");
    target.mOtherRl = Utils.findRequiredView(source, R.id.rv_other_income_guzi, "field 'mOtherRl'");
    target.mCountBeanTv = Utils.findRequiredViewAsType(source, R.id.count_bean_tv, "field 'mCountBeanTv'", TextView.class);
    target.mBeanBalanceTv = Utils.findRequiredViewAsType(source, R.id.bean_balance_tv, "field 'mBeanBalanceTv'", TextView.class);
    target.mVideoIncomeBean = Utils.findRequiredViewAsType(source, R.id.video_income_bean, "field 'mVideoIncomeBean'", TextView.class);
    target.mTvDongjieBean = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_bean, "field 'mTvDongjieBean'", TextView.class);
    target.mLiveIncomeBean = Utils.findRequiredViewAsType(source, R.id.live_income_bean, "field 'mLiveIncomeBean'", TextView.class);
    target.mOtherIncomeBean = Utils.findRequiredViewAsType(source, R.id.other_income_bean, "field 'mOtherIncomeBean'", TextView.class);
    // Bound as the androidx Toolbar class, so a platform Toolbar under this id would fail the type
    // check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // goldcoin and tvMili must be ShiftyTextview in the layout, while goldcoin01 and tvMili01 only
    // need to be TextView.
    target.goldcoin = Utils.findRequiredViewAsType(source, R.id.goldcoin, "field 'goldcoin'", ShiftyTextview.class);
    target.tvMili = Utils.findRequiredViewAsType(source, R.id.tv_mili, "field 'tvMili'", ShiftyTextview.class);
    target.goldcoin01 = Utils.findRequiredViewAsType(source, R.id.goldcoin01, "field 'goldcoin01'", TextView.class);
    target.tvMili01 = Utils.findRequiredViewAsType(source, R.id.tv_mili01, "field 'tvMili01'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivGoldcoin = Utils.findRequiredViewAsType(source, R.id.iv_goldcoin, "field 'ivGoldcoin'", ImageView.class);
    target.ivMili = Utils.findRequiredViewAsType(source, R.id.iv_mili, "field 'ivMili'", ImageView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.ivLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_live_income_guzi, "field 'ivLiveIncomeGuzi'", ImageView.class);
    target.ivArrorLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arror_live_income_guzi, "field 'ivArrorLiveIncomeGuzi'", ImageView.class);
    target.ivOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_other_income_guzi, "field 'ivOtherIncomeGuzi'", ImageView.class);
    target.ivArrowOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_other_income_guzi, "field 'ivArrowOtherIncomeGuzi'", ImageView.class);
    target.rv_other_guzijiesuan = Utils.findRequiredViewAsType(source, R.id.rv_other_guzijiesuan, "field 'rv_other_guzijiesuan'", TextView.class);
    target.tv_jiesuanjilu = Utils.findRequiredViewAsType(source, R.id.tv_jiesuanjilu, "field 'tv_jiesuanjilu'", TextView.class);
    target.llGuzi = Utils.findRequiredViewAsType(source, R.id.ll_guzi, "field 'llGuzi'", LinearLayout.class);
    target.tv_record_recharge = Utils.findRequiredViewAsType(source, R.id.tv_record_recharge, "field 'tv_record_recharge'", TextView.class);
    target.tv_chongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The id ll_jingbi must resolve to a ScrollView, not a LinearLayout, or the cast check throws.
    target.llJingbi = Utils.findRequiredViewAsType(source, R.id.ll_jingbi, "field 'llJingbi'", ScrollView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.txt_recharge = Utils.findRequiredViewAsType(source, R.id.txt_recharge, "field 'txt_recharge'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the fields are cleared, so a repeated call
    // hits the exception below instead of running twice.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any later read of
    // these fields in the activity sees null.
    target.mTvBarRight = null;
    target.mCountGuzi = null;
    target.mYueGuzi = null;
    target.mFreezeGuzi = null;
    target.mTvVideoIncome = null;
    target.mTvLiveIncome = null;
    target.mTvOtherIncome = null;
    target.mVideoRl = null;
    target.mLiveRl = null;
    target.mOtherRl = null;
    target.mCountBeanTv = null;
    target.mBeanBalanceTv = null;
    target.mVideoIncomeBean = null;
    target.mTvDongjieBean = null;
    target.mLiveIncomeBean = null;
    target.mOtherIncomeBean = null;
    target.toolbar = null;
    target.titleTxt = null;
    target.ivTitleRight = null;
    target.goldcoin = null;
    target.tvMili = null;
    target.goldcoin01 = null;
    target.tvMili01 = null;
    target.llTop = null;
    target.ivGoldcoin = null;
    target.ivMili = null;
    target.ivArrow1 = null;
    target.ivLiveIncomeGuzi = null;
    target.ivArrorLiveIncomeGuzi = null;
    target.ivOtherIncomeGuzi = null;
    target.ivArrowOtherIncomeGuzi = null;
    target.rv_other_guzijiesuan = null;
    target.tv_jiesuanjilu = null;
    target.llGuzi = null;
    target.tv_record_recharge = null;
    target.tv_chongzhi = null;
    target.recyclerview = null;
    target.llJingbi = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.txt_recharge = null;
  }
}
