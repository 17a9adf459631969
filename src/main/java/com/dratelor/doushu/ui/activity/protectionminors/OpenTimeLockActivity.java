/*
 * Time lock setup screen shown while the lock is off. It keeps a trigger time in minutes, starting
 * at 60, which the user can change by opening TimeListActivity for a result; the returned label
 * goes into the view and the returned minutes into timeValue. Tapping open forwards timeValue and
 * this class's name under "from" to SetPwdActivity.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;

/**
 * 开启时间锁
 */
public class OpenTimeLockActivity extends BaseActivity {

    @BindView(R.id.open_time_lock)
    TextView open_time_lock;
    @BindView(R.id.time_lock_layout)
    ConstraintLayout time_lock_layout;
    @BindView(R.id.triggering_time_tv)
    TextView triggering_time_tv;

    private String timeValue = "60";//默认为一小时

    public static final int TIMELOCK_TIME = 99;//设置触发时间requestCode

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
    }

    @Override
    protected void initListener() {
        super.initListener();

        //开启
        open_time_lock.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("timeValue", timeValue);
            bundle.putString("from", "OpenTimeLockActivity");
            gotoActivity(SetPwdActivity.class, false, bundle);
        });

        //设置触发时间
        time_lock_layout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The label currently shown is passed as "time"; the reply arrives in onActivityResult
            // under TIMELOCK_TIME.
            bundle.putString("time", triggering_time_tv.getText().toString());
            gotoActivity(TimeListActivity.class, false, bundle, TIMELOCK_TIME);
        });

    }

    //设置触发时间回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent for this request is applied, while a
        // null Intent is ignored.
        if (requestCode == TIMELOCK_TIME && data != null) {
            String timeName = data.getStringExtra("timeName");
            // timeValue is replaced even when the extra is absent, becoming null, while the label
            // only changes for a non-empty timeName.
            timeValue = data.getStringExtra("timeValue");
            if (!TextUtils.isEmpty(timeName)) {
                triggering_time_tv.setText(timeName);
            }
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_open_timelock;
    }
}
