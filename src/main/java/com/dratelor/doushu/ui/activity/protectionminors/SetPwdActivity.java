/*
 * Collects a four-character password for the minors-protection flows and chooses what to do with
 * it from the stored "time_lock_switch" preference. When the switch is "0", the password is passed
 * to AffirmPwdActivity to be entered again. When it is "1", checkPwd sends it to the server first,
 * and only a code 0 reply leads to youngSetPwd. youngSetPwd stores the returned settings, restarts
 * the application's time-lock and youth-mode timers, and moves on to
 * CloseProtectionMinorsActivity.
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
import com.dratelor.doushu.entity.response.JuvenileprotectionSetPwdBean;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.view.PsdInputView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends BaseActivity {


    @BindView(R.id.pwdInputview)
    PsdInputView pwdInputview;
    @BindView(R.id.nextStep_img)
    ImageView nextStep;
    @BindView(R.id.setPwdHint)
    TextView setPwdHint;
    @BindView(R.id.tv_setpwd)
    TextView tv_setpwd;

    /**
     * pwd keeps the last four-character entry; it is not cleared when the input gets shorter, but
     * Next is disabled in that case.
     */
    private String from,pwd;
    /**
     * timeValue is not used on this screen; it is only forwarded to AffirmPwdActivity.
     */
    private String timeValue;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_set_pwd;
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
        setUpBackToolbar("");
        // Next stays disabled until the text watcher sees exactly four characters.
        nextStep.setEnabled(false);
        // The hint depends on which screen launched this one; a missing or unknown "from" keeps
        // the layout's own texts.
        if (TextUtils.equals(from, "OpenTimeLockActivity")) {
            setPwdHint.setText(getResources().getString(R.string.set_time_lock_psd_introduce));
        }
        else  if (TextUtils.equals(from, "OpenProtectionMinorsActivity")) {
            // In the protection flow, a stored switch of "1" shows texts for entering the existing
            // password and "0" shows texts for setting a new one; an empty or other value keeps
            // the defaults.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("time_lock_switch"))) {
                if (TextUtils.equals(SPUtils.getInstance().getString("time_lock_switch"), "1")) {
                    setPwdHint.setText(getResources().getString(R.string.set_adolescent_mode_psd_introduce1));
                    tv_setpwd.setText(getResources().getString(R.string.input_pwd));
                } else if (TextUtils.equals(SPUtils.getInstance().getString("time_lock_switch"), "0")) {
                    setPwdHint.setText(getResources().getString(R.string.set_adolescent_mode_psd_introduce));
                    tv_setpwd.setText(getResources().getString(R.string.modify_login_pwd));
                }
            }

        }
    }
    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Both values are null if the launch bundle lacks them; TextUtils.equals then matches
        // neither branch in initView.
        timeValue = bundle.getString("timeValue");
        from = bundle.getString("from");
    }
    @Override
    protected void initListener() {
        super.initListener();
        pwdInputview.addTextChangedListener(new MyTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly four characters enables Next, stores the password and hides the
                // keyboard; any other length, for example deleting one digit to go from 4 to 3,
                // greys out and disables the button again.
                if (s.length() == 4) {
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
                // If the switch value is empty or is neither "0" nor "1", tapping Next does
                // nothing.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("time_lock_switch"))) {
                    if (TextUtils.equals(SPUtils.getInstance().getString("time_lock_switch"), "1")) {
                        if (!TextUtils.isEmpty(pwd)) {
                            checkPwd();
                        } else {
                            ToastUtils.showShort("请输入密码");
                        }
                    } else if (TextUtils.equals(SPUtils.getInstance().getString("time_lock_switch"), "0")) {
                        // The "0" path hands the entered password, the origin and timeValue to the
                        // confirmation screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("pwd", pwd);
                        bundle.putString("from", from);
                        bundle.putString("timeValue", timeValue);
                        gotoActivity(AffirmPwdActivity.class, false, bundle);
                    }
                }

            }
        });
    }

    private void checkPwd() {
        // The entered password is sent as "time_password" for the server to compare.
        Map<String, Object> params = new HashMap<>();
        params.put("time_password", pwd);
        AppApiService.getInstance().checkPwd(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription lets the activity dispose of it together with its
                // other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse bean) {
                // Code 1 shows the server message and stops. Code 0 goes on to set the password.
                // Other codes are ignored without feedback.
                if (bean.getCode()==1) {
                    ToastUtils.showShort(""+bean.getMsg());
                }else if (bean.getCode()==0) {
                    youngSetPwd();
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                // Concatenating with an empty string gives a non-null String even when errorMsg is
                // null.
                ToastUtils.showShort(""+errorMsg);
            }
        });
    }
    private void youngSetPwd() {
        // Sends the same password again with type 2 to set it on the server.
        Map<String, Object> params = new HashMap<>();
        params.put("time_password", pwd);
        params.put("type", 2);
        AppApiService.getInstance().juvenileprotectionSetPwd(params, new NetObserver<JuvenileprotectionSetPwdBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(JuvenileprotectionSetPwdBean bean) {
                // Each returned value is stored as a string under the key this class reads; for
                // example, time_lock_switch is read by initView and the Next handler.
                SPUtils.getInstance().put("youth_model",bean.getData().getYouth_model() + "");
                SPUtils.getInstance().put("time_lock_switch",bean.getData().getTime_lock_switch() + "");
                SPUtils.getInstance().put("lock_time_name",bean.getData().getLock_time().getName() + "");//防沉迷时间锁名字
                SPUtils.getInstance().put("lock_time",bean.getData().getLock_time().getValue() + "");//防沉迷时间锁value

                // Finishing this screen and OpenProtectionMinorsActivity removes both from the
                // back stack once protection is set.
                gotoActivity(CloseProtectionMinorsActivity.class,true);
                ActivityUtils.finishActivity(SetPwdActivity.class);
                ActivityUtils.finishActivity(OpenProtectionMinorsActivity.class);
                ToastUtils.showShort(""+bean.getMsg());


                //重启时间锁倒计时
                if (MyApplication.getInstance().timeLockTimer != null) {
                    // A running timer is marked as manually ended and stopped before a new one is
                    // created.
                    SPUtils.getInstance().put("stop","endOfManual");                 //手动结束倒计时
                    MyApplication.getInstance().timeLockTimer.stop();
                }
                // The lock value is converted from minutes to milliseconds with a one-second tick,
                // so "30" becomes 30*60*1000 = 1,800,000 ms; a non-numeric value makes
                // Long.parseLong throw.
                MyApplication.getInstance().initTimeLockTimer((Long.parseLong(bean.getData().getLock_time().getValue())*60*1000), 1000);
                // The timer is checked again before start, so start is only called when
                // initTimeLockTimer has left a timer in place.
                if (MyApplication.getInstance().timeLockTimer != null) {
                    MyApplication.getInstance().timeLockTimer.start();
                }

                //初始化 防沉迷模式
                SimpleDateFormat formatter_day = new SimpleDateFormat("yyyy-MM-dd");
                String time2_day = formatter_day.format(TimeUtils.getNowMills());
                // Adding 24 hours in milliseconds to now gives tomorrow's date string.
                String time1_day = formatter_day.format(TimeUtils.getNowMills()+24*60*60*1000);
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = formatter.parse(time2_day + " 23:00:00");
                    Date date2 = formatter.parse(time1_day + " 06:00:00");
                    SPUtils.getInstance().put("beginDate",TimeUtils.date2Millis(date1));
                    SPUtils.getInstance().put("endDate",TimeUtils.date2Millis(date2));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Sets up the youth-mode timer for one minute with a one-second tick, and starts
                // it only if one was created.
                MyApplication.getInstance().initYouthModelTimer(1*60*1000, 1000);
                if (MyApplication.getInstance().youthModelTimerTimer != null) {

                    MyApplication.getInstance().youthModelTimerTimer.start();
                }

            }
            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showShort(""+errorMsg);
            }
        });
    }


}
