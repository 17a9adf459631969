/*
 * Youth mode screen reached while that mode is on, offering two actions and a back route. Turning
 * the mode off opens CloseLockPwdActivity and changing the password opens ChangePwdActivity, each
 * tagged with this class's name under "from" so the next screen can tell its caller. Both the
 * toolbar back icon and the hardware back key close any running ProtectionMinorsActivity and start
 * it afresh, so a new instance reads the stored states again.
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

public class CloseProtectionMinorsActivity extends BaseActivity {

    @BindView(R.id.close_adolescent_mode)
    TextView close_adolescent_mode;
    @BindView(R.id.modify_pwd)
    TextView modify_pwd;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        close_adolescent_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "CloseProtectionMinorsActivity");
                // CloseTimeLockActivity opens this same screen, so only the "from" value tells the
                // two callers apart.
                gotoActivity(CloseLockPwdActivity.class, false, bundle);
            }
        });

        //修改密码
        modify_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ChangePwdActivity.class, "from", "CloseProtectionMinorsActivity");
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the old instance before starting a new one means the status labels are
                // rebuilt from the stored flags instead of showing the states read earlier.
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
        // Super is still called, so the default back handling also runs after
        // ProtectionMinorsActivity is started.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_close_protection_minors;
    }
}
