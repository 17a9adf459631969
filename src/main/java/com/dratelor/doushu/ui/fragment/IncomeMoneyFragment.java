/*
 * Wallet screen that shows balances and income totals for a unit whose label comes from the "init"
 * preferences. initView sets the static labels and a cached balance. Every onResume calls getInfo,
 * whose response fills the totals and stores the per-source and today detail objects. Clicks on
 * the live, video and other income rows pass those details as strings to BeanCommonActivity, so
 * they do nothing until a load has succeeded. The settlement row fetches account data first and
 * then opens WithdrawCashActivity, and EventBus messages can trigger a reload or store a bean
 * value in preferences.
 */
package com.dratelor.doushu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseFragment;
import com.dratelor.doushu.entity.response.BeanIncomeResponse;
import com.dratelor.doushu.entity.response.FlowAccountBean;
import com.dratelor.doushu.event.PayResultEvent;
import com.dratelor.doushu.ui.activity.BeanCommonActivity;
import com.dratelor.doushu.ui.activity.SettlementRecordsActivity;
import com.dratelor.doushu.ui.activity.WithdrawCashActivity;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.widget.ShiftyTextview;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：钱包
 */

public class IncomeMoneyFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.count_bean_tv)
    TextView countBeanTv;
    @BindView(R.id.count_guzi)
    TextView countGuzi;
    @BindView(R.id.bean_balance_tv)
    TextView beanBalanceTv;
    @BindView(R.id.yue_guzi)
    TextView yueGuzi;
    @BindView(R.id.tv_dongjie_bean)
    TextView tvDongjieBean;
    @BindView(R.id.freeze_guzi)
    TextView freezeGuzi;
    @BindView(R.id.live_income_bean)
    TextView liveIncomeBean;
    @BindView(R.id.tv_live_income_guzi)
    TextView tvLiveIncomeGuzi;
    @BindView(R.id.iv_live_income_guzi)
    ImageView ivLiveIncomeGuzi;
    @BindView(R.id.rv_live_income_guzi)
    RelativeLayout rvLiveIncomeGuzi;
    @BindView(R.id.video_income_bean)
    TextView videoIncomeBean;
    @BindView(R.id.tv_video_income_guzi)
    TextView tvVideoIncomeGuzi;
    @BindView(R.id.iv_other_income_guzi)
    ImageView ivOtherIncomeGuzi;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.iv_arror_live_income_guzi)
    ImageView ivArrorLiveIncomeGuzi;
    @BindView(R.id.rv_video_income_guzi)
    RelativeLayout rvVideoIncomeGuzi;
    @BindView(R.id.other_income_bean)
    TextView otherIncomeBean;
    @BindView(R.id.tv_other_income_guzi)
    TextView tvOtherIncomeGuzi;
    @BindView(R.id.iv_arrow_other_income_guzi)
    ImageView ivArrowOtherIncomeGuzi;
    @BindView(R.id.rv_other_income_guzi)
    RelativeLayout rvOtherIncomeGuzi;
    @BindView(R.id.rv_other_guzijiesuan)
    TextView rvOtherGuzijiesuan;
    @BindView(R.id.iv_bean)
    ImageView ivBean;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_settlement)
    TextView textSettlement;

    /**
     * Both stay null until getInfo succeeds and are replaced on each later success. onViewClicked
     * reads them when it builds the income-row bundles.
     */
    private BeanIncomeResponse.MilletDetailsBean milletDetails;
    private BeanIncomeResponse.TodayDetailsBean today_details;
    private String rate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_money;
    }


    @Override
    protected void initView() {
        // The unit label is read from the "init" preferences file and placed before or after each
        // caption, so a unit X gives "累计X" and "X余额".
        String beanCoin = SPUtils.getInstance("init").getString("app_balance_unit");
        countBeanTv.setText("累计" + beanCoin);
        beanBalanceTv.setText(beanCoin + "余额");
        tvDongjieBean.setText("冻结" + beanCoin);
        videoIncomeBean.setText("视频收益" + beanCoin);
        liveIncomeBean.setText("直播收益" + beanCoin);
        otherIncomeBean.setText("其他收益" + beanCoin);
        rvOtherGuzijiesuan.setText(beanCoin + "结算");

        textIncome.setText(beanCoin + "余额");
        // Shows the balance stored under "millet" in the default preferences before any network
        // result arrives.
        textMoney.setNumberString(SPUtils.getInstance().getString("millet"));
    }


    @OnClick({R.id.rv_live_income_guzi, R.id.rv_video_income_guzi, R.id.rv_other_income_guzi, R.id.rv_other_guzijiesuan, R.id.text_settlement})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        // Returns early while either detail object is still null, except for the two settlement
        // views, which do not read them. For example, tapping the live-income row before the first
        // getInfo succeeds does nothing.
        if ((today_details == null || milletDetails == null) && view.getId() != R.id.rv_other_guzijiesuan && view.getId() != R.id.text_settlement) return;

        switch (view.getId()) {
            case R.id.rv_live_income_guzi://直播收益

                bundle = new Bundle();
                // Concatenating with "" turns each value into text whatever its type, so a total
                // of 12 arrives as "12". The type key tells the three income rows apart.
                bundle.putString("todayIncome", today_details.getLive() + "");
                bundle.putString("countIncome", milletDetails.getLive() + "");
                bundle.putString("type", "live");
                gotoActivity(BeanCommonActivity.class, false, bundle);
                break;
            case R.id.rv_other_guzijiesuan://其他收益结算
                // Settlement does not use the cached details. It requests the flow account and
                // navigates only from that callback.
                getFlowAccount();
                break;
            case R.id.rv_other_income_guzi://其他收益
                bundle = new Bundle();
                bundle.putString("todayIncome", today_details.getOther() + "");
                bundle.putString("countIncome", milletDetails.getOther() + "");
                bundle.putString("type", "other");
                gotoActivity(BeanCommonActivity.class, false, bundle);
                break;
            case R.id.rv_video_income_guzi://视频收益
                bundle = new Bundle();
                bundle.putString("todayIncome", today_details.getFilm() + "");
                bundle.putString("countIncome", milletDetails.getFilm() + "");
                bundle.putString("type", "video");
                gotoActivity(BeanCommonActivity.class, false, bundle);
                break;
            case R.id.text_settlement://结算
                gotoActivity(SettlementRecordsActivity.class, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from any activity launched here, so the
        // figures reflect the latest server data.
        getInfo();
    }

    private void getInfo() {
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> data) {
                BeanIncomeResponse beanIncome = data.getData();
                // A null payload leaves all views and cached details as they were.
                if (beanIncome == null) return;
                // An empty historical total keeps the current text rather than blanking it, while
                // the other fields are set unconditionally.
                if (!TextUtils.isEmpty(beanIncome.getHis_millet())) {
                    countGuzi.setText(beanIncome.getHis_millet());
                }
                yueGuzi.setText(beanIncome.getMillet());
                String fre_millet = beanIncome.getFre_millet();
                freezeGuzi.setText(fre_millet);
                milletDetails = beanIncome.getMillet_details();
                // film and other are ints and must become strings before setText, since the int
                // overload would be read as a resource ID. live is already a String.
                int film = milletDetails.getFilm();
                tvVideoIncomeGuzi.setText(film + "");
                String live = milletDetails.getLive();
                tvLiveIncomeGuzi.setText(live);
                int other = milletDetails.getOther();
                tvOtherIncomeGuzi.setText(other + "");
                // today_details is read only by onViewClicked when it builds the income-row
                // bundles.
                today_details = beanIncome.getToday_details();
                //金币兑换比例
                rate = beanIncome.getRate();
            }

            // Failures are ignored, so the screen keeps the last successful values.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Delivered on the main thread. A MessageEvent with flag "chortcutCallback" reloads via
     * getInfo, and other flags are ignored. A PayResultEvent's bean string is passed through
     * getNullProcessing and saved under "bean" in the default preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent messageEx) {
        if (messageEx instanceof MessageEvent) {
            String flag = ((MessageEvent) messageEx).flag;
            switch (flag) {
                case "chortcutCallback":
                    getInfo();
                    break;
            }
        } else if (messageEx instanceof PayResultEvent) {
            String bean = ((PayResultEvent) messageEx).getBean();
            SPUtils.getInstance().put("bean", StringUtils.getInsatance().getNullProcessing(bean));
        }
    }

    /**
     * 结算信息
     */
    private void getFlowAccount() {
        // The observer type is FlowAccountBean itself. Its getData() object supplies can_millet as
        // "millet" and change_ratio as "cash_rate", and it is passed whole as the Parcelable
        // "account" for WithdrawCashActivity.
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FlowAccountBean data) {
                Bundle bundle = new Bundle();
                bundle.putString("millet", data.getData().getCan_millet());
                bundle.putString("cash_rate", data.getData().getChange_ratio());
                bundle.putParcelable("account", data.getData());
                gotoActivity(WithdrawCashActivity.class, false, bundle);
            }

            // On error nothing is opened and no message is shown here.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
