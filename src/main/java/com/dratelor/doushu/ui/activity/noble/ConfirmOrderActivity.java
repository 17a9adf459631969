/*
 * Shows a confirmation screen for a nobility order and takes payment for it. initView reads the
 * order id and optional beneficiary anchor from the launching Intent and fetches the order detail.
 * That response, kept in nobleOrderListResponse, is the state that every later price label and the
 * pay button depend on. Tapping one of the three payment rows sets payType, and the pay button
 * opens a confirmation dialog whose callback either pays from the coin balance or places an
 * external order handed to PaymentHelper. After a balance payment, or when a BuyNobleEvent is
 * delivered, getUserInfo refreshes the stored user and nobility data, broadcasts success and
 * closes this screen together with OpenNobleActivity.
 */
package com.dratelor.doushu.ui.activity.noble;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.NoblepayDialog;
import com.dratelor.doushu.entity.response.NobilityPlaceOrderResponse;
import com.dratelor.doushu.entity.response.NobleOrderListResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.event.BuyNobleEvent;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.PaymentHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确定订单
 */
public class ConfirmOrderActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.cl_coin)
    ConstraintLayout clCoin;
    @BindView(R.id.iv_selected_coin)
    ImageView ivSelectedCoin;
    @BindView(R.id.iv_alipay_icon)
    ImageView ivAlipayIcon;
    @BindView(R.id.ll_pay_coin)
    LinearLayout llPayCoin;
    @BindView(R.id.cl_alipay)
    ConstraintLayout clAlipay;
    @BindView(R.id.iv_selected_alipay)
    ImageView ivSelectedAlipay;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_noble_name)
    TextView tvNobleName;
    @BindView(R.id.tv_give_money)
    TextView tvGiveMoney;
    @BindView(R.id.tv_noble_money)
    TextView tvNobleMoney;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.text_nameCoin)
    TextView textNameCoin;
    @BindView(R.id.text_coinType)
    TextView textCoinType;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.cl_wx)
    ConstraintLayout clWx;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * Order id sent to nobilityOrderDetail; an Intent without the "id" extra yields 0.
     */
    private int id;
    private NobleOrderListResponse nobleOrderListResponse;
    /**
     * getStringExtra returns null when the extra is absent, replacing the empty default, but every
     * use goes through TextUtils.isEmpty. So null and empty both mean no beneficiary, and the key
     * is then left out of the request maps.
     */
    private String anchor_uid = "";
    private String anchor_name = "";
    /**
     * Selected payment method: 1 is "alipay" (the starting choice), 2 is the in-app coin balance
     * and 3 is "wechat". It drives both the price label in setTvPay and which request the dialog
     * callback sends.
     */
    private int payType = 1;
    /**
     * Created only in the tv_pay branch, before the dialog is shown; the success callback in
     * nobilityPlaceOrder uses it, so that request must only be started from that path.
     */
    private PaymentHelper paymentHelper;
    @BindView(R.id.iv_selected_wx)
    ImageView ivSelectedWx;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_header)
    ImageView ivHeader;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("订单确认");
        anchor_uid = getIntent().getStringExtra("anchor_uid");
        anchor_name = getIntent().getStringExtra("anchor_name");
        id = getIntent().getIntExtra("id", 0);
        titleTxt.setTextColor(getResources().getColor(R.color.noble_confirm_order));
        if (!TextUtils.isEmpty(anchor_uid)) {
            tvHint2.setText("本次开通受益主播是" + anchor_name);
        } else {
            tvHint2.setText("本次开通无受益主播");
        }
        // Started before the labels below are filled. Until its response lands,
        // nobleOrderListResponse is null, so setTvPay leaves the price label as laid out and the
        // pay button does nothing.
        nobilityOrderList();
        // The currency unit name comes from the "init" preference store, falling back to the
        // built-in unit string when the key is absent.
        textNameCoin.setText(SPUtils.getInstance("init").getString("app_recharge_unit", "斗币"));

        textCoinType.setText(SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "支付");
        tvCall.setText(SPUtils.getInstance("init").getString("contact_tel", ""));
    }

    /**
     * Each payment row sets payType, updates the price through setTvPay and marks only its own row
     * and tick as selected. The coin row also reveals the balance line, which the other two rows
     * hide.
     */
    @OnClick({R.id.cl_coin, R.id.cl_alipay, R.id.cl_wx, R.id.tv_pay, R.id.tv_call})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cl_coin:
                payType = 2;
                llPayCoin.setVisibility(View.VISIBLE);
                tvPayType.setText(SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "支付");
                setTvPay();
                clAlipay.setSelected(false);
                clCoin.setSelected(true);
                clWx.setSelected(false);
                ivSelectedAlipay.setVisibility(View.GONE);
                ivSelectedCoin.setVisibility(View.VISIBLE);
                ivSelectedWx.setVisibility(View.GONE);
                break;
            case R.id.cl_alipay:
                payType = 1;
                llPayCoin.setVisibility(View.GONE);
                tvPayType.setText("支付宝支付");
                setTvPay();
                clAlipay.setSelected(true);
                clCoin.setSelected(false);
                clWx.setSelected(false);
                ivSelectedAlipay.setVisibility(View.VISIBLE);
                ivSelectedCoin.setVisibility(View.GONE);
                ivSelectedWx.setVisibility(View.GONE);
                break;
            case R.id.cl_wx:
                payType = 3;
                llPayCoin.setVisibility(View.GONE);
                tvPayType.setText("微信支付");
                setTvPay();
                clAlipay.setSelected(false);
                clCoin.setSelected(false);
                clWx.setSelected(true);
                ivSelectedAlipay.setVisibility(View.GONE);
                ivSelectedCoin.setVisibility(View.GONE);
                ivSelectedWx.setVisibility(View.VISIBLE);
                break;
            //联系客服
            case R.id.tv_call:
                // ACTION_DIAL only opens the dialer with the stored number prefilled and does not
                // place the call; an absent number gives a bare "tel:" URI.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPUtils.getInstance("init").getString("contact_tel", "")));
                startActivity(intent);
                break;
            case R.id.tv_pay:
                //开通贵族
                if (nobleOrderListResponse == null) {
                    break;
                }
                String text = "";
                NobleOrderListResponse.DataBean.OrderInfoBean order_info = nobleOrderListResponse.getData().getOrder_info();
                paymentHelper = new PaymentHelper(this);
                // Builds the dialog prompt, where the three action types differ only in the verb.
                // With coins the amount is total_bean times price_to_coin_ratio followed by the
                // unit name, so 30 and 10 give 300; otherwise total_bean is shown as a yuan
                // amount. Any other action_type leaves the prompt empty.
                switch (order_info.getAction_type()) {
                    case "open":
                        text = payType == 2 ? "确认开通[" + order_info.getName() + "]1个月，并支付" + (order_info.getTotal_bean() * order_info.getPrice_to_coin_ratio()) + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "？" :
                                "确认开通[" + order_info.getName() + "]1个月，并支付" + order_info.getTotal_bean() + "元？";
                        break;
                    case "upgrade":
                        text = payType == 2 ? "确认升级[" + order_info.getName() + "]1个月，并支付" + (order_info.getTotal_bean() * order_info.getPrice_to_coin_ratio()) + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "？" :
                                "确认升级[" + order_info.getName() + "]1个月，并支付" + order_info.getTotal_bean() + "元？";
                        break;
                    case "renew":
                        text = payType == 2 ? "确认续费[" + order_info.getName() + "]1个月，并支付" + (order_info.getTotal_bean() * order_info.getPrice_to_coin_ratio()) + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "？" :
                                "确认续费[" + order_info.getName() + "]1个月，并支付" + order_info.getTotal_bean() + "元？";
                        break;
                }
                NoblepayDialog noblepayDialog = new NoblepayDialog(mthis);
                noblepayDialog.show();
                noblepayDialog.setNobleMoney(text);
                // The callback reads payType when the user confirms, so it pays with whichever row
                // was selected last. Coin payment is a single request; the other two first place
                // an order that PaymentHelper then completes.
                noblepayDialog.setOnClickListener(() -> {

                    if (payType == 2) {
                        payByBalance(order_info.getId());
                    } else if (payType == 1) {
                        nobilityPlaceOrder(order_info.getId(), "alipay");
                    } else if (payType == 3) {
                        nobilityPlaceOrder(order_info.getId(), "wechat");
                    }

                });
                break;
        }

    }


    /**
     * 贵族中心-做贵族
     *
     * @param orderId 订单id
     */
    public void payByBalance(int orderId) {
        // The order id goes in as an Integer, and the beneficiary only when present. On success
        // the server message is shown and getUserInfo refreshes the stored state and closes the
        // screen.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("id", orderId);
        if (!TextUtils.isEmpty(anchor_uid)) {
            requestParams.put("anchor_uid", anchor_uid);
        }
        AppApiService.getInstance().payByBalance(requestParams, new NetObserver<BaseResponse>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("" + response.getMsg());
                getUserInfo();
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }


    /**
     * 支付贵族中心订单
     *
     * @param orderId 订单id
     */
    public void nobilityPlaceOrder(int orderId, String pay_method) {
        // pay_method is "alipay" or "wechat", as chosen in the dialog callback.
        Map<String, Object> requestParams = new HashMap<>();
        // The id is sent as text, unlike the Integer in payByBalance.
        requestParams.put("id", orderId + "");
        if (!TextUtils.isEmpty(anchor_uid)) {
            requestParams.put("anchor_uid", anchor_uid);
        }
        requestParams.put("pay_method", pay_method);
        AppApiService.getInstance().nobilityPlaceOrder(requestParams, new NetObserver<NobilityPlaceOrderResponse>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(NobilityPlaceOrderResponse response) {
                NobilityPlaceOrderResponse.DataBean data = response.getData();
                // The server returns an order number and type for PaymentHelper. Its channel code
                // is 1 for "alipay" and 2 otherwise, a different numbering from payType, where
                // wechat is 3. Nothing here waits for the payment to finish; the refresh and close
                // run from onMessageEvent when a BuyNobleEvent is delivered.
                paymentHelper.payOrder(data.getOrder_no(),
                        data.getOrder_type(),
                        "alipay".equals(pay_method) ? 1 : 2);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    /**
     * 开通贵族订单列表
     */
    public void nobilityOrderList() {
        Map<String, Object> requestParams = new HashMap<>();
        // The id extra from the Intent, sent as text.
        requestParams.put("id", id + "");

        AppApiService.getInstance().nobilityOrderDetail(requestParams, new NetObserver<NobleOrderListResponse>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(NobleOrderListResponse response) {
                // Cached for setTvPay and the pay button; the rest of this callback fills the
                // header from the same data.
                nobleOrderListResponse = response;
                GlideUtil.getInstance().loadUrlNoDefaultImg(ConfirmOrderActivity.this, response.getData().getOrder_info().getIcon(), ivLogo);
                // The heading and bonus line depend on action_type. The bonus (giveaway plus the
                // unit name) is wrapped in a colored font tag that Html.fromHtml renders. Any
                // other action_type leaves both labels as laid out.
                switch (response.getData().getOrder_info().getAction_type()) {
                    case "open":
                        tvNobleName.setText("开通" + response.getData().getOrder_info().getName() + "贵族");
                        tvGiveMoney.setText(Html.fromHtml("开通奖励<font color='#B99250'>" + response.getData().getOrder_info().getGiveaway() + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "</font>，立即到账"));
                        break;
                    case "upgrade":
                        tvNobleName.setText("升级" + response.getData().getOrder_info().getName() + "贵族");
                        tvGiveMoney.setText(Html.fromHtml("升级奖励<font color='#B99250'>" + response.getData().getOrder_info().getGiveaway() + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "</font>，立即到账"));
                        break;
                    case "renew":
                        tvNobleName.setText("续费" + response.getData().getOrder_info().getName() + "贵族");
                        tvGiveMoney.setText(Html.fromHtml("续费奖励<font color='#B99250'>" + response.getData().getOrder_info().getGiveaway() + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "</font>，立即到账"));
                        break;
                }
                // The first price shown is the yuan amount, and the alipay row is marked selected,
                // both matching the starting payType of 1.
                tvNobleMoney.setText("¥" + response.getData().getOrder_info().getTotal_bean());
                clAlipay.setSelected(true);
                GlideUtil.getInstance().loadRound(ConfirmOrderActivity.this, response.getData().getUser_info().getAvatar(), ivHeader);
                tvName.setText(response.getData().getUser_info().getNickname() + "");
                // The balance label shows the user's bean count from the same response, prefixed
                // by the unit name.
                tvBean.setText(SPUtils.getInstance("init").getString("app_recharge_unit", "斗币") + "余额:" + response.getData().getUser_info().getBean());
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Rewrites the price label for the current payType. Coins show total_bean times
     * price_to_coin_ratio followed by the unit, so 30 and 10 give 300 plus the unit; every other
     * type shows a yuan sign before total_bean. Does nothing before the order detail has loaded.
     */
    private void setTvPay() {
        if (nobleOrderListResponse == null) {
            return;
        }
        if (payType == 2) {
            tvNobleMoney.setText(nobleOrderListResponse.getData().getOrder_info().getTotal_bean() * nobleOrderListResponse.getData().getOrder_info().getPrice_to_coin_ratio() + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币"));
        } else {
            tvNobleMoney.setText("¥" + nobleOrderListResponse.getData().getOrder_info().getTotal_bean());
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confirm_order;
    }

    /**
     * When a BuyNobleEvent is delivered, runs the same refresh and close that a balance payment
     * triggers; this is the path that ends the screen for "alipay" and "wechat" orders.
     */
    @Subscribe
    public void onMessageEvent(BuyNobleEvent buyNobleEvent) {
        //用户信息
        getUserInfo();
    }

    /**
     * 用户中心
     */
    private void getUserInfo() {
        // Fetches the current user, saves it through MyApplication and copies the nobility fields
        // into the default preference store, separate from the "init" store used for the unit
        // name.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(requestParams, new NetObserver<BaseResponse<User>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> userInfoResponseBaseResponse) {
                User userInfo = userInfoResponseBaseResponse.getData();
                if (userInfo != null && userInfo != null) {
                    //保存到本地
                    MyApplication.getInstance().saveUserInfo(userInfo);
                    // A user with no nobility, or whose nobility has no medal icon, counts as
                    // non-noble. All five keys are blanked so that no values from an earlier
                    // nobility remain.
                    if (userInfo.getNobility() == null || TextUtils.isEmpty(userInfo.getNobility().getMedal_icon())) {
                        SPUtils.getInstance().put("expire", "");
                        SPUtils.getInstance().put("noblename", "");
                        SPUtils.getInstance().put("noble_level", "");
                        SPUtils.getInstance().put("noble_identity_svg", "");
                        SPUtils.getInstance().put("noble_medal_icon", "");
                    } else {
                        SPUtils.getInstance().put("expire", userInfo.getNobility().getExpire());
                        SPUtils.getInstance().put("noblename", userInfo.getNobility().getName());
                        SPUtils.getInstance().put("noble_level", userInfo.getNobility().getLevel());
                        SPUtils.getInstance().put("noble_identity_svg", userInfo.getNobility().getIdentity_svg());
                        SPUtils.getInstance().put("noble_medal_icon", userInfo.getNobility().getMedal_icon());
                    }
                }
                // These steps run even when the response held no user, so any successful request
                // broadcasts "noble_buy_success" and closes both this screen and
                // OpenNobleActivity.
                EventBus.getDefault().post(new MessageEvent("noble_buy_success"));
                ActivityUtils.finishActivity(ConfirmOrderActivity.this);
                ActivityUtils.finishActivity(OpenNobleActivity.class);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

}
