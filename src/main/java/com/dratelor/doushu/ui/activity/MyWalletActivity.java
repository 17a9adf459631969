/*
 * Runs a wallet screen with two panels that tapping the two balance numbers switches between. One
 * panel shows a two-column grid of recharge packages; the other shows income totals. Cached
 * balances from SPUtils are shown first. initView fetches the packages once, and onResume
 * re-fetches the income figures each time the screen returns. selectId and agreement together
 * decide the recharge button's background and whether tapping it opens a PaymentDialog, which
 * hands the chosen package to PaymentHelper. Event bus messages either refresh the income figures
 * or update the cached and shown bean count.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BeanIncomeResponse;
import com.dratelor.doushu.entity.response.FlowAccountBean;
import com.dratelor.doushu.entity.response.MyBeanResponse;
import com.dratelor.doushu.event.PayResultEvent;
import com.dratelor.doushu.utils.FontsUtils;
import com.dratelor.doushu.utils.PaymentHelper;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.view.PaymentDialog;
import com.dratelor.doushu.widget.ShiftyTextview;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class MyWalletActivity extends BaseActivity implements View.OnClickListener, IEventBus {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.goldcoin)
    ShiftyTextview goldcoin;
    @BindView(R.id.goldcoin01)
    TextView goldcoin01;
    @BindView(R.id.tv_mili)
    ShiftyTextview tvMili;
    @BindView(R.id.tv_mili01)
    TextView tvMili01;
    @BindView(R.id.iv_mili)
    ImageView ivMili;
    @BindView(R.id.iv_goldcoin)
    ImageView ivGoldcoin;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.count_bean_tv)
    TextView mCountBeanTv;
    @BindView(R.id.bean_balance_tv)
    TextView mBeanBalanceTv;
    @BindView(R.id.count_guzi)
    TextView mCountGuzi;
    @BindView(R.id.yue_guzi)
    TextView mYueGuzi;
    @BindView(R.id.tv_dongjie_bean)
    TextView mTvDongjieBean;
    @BindView(R.id.freeze_guzi)
    TextView mFreezeGuzi;
    @BindView(R.id.tv_video_income_guzi)
    TextView mTvVideoIncome;
    @BindView(R.id.tv_live_income_guzi)
    TextView mTvLiveIncome;
    @BindView(R.id.tv_other_income_guzi)
    TextView mTvOtherIncome;
    @BindView(R.id.rv_video_income_guzi)
    View mVideoRl;
    @BindView(R.id.rv_live_income_guzi)
    View mLiveRl;
    @BindView(R.id.rv_other_income_guzi)
    View mOtherRl;
    @BindView(R.id.ll_jingbi)
    ScrollView llJingbi;
    @BindView(R.id.ll_guzi)
    LinearLayout llGuzi;
    @BindView(R.id.video_income_bean)
    TextView mVideoIncomeBean;
    @BindView(R.id.live_income_bean)
    TextView mLiveIncomeBean;
    @BindView(R.id.other_income_bean)
    TextView mOtherIncomeBean;
    @BindView(R.id.tv_record_recharge)
    TextView tv_record_recharge;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.txt_recharge)
    TextView txt_recharge;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.tv_jiesuanjilu)
    TextView tv_jiesuanjilu;
    @BindView(R.id.rv_other_guzijiesuan)
    TextView rv_other_guzijiesuan;
    @BindView(R.id.iv_arror_live_income_guzi)
    ImageView ivArrorLiveIncomeGuzi;
    @BindView(R.id.iv_other_income_guzi)
    ImageView ivOtherIncomeGuzi;
    @BindView(R.id.iv_live_income_guzi)
    ImageView ivLiveIncomeGuzi;
    @BindView(R.id.iv_arrow_other_income_guzi)
    ImageView ivArrowOtherIncomeGuzi;
    private BeanItemAdatper itemAdatper;

    /**
     * Replaced by the package list from getRechargeData. The item click handler checks a tapped
     * position against this list's size and the id stored there, so it must stay in the same order
     * as the adapter's rows.
     */
    List<MyBeanResponse.ListBean> list = new ArrayList<>();
    /**
     * Starts true, so initView shows the checkbox checked. Both the checkbox and the agreement
     * text toggle it. When false, the recharge button stays gray and a tap on it only shows a
     * toast.
     */
    private boolean agreement = true;
    /**
     * An empty string means no package is selected. It is set or cleared only by the item click
     * handler and read when the recharge button is tapped.
     */
    private String selectId = "";
    protected GridLayoutManager gridLayoutManager;



    /**
     * These four fields are filled only by a successful getInfo. Until then milletDetails and
     * today_details are null, and taps on the income rows do nothing.
     */
    private String millet;
    private String rate;
    private BeanIncomeResponse.MilletDetailsBean milletDetails;
    private BeanIncomeResponse.TodayDetailsBean today_details;
    /**
     * A new helper is created on each payment attempt; onDestroy releases whichever instance is
     * current.
     */
    private PaymentHelper paymentHelper;

    /**
     * These values are the switch cases in initPay, which maps them to the numbers passed to
     * PaymentHelper.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;
    private int PAY_MODE = ALI_PAY;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guziincome;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的钱包");

        llTop.setBackgroundResource(R.mipmap.wallet_bg);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.icon_return_gray_1));
        getSupportActionBar().setElevation(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar below the status bar so it can sit, transparent, over llTop's
        // background image. The cast requires the toolbar's parent to be a LinearLayout.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        titleTxt.setTextColor(getResources().getColor(R.color.white));
        // The unit text comes from the "init" preferences and is joined to the fixed label texts
        // below. A missing key yields an empty string, so those labels then show only their fixed
        // part.
        String balanceUnit = SPUtils.getInstance("init").getString("app_balance_unit");
        // The balances shown here are the values last cached in the default preferences. The
        // income panel's figures are filled in later by getInfo.
        goldcoin.setNumberString(SPUtils.getInstance().getString("bean"));
        tvMili.setNumberString(SPUtils.getInstance().getString("millet"));
        FontsUtils.getInstance().setOcticons("medium", goldcoin);
        FontsUtils.getInstance().setOcticons("medium", tvMili);
        goldcoin01.setTextColor(getResources().getColor(R.color._F9FF55));
        tvMili01.setTextColor(getResources().getColor(R.color.white));
        // The starting state matches a tap on goldcoin: the recharge panel and its marker are
        // shown, and the income panel is hidden.
        ivGoldcoin.setVisibility(View.VISIBLE);
        ivMili.setVisibility(View.INVISIBLE);
        llJingbi.setVisibility(View.VISIBLE);
        llGuzi.setVisibility(View.GONE);
        goldcoin01.setText(SPUtils.getInstance("init").getString("app_recharge_unit"));
        tvMili01.setText(balanceUnit);
        mCountBeanTv.setText("累计"+balanceUnit);
        mBeanBalanceTv.setText(balanceUnit+"余额");
        mTvDongjieBean.setText("冻结"+balanceUnit);
        mVideoIncomeBean.setText("视频收益" + balanceUnit);
        mLiveIncomeBean.setText("直播收益" + balanceUnit);
        mOtherIncomeBean.setText("其他收益" + balanceUnit);
        rv_other_guzijiesuan.setText(balanceUnit + "结算");
        if (agreement) {
            checkbox.setChecked(true);
        }
        mTvBarRight.setTextColor(getResources().getColor(R.color.white));

        gridLayoutManager = new GridLayoutManager(mthis, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Two columns with 40 spacing, painted in the page background color.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(
                40, getResources().getColor(R.color.background_pager_color)));
        itemAdatper = new BeanItemAdatper();
        recyclerview.setAdapter(itemAdatper);

        // Packages load once per creation. Income figures load in onResume, so they are refreshed
        // each time the user comes back, for example after a withdrawal.
        getRechargeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    private void getInfo() {
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> beanIncomeResponseBaseResponse) {
                BeanIncomeResponse beanIncomeResponse = beanIncomeResponseBaseResponse.getData();
                // On a null payload the views and stored fields keep their previous values.
                if (beanIncomeResponse == null) {
                    return;
                }
                // The historical total is overwritten only when non-empty. Every other field below
                // is set on each success, even if empty.
                if (!TextUtils.isEmpty(beanIncomeResponse.getHis_millet())) {
                    mCountGuzi.setText(beanIncomeResponse.getHis_millet());
                }
                millet = beanIncomeResponse.getMillet();
                mYueGuzi.setText(millet);
                String fre_millet = beanIncomeResponse.getFre_millet();
                mFreezeGuzi.setText(fre_millet);
                milletDetails = beanIncomeResponse.getMillet_details();
                // Film and other come back as ints and are turned into strings with + "". Live is
                // already a String.
                int film = milletDetails.getFilm();
                mTvVideoIncome.setText(film + "");
                String live = milletDetails.getLive();
                mTvLiveIncome.setText(live);
                int other = milletDetails.getOther();
                mTvOtherIncome.setText(other + "");

                // today_details is kept only to pass today's figures to BeanCommonActivity when an
                // income row is tapped.
                today_details = beanIncomeResponse.getToday_details();

                rate = beanIncomeResponse.getRate();

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTvBarRight.setOnClickListener(this);
        mVideoRl.setOnClickListener(this);
        mLiveRl.setOnClickListener(this);
        mOtherRl.setOnClickListener(this);
        tvMili.setOnClickListener(this);
        tv_record_recharge.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);
        txt_recharge.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tv_jiesuanjilu.setOnClickListener(this);
        rv_other_guzijiesuan.setOnClickListener(this);
        goldcoin.setOnClickListener(this);
        txt_recharge.setOnClickListener(this);
        checkbox.setOnClickListener(this);

        // Gives single selection with toggle-off. With three packages, tapping unselected item 1
        // passes isSelected true: the button is first reset to gray, then the loop marks only item
        // 1, stores its id, and turns the button blue if agreement holds. Tapping item 1 again
        // passes false: every item is cleared, selectId stays empty and the button stays gray.
        itemAdatper.setOnChildViewClick(new BeanItemAdatper.OnChildViewClick() {
            @Override
            public void onClickItem(String id, int position, boolean isSelected) {
                // getAdapterPosition can be -1, or the list may no longer match the row. Such taps
                // are ignored, so no index goes out of range and no wrong item is selected.
                if (position >= 0 && position < list.size() && list.get(position).getId().equals(id)) {
                    selectId = "";
                    tv_chongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i && isSelected) {
                            if (agreement) {
                                tv_chongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                            }
                            list.get(i).setSeleted(true);
                            selectId = id;
                        } else {
                            list.get(i).setSeleted(false);
                        }
                    }
                    // Rebinds every row so each one redraws its selected or unselected background.
                    itemAdatper.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The code sets the checkbox state from the flag instead of relying on the widget's
            // own toggle, which keeps the two in step. The button turns blue again only if a
            // package is still selected.
            case R.id.checkbox:
                if (agreement) {
                    checkbox.setChecked(false);
                    agreement = false;
                    tv_chongzhi.setBackground(getResources().getDrawable(
                            R.drawable.background_darkgray_no_20));
                } else {
                    agreement = true;
                    checkbox.setChecked(true);
                    if (!selectId.equals("")) {
                        tv_chongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                    }
                }
                break;
            case R.id.goldcoin:
                llJingbi.setVisibility(View.VISIBLE);
                llGuzi.setVisibility(View.GONE);
                ivGoldcoin.setVisibility(View.VISIBLE);
                ivMili.setVisibility(View.INVISIBLE);
                goldcoin01.setTextColor(getResources().getColor(R.color._F9FF55));
                tvMili01.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.rv_live_income_guzi:
                // The Bundle is built only after getInfo has succeeded. Before that, the tap is
                // ignored.
                if (today_details == null || milletDetails == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                // Values are turned into strings with + "", so for example a film count of 12 is
                // passed as "12". BeanCommonActivity gets today's figure, the total and a type
                // tag.
                bundle1.putString("todayIncome", today_details.getLive() + "");
                bundle1.putString("countIncome", milletDetails.getLive() + "");
                bundle1.putString("type", "live");
                gotoActivity(BeanCommonActivity.class, false, bundle1);
                break;
            case R.id.rv_other_guzijiesuan:
                // Navigation waits for the flow account response. See getFlowAccount.
                getFlowAccount();
                break;
            case R.id.rv_other_income_guzi:
                if (today_details == null || milletDetails == null) {
                    break;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("todayIncome", today_details.getOther() + "");
                bundle2.putString("countIncome", milletDetails.getOther() + "");
                bundle2.putString("type", "other");
                gotoActivity(BeanCommonActivity.class, false, bundle2);
                break;
            case R.id.rv_video_income_guzi:
                if (today_details == null || milletDetails == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("todayIncome", today_details.getFilm() + "");
                bundle.putString("countIncome", milletDetails.getFilm() + "");
                bundle.putString("type", "video");
                gotoActivity(BeanCommonActivity.class, false, bundle);
                break;
            // The agreement text acts exactly like the checkbox, so tapping the text also toggles
            // consent.
            case R.id.tv_agreement:
                if (agreement) {
                    checkbox.setChecked(false);
                    agreement = false;
                    tv_chongzhi.setBackground(getResources().getDrawable(
                            R.drawable.background_darkgray_no_20));
                } else {
                    agreement = true;
                    checkbox.setChecked(true);
                    if (!selectId.equals("")) {
                        tv_chongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                    }
                }
                break;
            case R.id.tv_chongzhi:
                // Consent is checked before selection, so without consent the user sees the
                // consent toast even if no package is chosen.
                if (!agreement) {
                    ToastUtils.showShort("您未同意充值消费协议");
                    return;
                }
                if (selectId.equals("")) {
                    ToastUtils.showShort("请选择您要充值的金额");
                } else {
                    PaymentDialog dialog = new PaymentDialog(mthis);
                    // Each option reads selectId when it is tapped, not when the dialog is built,
                    // then closes the dialog after starting the payment.
                    dialog.setAliPay(v -> {
                        initPay(ALI_PAY, selectId);
                        dialog.dismiss();
                    }).setWxPay(v -> {
                        initPay(WX_PAY, selectId);
                        dialog.dismiss();
                    });
                    dialog.show();
                }
                break;
            case R.id.tv_jiesuanjilu:
                gotoActivity(SettlementRecordsActivity.class, false);
                break;
            case R.id.tv_mili:
                // The mirror of the goldcoin case: it shows the income panel and moves the marker
                // and highlight color to the second balance.
                llJingbi.setVisibility(View.GONE);
                llGuzi.setVisibility(View.VISIBLE);
                ivGoldcoin.setVisibility(View.INVISIBLE);
                ivMili.setVisibility(View.VISIBLE);
                goldcoin01.setTextColor(getResources().getColor(R.color.white));
                tvMili01.setTextColor(getResources().getColor(R.color._F9FF55));
                break;
            case R.id.tv_record_recharge:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "recharge");
                gotoActivity(RechargeRecordActivity.class, false, bundle3);
                break;
            case R.id.txt_recharge:
                // Opens the page stored under "rec_protocol" in the "init" preferences through
                // JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("rec_protocol"), mthis, "", false);
                break;
        }
    }

    /**
     * Maps ALI_PAY to 1 and WX_PAY to 2 for PaymentHelper.initPay. Any other payMode creates a
     * helper but starts no payment.
     */
    private void initPay(int payMode, String id) {
        paymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            case ALI_PAY:
                paymentHelper.initPay(id, 1);
                break;
            case WX_PAY:
                paymentHelper.initPay(id, 2);
                break;
        }
    }


    /**
     * Delivered on the main thread, so views can be touched directly. A "chortcutCallback" message
     * re-runs getInfo. A PayResultEvent caches the new bean count after passing it through
     * getNullProcessing, while the view gets the raw value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            String tag = ((MessageEvent) event).flag;
            switch (tag) {
                case "chortcutCallback":
                    getInfo();
                    break;
            }
        } else if (event instanceof PayResultEvent) {
            String bean = ((PayResultEvent) event).getBean();
            SPUtils.getInstance().put("bean", StringUtils.getInsatance().getNullProcessing(bean));
            goldcoin.setText(bean);
        }
    }

    /**
     * A static class with no reference to the activity. The selected state lives on each ListBean
     * and is read back on every bind.
     */
    private static class BeanItemAdatper extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {
        public BeanItemAdatper() {
            super(R.layout.view_chongzhi);//加载layout
        }

        /**
         * Must be set before any row is tapped, because the row listener calls it without a null
         * check. initListener sets it.
         */
        public OnChildViewClick onChildViewClick;

        public interface OnChildViewClick {
            void onClickItem(String id, int position, boolean isSelected);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyBeanResponse.ListBean item) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            TextView tvGoldcoin = helper.getView(R.id.tv_goldcoin);
            TextView tvMillet = helper.getView(R.id.tv_millet);

            // Shows the package's bean amount followed by the recharge unit from the "init"
            // preferences, and the price after a yuan sign.
            tvGoldcoin.setText(item.getBean_num() + SPUtils.getInstance("init").getString("app_recharge_unit"));
            tvMillet.setText("￥" + item.getPrice());


            // The listener is set again on each bind and passes the opposite of the item's current
            // state, so tapping a selected row asks for deselection.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSeleted()) {
                        onChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(), false);
                    } else {
                        onChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(), true);
                    }
                }
            });

            // The background and text color come only from the item's stored flag, so the click
            // handler must update the flags and notify the adapter for the view to change.
            if (item.isSeleted()) {
                ll_item.setBackground(helper.itemView.getResources().getDrawable(R.mipmap.icon_xuanzhong));
                tvGoldcoin.setTextColor(helper.itemView.getResources().getColor(R.color.textColor7));
            } else {
                ll_item.setBackground(helper.itemView.getResources().getDrawable(R.mipmap.icon_weixuanzhong));
                tvGoldcoin.setTextColor(helper.itemView.getResources().getColor(R.color.textColor1));
            }
        }

        public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
            this.onChildViewClick = onChildViewClick;
        }
    }

    /**
     * Asks for the package list with update_bean set to "0". On success the activity's list field
     * is replaced and the same items are appended to the adapter, which starts empty because this
     * runs once from initView.
     */
    private void getRechargeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> myBeanResponse) {
                MyBeanResponse data = myBeanResponse.getData();
                list = data.getList();
                itemAdatper.addData(list);
                itemAdatper.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getFlowAccount() {
        // This response type is not wrapped in BaseResponse. WithdrawCashActivity gets can_millet
        // as "millet", change_ratio as "cash_rate", and the whole data object as the Parcelable
        // "account".
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FlowAccountBean flowAccountBean) {
                Bundle args = new Bundle();
                args.putString("millet", flowAccountBean.getData().getCan_millet());
                args.putString("cash_rate", flowAccountBean.getData().getChange_ratio());
                args.putParcelable("account", flowAccountBean.getData());
                gotoActivity(WithdrawCashActivity.class, false, args);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Lets the current PaymentHelper release its resources. It is null if no payment was ever
     * started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentHelper != null) {
            paymentHelper.onDestroy();
        }
    }
}
