/*
 * Confirms a minors-protection password by making the user type the same four digits again, then
 * sends it to the server through one of three flows. Which flow runs depends on the "from" value
 * in the incoming bundle: turning on the time lock, turning on youth mode, or changing the
 * password. Successful set-up flows copy server state into SPUtils, close the earlier set-up
 * screens and start the application's countdown timers. Youth mode also stores a 23:00 to 06:00
 * window.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

/**
 * 确认密码
 */
public class AffirmPwdActivity extends BaseActivity {
    /**
     * Filled by the generated view binding; both views must exist in activity_affirm_pwd.
     */
    @BindView(R.id.pwdInputview)
    PsdInputView pwdInputview;
    @BindView(R.id.nextStep_img)
    ImageView nextStep;

    /**
     * Password from the previous screen (bundle key "pwd"). The confirmation must match it, and it
     * is the value sent to the server.
     */
    private String pwd;
    /**
     * Name of the screen that opened this one. It selects the request run on confirm.
     */
    private String from;
    /**
     * Updated only when the input reaches four characters. After a digit is deleted it keeps the
     * old value, but the button is disabled then.
     */
    private String currentPwd;
    /**
     * Sent as lock_time, and only by the time-lock request.
     */
    private String timeValue;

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
        return R.layout.activity_affirm_pwd;

    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        // The button stays disabled until the four-digit rule in initListener enables it.
        nextStep.setEnabled(false);
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        pwd = bundle.getString("pwd");
        from = bundle.getString("from");
        timeValue = bundle.getString("timeValue");
    }

    @Override
    protected void initListener() {
        super.initListener();
        pwdInputview.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of four enables the button and records the input. Any other
                // length disables it again.
                if (s.length() == 4){
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_white);
                    nextStep.setEnabled(true);
                    currentPwd = s.toString();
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
                // TextUtils.equals is null-safe, so an untyped or missing password counts as a
                // mismatch. If "from" matches none of the three names, a matching click does
                // nothing.
                if (TextUtils.equals(currentPwd,pwd)){
                    if (TextUtils.equals(from,"OpenTimeLockActivity")){
                        timeLockSetPwd();
                    }else if (TextUtils.equals(from,"OpenProtectionMinorsActivity")){
                        youngSetPwd();
                    }else if (TextUtils.equals(from,"InputNewPwdActivity")){
                        changeJuvenilePwd();
                    }
                }else {
                    ToastUtils.showShort("和上次输入的密码不一致");
                }
            }
        });

    }

    /**
     * 开启时间锁
     */
    private void timeLockSetPwd() {
        // Request type 1 is the time lock. It is the only request that carries lock_time.
        Map<String, Object> map = new HashMap<>();
        map.put("time_password", pwd);
        map.put("lock_time", timeValue);
        map.put("type", 1);
        AppApiService.getInstance().juvenileprotectionSetPwd(map, new NetObserver<JuvenileprotectionSetPwdBean>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);

            }

            @Override
            public void onSuccess(JuvenileprotectionSetPwdBean bean) {
                // Values are stored as strings; concatenating with "" turns a null into "null".
                SPUtils.getInstance().put("time_lock_switch", bean.getData().getTime_lock_switch() + "");
                SPUtils.getInstance().put("lock_time", bean.getData().getLock_time().getValue() + "");
                SPUtils.getInstance().put("lock_time_name", bean.getData().getLock_time().getName() + "");
                SPUtils.getInstance().put("isFirst", "false");
                Bundle bundle = new Bundle();
                bundle.putString("lock_time", bean.getData().getLock_time().getValue() + "");
                // The lock value the server returned is passed on to CloseTimeLockActivity under
                // "lock_time".
                gotoActivity(CloseTimeLockActivity.class ,true ,bundle);

                // Closes the earlier screens of this set-up flow.
                ActivityUtils.finishActivity(SetPwdActivity.class);
                ActivityUtils.finishActivity(OpenTimeLockActivity.class);
                ToastUtils.showShort(bean.getMsg()+"");

                // The lock value must be a decimal string for Long.parseLong. It is treated as
                // minutes: "40" gives 40*60*1000 = 2,400,000 ms, passed with 1000.
                MyApplication.getInstance().initTimeLockTimer(Long.parseLong(bean.getData().getLock_time().getValue())*60*1000 , 1000);
                // The timer is started only if initTimeLockTimer left a non-null instance.
                if (MyApplication.getInstance().timeLockTimer != null){
                    MyApplication.getInstance().timeLockTimer.start();
                }

            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }


    /**
     * 青少年模式 设置密码（进入青少年）
     */
    private void youngSetPwd() {
        // Type 2 is youth mode. It sends only the password, and the lock time comes back from the
        // server.
        Map<String, Object> map = new HashMap<>();
        map.put("time_password", pwd);
        map.put("type", 2);
        AppApiService.getInstance().juvenileprotectionSetPwd(map, new NetObserver<JuvenileprotectionSetPwdBean>(mthis,false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);

            }

            @Override
            public void onSuccess(JuvenileprotectionSetPwdBean bean) {
                SPUtils.getInstance().put("youth_model", bean.getData().getYouth_model()+"");
                SPUtils.getInstance().put("time_lock_switch", bean.getData().getTime_lock_switch()+"");
                SPUtils.getInstance().put("lock_time_name", bean.getData().getLock_time().getName()+"");
                SPUtils.getInstance().put("lock_time", bean.getData().getLock_time().getValue()+"");
                // Both first-use flags are cleared so later checks treat set-up as done.
                SPUtils.getInstance().put("youth_model_isFirst", "false");

                SPUtils.getInstance().put("isFirst", "false");

                gotoActivity(CloseProtectionMinorsActivity.class ,true);

                ActivityUtils.finishActivity(SetPwdActivity.class);
                ActivityUtils.finishActivity(OpenProtectionMinorsActivity.class);

                ToastUtils.showShort(bean.getMsg()+"");
                // The same minutes-to-milliseconds conversion as the time-lock flow.
                MyApplication.getInstance().initTimeLockTimer(Long.parseLong(bean.getData().getLock_time().getValue())*60*1000 , 1000);
                if (MyApplication.getInstance().timeLockTimer != null){
                    MyApplication.getInstance().timeLockTimer.start();
                }
                // Builds a window from 23:00 today to 06:00 tomorrow. Tomorrow's date comes from
                // adding 86,400,000 ms to now.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todayDate = sdf.format(TimeUtils.getNowMills());
                String tomorrowDate = sdf.format(TimeUtils.getNowMills() + 24*60*60*1000);
                try {
                    // Both strings are parsed in the default time zone. A ParseException only
                    // logs, and then beginDate and endDate are not written.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(todayDate + " 23:00:00");
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tomorrowDate + " 06:00:00");
                    SPUtils.getInstance().put("beginDate", TimeUtils.date2Millis(date));
                    SPUtils.getInstance().put("endDate", TimeUtils.date2Millis(date1));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The youth-mode timer is set up with 60000 and 1000 and started only when
                // non-null.
                MyApplication.getInstance().initYouthModelTimer(60000 , 1000);
                if (MyApplication.getInstance().youthModelTimerTimer != null){
                    MyApplication.getInstance().youthModelTimerTimer.start();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    /**
     * 更换密码
     *
     */
    private void changeJuvenilePwd() {
        Map<String, Object> map = new HashMap<>();
        // Password change uses a different endpoint and key, new_password, with no type.
        map.put("new_password", pwd);
        AppApiService.getInstance().changeJuvenilePwd(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(response.getMsg() + "");
                // Closes both earlier screens of the change flow, then this one.
                ActivityUtils.finishActivity(ChangePwdActivity.class);
                ActivityUtils.finishActivity(InputNewPwdActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

}
