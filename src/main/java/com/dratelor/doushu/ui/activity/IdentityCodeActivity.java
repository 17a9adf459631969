/*
 * A phone-number login screen: the user requests an SMS code, then signs in with the phone number
 * and that code. The country code is kept in the "init" SharedPreferences under "countrycode" and
 * is chosen through ChooseCountryListActivity (request 291); requests send "86" when none is
 * stored. A successful send passes the server's limit through handler as a Message, and
 * handleMessage reads its obj as the length of a one-second countdown. Login success stores the
 * user, opens MainActivity and closes LoginActivity. Network subscriptions go to
 * addCompositeDisposable, and the countdown is disposed in onDestroy.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LoginNetObserver;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BindPhoneResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.Util;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 身份码登录
 */
public class IdentityCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.et_code)
    TextInputEditText mEtCode;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvGetCode;
    @BindView(R.id.tv_dologin)
    TextView mTvDologin;
    @BindView(R.id.textView)
    TextView textView;

    private MyHandler<IdentityCodeActivity> handler;
    /**
     * Seconds left in the current countdown; the tick lambda decrements it and reads it to decide
     * which text to show.
     */
    private int result;
    /**
     * The running countdown, disposed in onDestroy.
     */
    private Disposable countdown;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only when the result code is RESULT_COUNTRY and the request is the
        // 291 sent from onClick. The chosen code is stored in preferences so that later requests
        // and the next initView use it.
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == ChooseCountryListActivity.RESULT_COUNTRY) {
                if (requestCode == 291) {
                    String code = data.getStringExtra("code");
                    textView.setText("+" + code);
                    SPUtils.getInstance("init").put("countrycode", code);
                }
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        // obj is the limit put there by the sendSmsCode success callback. It is unboxed to int, so
        // any other payload would fail the cast.
        result = (int) msg.obj;
        countdown = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                            if (result > 0) {
                                result = result - 1;
                                mTvGetCode.setText(String.valueOf(result) + " s");
                                mTvGetCode.setClickable(false);
                            } else {
                                mTvGetCode.setText(R.string.get_validate_code);
                                mTvGetCode.setClickable(true);
                            }
                        },
                        throwable -> throwable.printStackTrace());

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).
                statusBarColor(R.color.background_pager_color).
                statusBarDarkFont(false, 0.3f).
                navigationBarColor(R.color.black).
                init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_identitycode;
    }

    @Override
    protected void initView() {
        super.initView();

        setUpBackToolbar(getString(R.string.code_login));
        handler = new MyHandler<>(this);

        // Restores the label from a previously chosen country; if none was stored, the label keeps
        // its layout text.
        if (!TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))) {
            textView.setText("+"+SPUtils.getInstance("init").getString("countrycode"));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        textView.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvDologin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView:
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_reg_getcode:
                String phone = mEtTel.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空！");
                    return;
                }

                // The request is sent only when Util.minLength accepts the number; otherwise the
                // user is asked for a correct number.
                if (Util.minLength(phone)) {
                    Map<String, Object> args = new HashMap<>();
                    args.put("scene", "login");
                    args.put("phone", phone);
                    args.put("phone_code", !TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode")) ? SPUtils.getInstance("init").getString("countrycode") : "86");
                    // Disabled before the request so a second tap cannot send again. It becomes
                    // clickable again in onError or when the countdown reaches zero.
                    mTvGetCode.setClickable(false);
                    AppApiService.getInstance()
                            .sendSmsCode(args, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                                @Override
                                public void disposable(Disposable d) {
                                    addCompositeDisposable(d);
                                }

                                @Override
                                public void onSuccess(BaseResponse<BindPhoneResponse> regResponseBaseResponse) {

                                    // The server's limit sets how many seconds the get-code button
                                    // stays locked.
                                    int limit = regResponseBaseResponse.getData().getLimit();
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = limit;
                                    handler.sendMessage(msg);
                                }

                                @Override
                                public void onError(int errCode, String errMsg) {
                                    ToastUtils.showShort("发送验证码失败");
                                    mTvGetCode.setClickable(true);
                                }
                            });

                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }

                break;
            case R.id.tv_dologin:
                String loginphone = mEtTel.getText().toString();
                String code = mEtCode.getText().toString();

                if (TextUtils.isEmpty(loginphone)) {
                    ToastUtils.showShort("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("验证码不能为空！");
                    return;
                }
                // The dialog is not cancelable and is dismissed in both onSuccess and onError.
                showDialog("正在登录中...", false);
                Map<String, Object> args = new HashMap<>();
                args.put("phone", loginphone);
                args.put("code", code);
                args.put("phone_code", !TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode")) ? SPUtils.getInstance("init").getString("countrycode") : "86");
                AppApiService.getInstance()
                        .quickLogin(args, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<User> response) {
                                IdentityCodeActivity.this.dismissDialog();
                                UmengPushUtil.getInstance().addAlias();

                                User data = response.getData();
                                // With null data the dialog is dismissed, but the screen stays
                                // open and no message is shown.
                                if (data != null) {
                                    MyApplication.getInstance().saveUserInfo(data);
                                    gotoActivity(MainActivity.class, true);
                                    AppManager.getInstance().finishActivity(LoginActivity.class);
                                }

                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                IdentityCodeActivity.this.dismissDialog();
                                ToastUtils.showShort("快捷登录失败");
                            }
                        });
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // countdown is assigned only after a successful send, so it can still be null here.
        if (countdown != null) {
            countdown.dispose();
        }
        super.onDestroy();
    }

}
