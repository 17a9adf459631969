/*
 * Asks for the four-digit password to turn off either the time lock or youth mode, chosen by the
 * bundle's "from" value. Both cases call the same closeTimeLock endpoint with a different type. On
 * success they store the server's switch states, replace ProtectionMinorsActivity with a fresh
 * instance and stop the running application timers. A reset link asks the server about
 * verification and opens RepresentationAuthActivity on success.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.CloseTimeLockBean;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.ui.activity.RepresentationAuthActivity;
import com.dratelor.doushu.view.PsdInputView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 关闭时间锁/关闭青少年输入密码界面
 */
public class CloseLockPwdActivity extends BaseActivity {
    @BindView(R.id.pwdInputview)
    PsdInputView pwdInputview;
    @BindView(R.id.nextStep_img)
    ImageView nextStep;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.reset_tv)
    TextView reset_tv;

    /**
     * Caller screen name; it picks both the hint text and the close request.
     */
    private String from;
    /**
     * Last four-digit input. It keeps its value if a digit is later deleted, while the button is
     * disabled.
     */
    private String pwd;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_close_lock_pwd;

    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        nextStep.setEnabled(false);
        // The hint is set only if parseInt has already filled "from". If it is null or unknown,
        // neither branch runs and the layout's text stays.
        if (TextUtils.equals(from,"CloseTimeLockActivity")){
            tv_hint.setText("关闭时间锁");
        }else if (TextUtils.equals(from,"CloseProtectionMinorsActivity")){
            tv_hint.setText("关闭青少年模式");
        }
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        from = bundle.getString("from");
    }

    @Override
    protected void initListener() {
        super.initListener();

        pwdInputview.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly four characters enable the button and record the password.
                if (s.length() == 4){
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_white);
                    nextStep.setEnabled(true);
                    pwd = s.toString();
                    KeyboardUtils.hideSoftInput(pwdInputview);
                }else {
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_gray);
                    nextStep.setEnabled(false);
                }
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any four-digit entry only shows a prompt. An unknown "from" does
                // nothing.
                if (!TextUtils.isEmpty(pwd)){
                    if (TextUtils.equals(from,"CloseTimeLockActivity")){
                        closeTimeLock();
                    }else if (TextUtils.equals(from,"CloseProtectionMinorsActivity")){
                        closeYoung();
                    }
                }else {
                    ToastUtils.showShort("请输入密码");
                }
            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkdApplyVerification();
            }
        });
    }

    /**
     * Empty request body; success opens the authentication screen, and failure shows the server
     * message.
     */
    private void checkdApplyVerification() {
        HashMap<String, Object> map = new HashMap<>();

        AppApiService.getInstance().checkdApplyVerification(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                gotoActivity(RepresentationAuthActivity.class);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 关闭时间锁
     *
     */
    private void closeTimeLock() {
        // Type 1 closes the time lock. close_type is sent as the string "2", while type is an
        // integer.
        Map<String, Object> map = new HashMap<>();
        map.put("time_password", pwd);
        map.put("type", 1);
        map.put("close_type", "2");
        AppApiService.getInstance().closeTimeLock(map, new NetObserver<CloseTimeLockBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);

            }

            @Override
            public void onSuccess(CloseTimeLockBean bean) {
                ToastUtils.showShort(bean.getMsg() + "");
                // Switch states are stored as strings; concatenating with "" turns null into
                // "null".
                SPUtils.getInstance().put("time_lock_day_switch", bean.getData().getTime_lock_day_switch() + "");
                SPUtils.getInstance().put("time_lock_switch", bean.getData().getTime_lock_switch() + "");
                // Any open ProtectionMinorsActivity is finished before a new one is started, then
                // the close screen is finished.
                ActivityUtils.finishActivity(ProtectionMinorsActivity.class);
                gotoActivity(ProtectionMinorsActivity.class, true);
                ActivityUtils.finishActivity(CloseTimeLockActivity.class);

                // The "stop" flag is written before stop() runs, so it is already set when the
                // timer stops. Nothing is written if no timer exists.
                if (MyApplication.getInstance().timeLockTimer != null) {
                    SPUtils.getInstance().put("stop", "endOfManual");
                    MyApplication.getInstance().timeLockTimer.stop();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 关闭青少年模式
     *
     */
    private void closeYoung() {
        // The same endpoint as closeTimeLock, but type 2 targets youth mode.
        Map<String, Object> map = new HashMap<>();
        map.put("time_password", pwd);
        map.put("type", 2);
        map.put("close_type", "2");
        AppApiService.getInstance().closeTimeLock(map, new NetObserver<CloseTimeLockBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(CloseTimeLockBean bean) {
                ToastUtils.showShort(bean.getMsg() + "");
                SPUtils.getInstance().put("time_lock_day_switch", bean.getData().getTime_lock_day_switch() + "");
                SPUtils.getInstance().put("time_lock_switch", bean.getData().getTime_lock_switch() + "");
                // Also records the youth-mode switch, which the time-lock close does not.
                SPUtils.getInstance().put("youth_model", bean.getData().getYouth_model() + "");

                ActivityUtils.finishActivity(ProtectionMinorsActivity.class);
                gotoActivity(ProtectionMinorsActivity.class, true);
                ActivityUtils.finishActivity(CloseProtectionMinorsActivity.class);

                // Both timers are stopped when present. The "endOfManual" flag is written only for
                // the time-lock timer.
                if (MyApplication.getInstance().youthModelTimerTimer != null) {
                    MyApplication.getInstance().youthModelTimerTimer.stop();
                }
                if (MyApplication.getInstance().timeLockTimer != null) {
                    SPUtils.getInstance().put("stop", "endOfManual");
                    MyApplication.getInstance().timeLockTimer.stop();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

}
