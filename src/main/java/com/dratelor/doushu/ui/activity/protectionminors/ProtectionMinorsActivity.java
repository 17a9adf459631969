/*
 * Protection tools hub that shows whether the time lock and youth mode are on and routes to the
 * matching open or close screen. initView reads the "time_lock_switch" and "youth_model" flags
 * from SPUtils once, sets each status label, and keeps the flags in fields. Clicks on either row
 * branch on those cached flags, so the screens that lead back restart this activity to refresh
 * them.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.blankj.utilcode.util.SPUtils;

/**
 *  未成年保护工具页面
 */
public class ProtectionMinorsActivity extends BaseActivity {

    @BindView(R.id.time_lock_layout)
    ConstraintLayout timelocklayout;
    @BindView(R.id.protection_minors_layout)
    ConstraintLayout protectionminorslayout;
    @BindView(R.id.adolescent_model_state)
    TextView adolescent_model_state;//青少年模式状态
    @BindView(R.id.time_lock_state)
    TextView time_lock_state;//时间锁状态

    private String time_lock_switch;//时间锁开关状态 0-关 1-开
    private String youth_model;//青少年模式状态 0-关 1-开

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("未成年保护工具");
        time_lock_switch = SPUtils.getInstance().getString("time_lock_switch");
        // An empty or missing flag, or any value other than "1" or "0", leaves the label text
        // unchanged.
        if (!TextUtils.isEmpty(time_lock_switch)) {
            if (TextUtils.equals(time_lock_switch, "1")) {//开启状态
                time_lock_state.setText(getResources().getText(R.string.open));
            } else if (TextUtils.equals(time_lock_switch, "0")) {//关闭状态
                time_lock_state.setText(getResources().getText(R.string.not_open));
            }
        }

        youth_model = SPUtils.getInstance().getString("youth_model");
        if (!TextUtils.isEmpty(youth_model)) {
            if (TextUtils.equals(youth_model, "1")) {//开启状态
                adolescent_model_state.setText(getResources().getText(R.string.open));
            } else if (TextUtils.equals(youth_model, "0")) {//关闭状态
                adolescent_model_state.setText(getResources().getText(R.string.not_open));
            }
        }


    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Both rows share this handler; ButterKnife routes their clicks here by id.
     */
    @OnClick({R.id.time_lock_layout, R.id.protection_minors_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Uses the flag cached in initView, not a fresh read; an empty flag or one other than
            // "1" or "0" makes the tap do nothing.
            case R.id.time_lock_layout:
                //点击事件 前往时间锁
                if (!TextUtils.isEmpty(time_lock_switch)) {
                    if (TextUtils.equals(time_lock_switch, "1")) {
                        //时间锁是开启状态
                        Bundle bundle = new Bundle();
                        // The stored "lock_time" minutes are read at click time and passed on for
                        // CloseTimeLockActivity's description lines.
                        bundle.putString("lock_time", SPUtils.getInstance().getString("lock_time"));
                        gotoActivity(CloseTimeLockActivity.class, true, bundle);
                    } else if (TextUtils.equals(time_lock_switch, "0")) {
                        //时间锁是关闭状态
                        gotoActivity(OpenTimeLockActivity.class);
                    }
                }
                break;
            // Same pattern for youth mode: "1" opens the close screen, "0" the intro screen,
            // anything else does nothing.
            case R.id.protection_minors_layout:
                //点击事件 前往未成年保护
                if (!TextUtils.isEmpty(youth_model)) {
                    if (TextUtils.equals(youth_model, "1")) {
                        //青少年模式是开启状态
                        gotoActivity(CloseProtectionMinorsActivity.class, true);
                    } else if (TextUtils.equals(youth_model, "0")) {
                        //青少年模式是关闭状态
                        gotoActivity(OpenProtectionMinorsActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_protection_minors;
    }
}
