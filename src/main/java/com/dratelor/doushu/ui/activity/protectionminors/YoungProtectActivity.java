/*
 * Shows a blocking screen while youth mode is on, and a guardian can lift it with a four-digit
 * password. The text watcher enables the next button and fills pwd only at exactly four
 * characters. The click sends pwd, the intent's "type" extra and close_type "1" to the same
 * closeTimeLock endpoint the time-lock screen uses. On code 0 it stores the youth-mode and lock
 * switches, finishes this and related protection screens including TimeLockProtectActivity, stops
 * the youth-mode timer, opens MainActivity, and records the end time. The back key is consumed,
 * and the reset link checks guardian verification before opening RepresentationAuthActivity.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.RepresentationAuthActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 关闭青少年弹窗
 **/

public class YoungProtectActivity extends BaseActivity {

    /**
     * Guardian password box; its watcher alone controls nextStep and pwd.
     */
    @BindView(R.id.pwdInputview)
    EditText pwdInputview;
    @BindView(R.id.nextStep_img)
    ImageView nextStep;
    /**
     * Set only when the input is exactly four characters, and read by the next-button click.
     */
    private String pwd;
    @BindView(R.id.reset_tv)
    TextView reset_tv;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    /**
     * Taken from the intent's "type" extra in initData and passed on as the "type" parameter; it
     * is null if the extra is missing.
     */
    private String type;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_youngprotect;
    }

    @Override
    protected void initView() {
        super.initView();

        // Disabled at start, so nothing is sent before four characters are entered.
        nextStep.setEnabled(false);

        // A fixed sentence with no stored usage figure, still passed through Html.fromHtml like
        // the time-lock screen.
        String introduce = "青少年模式已开启，今日无法继续使用，或由监护人输入密码后使用。请合理安排使用时间";
        tv_introduce.setText(Html.fromHtml(introduce));
    }

    @Override
    protected void initData() {
        super.initData();

        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initListener() {
        super.initListener();

        pwdInputview.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four characters enable the button with the active icon. For example, "12" or
                // "12345" leaves it disabled.
                if (s.length() == 4) {
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_white_lucency);
                    nextStep.setEnabled(true);
                    pwd = s.toString();
                } else {
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_lucency);
                    nextStep.setEnabled(false);
                }
            }
        });

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pwd is null until four characters have been typed once, which blocks an empty
                // request.
                if (!TextUtils.isEmpty(pwd)) {
                    closeYoung();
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

    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK keeps the screen from being dismissed; other keys fall through to
        // the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /* 校验是否申请过监护人验证码 */
    private void checkdApplyVerification() {
        HashMap<String, Object> params = new HashMap<>();
        // An empty request whose success alone opens guardian authentication; errors only show the
        // message.
        AppApiService.getInstance().checkdApplyVerification(params, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> br) {
                gotoActivity(RepresentationAuthActivity.class);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /* 关闭并且解锁时间锁 */
    private void closeYoung() {

        // The request body matches TimeLockProtectActivity's, so the server tells the two cases
        // apart only by the type value.
        Map<String, Object> params = new HashMap<>();
        params.put("time_password", pwd);
        params.put("type", type);
        params.put("close_type", "1");
        AppApiService.getInstance().closeTimeLock(params, new NetObserver<CloseTimeLockBean>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(CloseTimeLockBean br) {
                // The toast appears for every successful call, and a null message prints as
                // "null".
                ToastUtils.showShort(br.getMsg() + "");

                // Only code 0 lifts youth mode; other codes leave the user on this screen.
                if (0 == br.getCode()) {

                    SPUtils.getInstance().put("youth_model_day_switch", br.getData().getTime_lock_day_switch() + ""); // 青少年模式每日可使用时间
                    SPUtils.getInstance().put("time_lock_switch", br.getData().getTime_lock_switch() + "");  // 时间锁开关
                    SPUtils.getInstance().put("youth_model", br.getData().getYouth_model() + ""); // 是否开启青少年模式
                    // Stored as the string "true", not a boolean.
                    SPUtils.getInstance().put("youth_model_isFirst", "true");
                    SPUtils.getInstance().put("is_relieve_lock", "1");
                    ActivityUtils.finishActivity(ProtectionMinorsActivity.class); //关闭保护模式页面
                    // Finishes the close-protection screen as well, so no protection screen stays
                    // under MainActivity.
                    ActivityUtils.finishActivity(CloseProtectionMinorsActivity.class);
                    ActivityUtils.finishActivity(TimeLockProtectActivity.class); //关闭时间锁的页面
                    // The youth-mode timer is null-checked because it may not exist.
                    if (null != MyApplication.getInstance().youthModelTimerTimer) {
                        MyApplication.getInstance().youthModelTimerTimer.stop();
                    }
                    gotoActivity(MainActivity.class, true);
                    // Also finishes the youth-mode screen referenced by the application object,
                    // when set.
                    if (null != MyApplication.getInstance().youngProtectActivity) {
                        MyApplication.getInstance().youngProtectActivity.finish();

                    }
                    // The end time is saved twice: as a formatted string and as epoch
                    // milliseconds. Each comes from its own getNowMills call, so the two can
                    // differ slightly.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = simpleDateFormat.format(TimeUtils.getNowMills());
                    SPUtils.getInstance().put("youth_model_endDate", time);
                    SPUtils.getInstance().put("youth_model_endDate_long", TimeUtils.getNowMills());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
