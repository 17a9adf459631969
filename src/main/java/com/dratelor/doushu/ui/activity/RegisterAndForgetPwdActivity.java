/*
 * Drives the first screen of both sign-up and password reset, chosen by the "flag" extra.
 * Requesting a code posts to sendSmsCode, and a success passes the server's limit through handler
 * to handleMessage, which runs a per-second countdown on the code button. Each edit or agreement
 * toggle re-runs isHave to style the submit button, and the submit click checks isHave again. It
 * then either registers and opens MainActivity, or passes phone and code to
 * RegisterAndForgetPwd2Activity. The picked country code is saved in the "init" preferences and
 * sent as phone_code.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BindPhoneResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.entity.response.UserInfo;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.Util;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RegisterAndForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_repeat_pwd)
    EditText mEdtRepeatPwd;
    @BindView(R.id.edt_reg_phone)
    EditText mEdtRegPhone;
    @BindView(R.id.edt_reg_pwd)
    EditText mEdtPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.tv_register)
    TextView mRegister;
    @BindView(R.id.tv_reg_protocol)
    TextView tv_reg_protocol;
    @BindView(R.id.tv_reg_private)
    TextView tv_reg_private;

    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.view_password)
    View viewPassword;
    @BindView(R.id.country_code)
    TextView country_code;

    /**
     * Carries the send-code success from the network callback to handleMessage; it is created in
     * initView.
     */
    private MyHandler<RegisterAndForgetPwdActivity> handler;
    /**
     * Seconds left on the code countdown, decremented by the interval subscriber on each tick.
     */
    private int result;
    /**
     * Screen mode from the bundle; only the exact string "register" selects sign-up, and null or
     * any other value means password reset.
     */
    private String flag;
    /**
     * Countdown subscription, kept so onDestroy can stop the ticks from touching views after the
     * screen is gone.
     */
    private Disposable countdown;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is read from data on RESULT_CANCELED.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 291 is the request code used to open the country list, so only that screen's answer
        // updates the prefix and the saved "countrycode".
        if (resultCode == ChooseCountryListActivity.RESULT_COUNTRY) {
            if (291 == requestCode) {
                data.getStringExtra("country_name");
                String code = data.getStringExtra("code");
                // For example, code "44" shows "+44", and later requests send phone_code "44"
                // instead of the "86" fallback.
                country_code.setText("+" + code);
                SPUtils.getInstance("init").put("countrycode", code);
            }
        } else if (RESULT_OK == resultCode) { //忘记密码

            // Any RESULT_OK closes this screen; the second reset step sets RESULT_OK after a
            // successful reset, so both steps end together.
            finish();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message is treated as a send-code success, and msg.obj must hold the Integer limit
        // that onSuccess puts there.
        ToastUtils.showShort("短信发送成功！");
        result = (int) msg.obj;
        //result倒计时
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1).subscribe(  //这里take输入比需要的秒数多1
                l -> {
                    // take(result + 1) yields one tick per second plus a final one. With a limit
                    // of 60, ticks 1 to 60 show "59 s" down to "0 s", and tick 61 finds result at
                    // 0 and restores the button's label, clickability and colours.
                    if (result > 0) {
                        result--;
                        mTvRegGetcode.setText(String.valueOf(result) + " s");
                        mTvRegGetcode.setClickable(false);
                    } else {
                        mTvRegGetcode.setText(R.string.get_validate_code);
                        mTvRegGetcode.setClickable(true);
                        // Resource 0 removes the counting-state background drawable that onSuccess
                        // set.
                        mTvRegGetcode.setBackgroundResource(0);
                        mTvRegGetcode.setTextColor(getResources().getColor(R.color.textColor7));
                    }
                }, Throwable::printStackTrace);

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag = bundle.getString("flag");

    }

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
    protected void initView() {
        super.initView();
        handler = new MyHandler<>(this);
        // In reset mode the password row is INVISIBLE rather than GONE, so it keeps its space in
        // the layout while hidden; isHave ignores the password in that mode.
        if ("register".equals(flag)) {
            setUpBackToolbar(getString(R.string.register));
            findViewById(R.id.ll_user_xy).setVisibility(View.VISIBLE);
        } else {
            setUpBackToolbar(getString(R.string.forget_password));
            llPassword.setVisibility(View.INVISIBLE);
            viewPassword.setVisibility(View.INVISIBLE);
            mRegister.setText(getString(R.string.next_step));
            findViewById(R.id.ll_user_xy).setVisibility(View.GONE);
        }
        // The prefix is shown only when "countrytype" in the "init" preferences is non-empty, but
        // its text comes from "countrycode".
        String countrycode = SPUtils.getInstance("init").getString("countrytype");
        if (!TextUtils.isEmpty(countrycode))
            country_code.setText("+" + SPUtils.getInstance("init").getString("countrycode"));
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        tv_reg_protocol.setOnClickListener(this);
        tv_reg_private.setOnClickListener(this);
        country_code.setOnClickListener(this);
        // The agreement box counts only in register mode, yet toggling it refreshes the button
        // style in both modes.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isHave()) {
                    mRegister.setSelected(true);
                } else {
                    mRegister.setSelected(false);
                }
            }
        });
        // The phone, code and password watchers repeat the same isHave check, so the selected
        // style follows every edit. This is styling only, since onClick checks isHave again.
        mEdtRegPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isHave()) {
                    mRegister.setSelected(true);
                } else {
                    mRegister.setSelected(false);
                }

            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isHave()) {
                    mRegister.setSelected(true);
                } else {
                    mRegister.setSelected(false);
                }
            }
        });
        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isHave()) {
                    mRegister.setSelected(true);
                } else {
                    mRegister.setSelected(false);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_reg_getcode://发送验证码
                String telnum = mEdtRegPhone.getText().toString();
                if (TextUtils.isEmpty(telnum)) {
                    ToastUtils.showShort("手机号不能为空！");
                    return;
                }

                // Util.minLength decides whether the number is long enough; a number that fails
                // gets a toast and no request.
                if (Util.minLength(telnum)) {

                    Map<String, Object> map = new HashMap<>();
                    // The scene sent follows the mode: "reg" for sign-up and "reset_pwd"
                    // otherwise.
                    if ("register".equals(flag))
                        map.put("scene", "reg");
                    else
                        map.put("scene", "reset_pwd");
                    map.put("phone", telnum);
                    map.put("phone_code", !TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode")) ? SPUtils.getInstance("init").getString("countrycode") : "86");
                    // The button is disabled before the request so repeated taps cannot start a
                    // second one. onError re-enables it, while after a success it stays disabled
                    // until the countdown's last tick.
                    mTvRegGetcode.setClickable(false);
                    AppApiService.getInstance()
                            .sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                                @Override
                                public void disposable(Disposable disposable) {
                                    addCompositeDisposable(disposable);
                                }

                                @Override
                                public void onSuccess(BaseResponse<BindPhoneResponse> result) {
                                    int limit = result.getData().getLimit();
                                    mTvRegGetcode.setBackgroundResource(R.drawable.background_identifying_code_shape);
                                    mTvRegGetcode.setTextColor(getResources().getColor(R.color.textColor3));
                                    // The limit is passed on as a Message instead of starting the
                                    // countdown here; what is set to 1, but handleMessage does not
                                    // read it.
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = limit;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    mTvRegGetcode.setClickable(true);
                                }
                            });
                } else {
                    ToastUtils.showShort("请输入长度大于5的手机号");
                }
                break;

            case R.id.tv_register://注册||忘记密码

                String phone = mEdtRegPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String pwd = mEdtPwd.getText().toString();
                // In register mode, a failing isHave makes the click do nothing and names no
                // missing field.
                if ("register".equals(flag)) {
                    if (isHave()) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("code", code);
                        map.put("password", pwd);
                        map.put("phone_code", !TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode")) ? SPUtils.getInstance("init").getString("countrycode") : "86");
                        // Both onSuccess and onError dismiss this dialog, so it clears whichever
                        // way the request ends.
                        showDialog("正在注册中，请稍后...", false);
                        AppApiService.getInstance().regsiter(map, new NetObserver<BaseResponse<User>>(mthis, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<User> result) {
                                dismissDialog();
                                // The push alias is added and the user saved before leaving for
                                // MainActivity. A reduced UserInfo copy (id, nickname, avatar,
                                // gender and phone) is then stored as JSON under "getUser" in the
                                // default preferences.
                                UmengPushUtil.getInstance().addAlias();
                                User data = result.getData();
                                MyApplication.getInstance().saveUserInfo(data);
                                gotoActivity(MainActivity.class, true);

                                //保存getUser
                                UserInfo userInfo = new UserInfo();
                                userInfo.setUser_id(data.getUser_id());
                                userInfo.setNickname(data.getNickname());
                                userInfo.setAvatar(data.getAvatar());
                                userInfo.setGender(data.getGender());
                                userInfo.setPhone(data.getPhone());
                                String s = GsonUtils.getInsatance().beanToJson(userInfo);
                                SPUtils.getInstance().put("getUser", s);
                            }

                            @Override
                            public void onError(int code, String message) {
                                dismissDialog();
                            }
                        });
                    }
                } else {
                    //下一步
                    if (isHave()) {
                        // Reset mode needs only phone and code here; the new password is typed on
                        // the second screen, which reads the same "phone" and "code" keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        bundle.putString("code", code);
                        gotoActivity(RegisterAndForgetPwd2Activity.class, 0, bundle);
                    }

                }

                break;
            case R.id.tv_reg_protocol:
                // The protocol and privacy pages open from the "reg_protocol" and
                // "privacy_protocol" strings in the "init" preferences, with an empty string when
                // none was saved.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("reg_protocol", ""), this, "", false);
                break;
            case R.id.tv_reg_private:
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("privacy_protocol", ""), this, "", false);
                break;

            case R.id.country_code://国家区号
                // onActivityResult matches request code 291 to accept the picked country.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;

        }

    }


    /**
     * Register mode needs phone, code, a ticked agreement and a password; reset mode needs only
     * phone and code. Whitespace counts as content, since only emptiness is tested.
     */
    private boolean isHave() {
        if ("register".equals(flag)) {
            return !TextUtils.isEmpty(mEdtRegPhone.getText().toString()) && !TextUtils.isEmpty(mEtCode.getText().toString()) && cb_agree.isChecked() && !TextUtils.isEmpty(mEdtPwd.getText().toString());
        }
        return !TextUtils.isEmpty(mEdtRegPhone.getText().toString()) && !TextUtils.isEmpty(mEtCode.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // countdown is null until the first code is sent; disposing it stops the interval so no
        // tick reaches the views after destruction.
        if (countdown != null) {
            countdown.dispose();
        }
        super.onDestroy();

    }
}
