/*
 * Time lock screen shown while the lock is on, displaying the trigger time in minutes passed in by
 * the caller. The value arrives under "lock_time" in parseInt and is written into two description
 * lines in initView, so parseInt must have stored it first. Turning the lock off opens
 * CloseLockPwdActivity and changing the password opens ChangePwdActivity, each with this class's
 * name under "from". The back icon and the back key both replace ProtectionMinorsActivity with a
 * new instance so it reloads its stored states.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 关闭时间锁
 */
public class CloseTimeLockActivity extends BaseActivity {

    @BindView(R.id.close_time_lock)
    TextView close_time_lock;
    @BindView(R.id.modify_pwd)
    TextView modify_pwd;
    @BindView(R.id.tv_introduce1)
    TextView tv_introduce1;
    @BindView(R.id.tv_introduce2)
    TextView tv_introduce2;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Minutes as text; null if the caller's bundle lacks the key.
     */
    private String lock_time;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // With lock_time "30" both lines embed 30 as the minute count; a null value is
        // concatenated as the text null.
        tv_introduce1.setText("当前触发时间为" + lock_time + "分钟");
        tv_introduce2.setText("时间锁已开启，单日使用时长超过" + lock_time + "分钟， 需要输入密码才能继续使用");
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        //已设定的触发时间
        lock_time = bundle.getString("lock_time");
    }

    @Override
    protected void initListener() {
        super.initListener();

        //关闭时间锁
        close_time_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "CloseTimeLockActivity");
                // Same target as the youth-mode close action; the "from" value is what
                // distinguishes this caller.
                gotoActivity(CloseLockPwdActivity.class, false, bundle);
            }
        });

        //修改密码
        modify_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ChangePwdActivity.class, "from", "CloseTimeLockActivity");
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(ProtectionMinorsActivity.class);
                gotoActivity(ProtectionMinorsActivity.class, true);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //未成年保护工具页面
            ActivityUtils.finishActivity(ProtectionMinorsActivity.class);
            gotoActivity(ProtectionMinorsActivity.class, true);

        }
        // The default back handling still runs after ProtectionMinorsActivity is restarted.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_close_timelock;
    }
}
