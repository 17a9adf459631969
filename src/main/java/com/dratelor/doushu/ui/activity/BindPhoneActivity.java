/*
 * Binds or changes the user's phone number through SMS verification. Tapping the country row opens
 * ChooseCountryListActivity with request 291, and the chosen code is shown and saved under
 * "countrycode" in the "init" preferences, which initView and onClick also read. The get-code
 * button calls sendSmsCode; on success the server's limit goes through handler to handleMessage,
 * which runs a per-second countdown on the button. The finish button sends phone and code to
 * bindPhone or updatePhone depending on type, then either opens MainActivity or returns RESULT_OK.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BindPhoneResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.utils.StringUtils;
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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ce_phone_num)
    EditText mCePhoneNum;
    @BindView(R.id.ce_get_auth_code)
    EditText mCeGetCode;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    /**
     * Seconds left on the countdown, seeded from the server's limit.
     */
    int result;
    private User user;
    private String type;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Reached through handler after sendSmsCode succeeds; msg.obj holds the limit as an int.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        result = (int) msg.obj;
        // 倒计时期间禁止重复获取验证码
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(tick -> {
                    // With a limit of 60, take(61) gives 61 ticks: the first 60 count "59 s" down
                    // to "0 s" with the button disabled, and the 61st restores its text and
                    // clickability.
                    if (result > 0) {
                        result--;
                        mTvRegGetcode.setText(String.valueOf(result) + " s");
                        mTvRegGetcode.setClickable(false);
                    } else {
                        mTvRegGetcode.setText(R.string.get_validate_code);
                        mTvRegGetcode.setClickable(true);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before data is read.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Both codes must match; 291 is the request code used when opening the country list in
        // onClick.
        if (resultCode == ChooseCountryListActivity.RESULT_COUNTRY && requestCode == 291) {
            //国家区号
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            SPUtils.getInstance("init").put("countrycode", code);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 设置共同属性
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        type = bundle.getString("type");
        user = (User) bundle.getSerializable("user");
    }


    @Override
    protected void initView() {
        super.initView();
        // Created here because onSuccess of the code request posts to it.
        handler = new BaseActivity.MyHandler<>(this);
        setUpBackToolbar("绑定手机号");
        // Shows a country code saved earlier, if there is one.
        if (!TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))) {
            textView.setText("+" +SPUtils.getInstance("init").getString("countrycode"));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    private BaseActivity.MyHandler<BindPhoneActivity> handler;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_getcode:
                String phoneNum = mCePhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("手机号不能为空！");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // "update" sends scene "bind" and any other type sends "third_bind", so
                // "bindphone" and "user_bindphone" both use "third_bind" here.
                if (TextUtils.equals(type, "update")) {
                    map.put("scene", "bind");
                } else {
                    map.put("scene", "third_bind");
                }
                // Falls back to "86" when no country code is saved.
                map.put("phone_code", TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode")) ? "86" :  SPUtils.getInstance("init").getString("countrycode"));
                map.put("phone", phoneNum);
                // Disabled while the request runs; onError enables it again, and on success the
                // countdown keeps it disabled until it ends.
                mTvRegGetcode.setClickable(false);
                AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                        int limit = response.getData().getLimit();
                        // The message carries the limit to handleMessage, which starts the
                        // countdown from it.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = limit;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int responseCode, String responseMsg) {
                        mTvRegGetcode.setClickable(true);
                    }
                });
                break;
            case R.id.btn_finish:
                String phoneNum1 = mCePhoneNum.getText().toString();
                String code = mCeGetCode.getText().toString();
                if (TextUtils.isEmpty(phoneNum1)) {
                    showToast("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空！");
                    return;
                }
                Map<String, Object> map1 = new HashMap<>();
                map1.put("phone", phoneNum1);
                map1.put("code", code);
                // "bindphone" calls bindPhone and "user_bindphone" calls updatePhone, and both
                // then open MainActivity and save the user from the extras; any other type calls
                // updatePhone and returns RESULT_OK to the caller.
                if ("bindphone".equals(type)) {
                    AppApiService.getInstance().bindPhone(map1, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort("绑定手机号成功！");
                            // Saved to the default preferences instance, not "init".
                            SPUtils.getInstance().put("phone", StringUtils.getInsatance().getNullProcessing(phoneNum1));
                            gotoActivity(MainActivity.class, true);
                            MyApplication.getInstance().saveUserInfo(user);
                        }

                        @Override
                        public void onError(int responseCode, String responseMsg) {

                        }
                    });
                } else if ("user_bindphone".equals(type)) {
                    AppApiService.getInstance().updatePhone(map1, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort(response.getMsg());
                            SPUtils.getInstance().put("phone", StringUtils.getInsatance().getNullProcessing(phoneNum1));
                            gotoActivity(MainActivity.class, true);
                            MyApplication.getInstance().saveUserInfo(user);
                        }

                        @Override
                        public void onError(int responseCode, String responseMsg) {

                        }
                    });
                } else {
                    AppApiService.getInstance().updatePhone(map1, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort(response.getMsg());
                            SPUtils.getInstance().put("phone", StringUtils.getInsatance().getNullProcessing(phoneNum1));
                            // Tells the caller the change succeeded; the intent carries no extras.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        public void onError(int responseCode, String responseMsg) {

                        }
                    });
                }
                break;
            case R.id.textView:
                //选择国家列表
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bindphone;
    }
}
