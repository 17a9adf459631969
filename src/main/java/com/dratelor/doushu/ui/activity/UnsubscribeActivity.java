/*
 * Runs the account-cancellation screen in two steps, with an SMS code guarding them. sendSms asks
 * the server to text a code to the logged-in phone and passes the returned limit toward
 * handleMessage, which turns it into a per-second countdown on the resend button. Typing a code
 * selects the action button. The first click sends the phone and code through checkUserCancel,
 * whose success stores check_sign and relabels the button. The second click sends that sign
 * through doUserCancel, and on success the user is signed out of chat, push, customer service and
 * the app session, then returned to login.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BindPhoneResponse;
import com.dratelor.doushu.entity.response.CheckUserCancelInfo;
import com.dratelor.doushu.entity.response.DoUserCancelInfo;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UnsubscribeActivity extends BaseActivity {
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_getCode)
    TextView textGetCode;
    @BindView(R.id.text_next)
    TextView textNext;
    @BindView(R.id.edit_code)
    TextInputEditText editCode;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    /**
     * Carries the SMS send limit out of sendSms's success callback; it is assigned in initView, so
     * sendSms relies on initView having already run.
     */
    private MyHandler<UnsubscribeActivity> handler;
    /**
     * Seconds left in the resend countdown; set from msg.obj and lowered by one on each timer
     * tick.
     */
    private int result;
    /**
     * Server token from a successful checkUserCancel; doUserCancel sends it, so it stays empty
     * until the code check has passed.
     */
    private String check_sign = "";
    /**
     * Current countdown subscription, kept so that a later SMS send can dispose the old timer
     * before starting another.
     */
    private Disposable countdown;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        // msg.obj must be a boxed Integer, since sendSms puts the response limit there; any other
        // type would throw on this cast.
        result = (int) msg.obj;
        // Disposing the previous timer stops two intervals from both lowering result and fighting
        // over the button label.
        if (countdown != null) {
            countdown.dispose();
        }
        // take(result + 1) gives one tick per remaining second plus one final tick. With a limit
        // of 60, ticks 1 to 60 show 59 s down to 0 s with the button unclickable, and tick 61
        // finds result at 0 and restores the label and the click.
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                    if (result > 0) {
                        result = result - 1;
                        textGetCode.setText(String.valueOf(result) + " s");
                        textGetCode.setClickable(false);
                    } else {
                        textGetCode.setText(R.string.get_validate_code);
                        textGetCode.setClickable(true);
                    }
                }, Throwable::printStackTrace);
        // Added to the same composite as the network subscriptions rather than being disposed by
        // hand.
        addCompositeDisposable(countdown);
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("账户销户");
        textNext.setText("前往注销");
        // Both unit names are read from the "init" preferences; a missing key yields an empty
        // string and leaves a gap in the sentence.
        textContent.setText("账号资产包括但不限于"+SPUtils.getInstance("init").getString("app_recharge_unit")+"、"+SPUtils.getInstance("init").getString("app_balance_unit")+"、道具、待提现、或提现待到帐货币等相关内容。");
        textPhone.setText(MyApplication.getInstance().getPhone());
        handler = new MyHandler<>(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        editCode.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Selection doubles as the enabled state: onViewClicked ignores textNext while it
                // is not selected, so an empty code field blocks the first step.
                if (s.length() > 0) {
                    textNext.setSelected(true);
                } else {
                    textNext.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.text_getCode, R.id.text_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_getCode:
                sendSms();
                break;
            case R.id.text_next:
                // The button label marks the current step. The first label runs the code check,
                // and checkUserCancel's success swaps in the second label, which runs the
                // cancellation; any other text does nothing.
                if (TextUtils.equals(textNext.getText(), "前往注销")) {
                    if (textNext.isSelected()) {
                        checkUserCancel();
                    }
                } else if (TextUtils.equals(textNext.getText(), "开始注销")) {
                    if (textNext.isSelected()) {
                        doUserCancel();
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSms() {
        Map<String, Object> pramas = new HashMap<>();
        pramas.put("scene", "cancel_account");
        // Falls back to country code 86 when no code is stored under "init".
        pramas.put("phone_code", TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode")) ? "86" : SPUtils.getInstance("init").getString("countrycode"));
        pramas.put("phone", MyApplication.getInstance().getPhone());
        AppApiService.getInstance().sendSmsCode(pramas, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<BindPhoneResponse> baseResponse) {
                // The limit becomes the countdown length; it is posted to the handler rather than
                // applied to the views here.
                int result = baseResponse.getData().getLimit();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void checkUserCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", MyApplication.getInstance().getPhone());
        params.put("code", editCode.getText());
        AppApiService.getInstance().checkUserCancel(params, new NetObserver<CheckUserCancelInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(CheckUserCancelInfo checkUserCancelInfo) {
                check_sign = checkUserCancelInfo.getData().getCheck_sign();
                // Hiding the input and forcing selection keeps the button enabled for the second
                // step, even though the code field is no longer visible to clear.
                llInput.setVisibility(View.GONE);
                textNext.setSelected(true);
                textNext.setText("开始注销");
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void doUserCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("check_sign", check_sign);
        AppApiService.getInstance().doUserCancel(params, new NetObserver<DoUserCancelInfo>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(DoUserCancelInfo doUserCancelInfo) {
                // Tears the session down in order: chat logout, push alias removal,
                // customer-service exit, then local login state. Only after that does it open
                // login and finish, so back does not return to this screen.
                ToastUtils.showShort(doUserCancelInfo.getMsg());
                RongIM.getInstance().logout();
                UmengPushUtil.getInstance().deleteAlias();
                SobotApi.exitSobotChat(mthis);
                MyApplication.getInstance().quitLogin();
                gotoActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_unsubscribe;
    }
}
