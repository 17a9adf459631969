/*
 * Youth mode intro screen shown while the mode is off. Its one button opens SetPwdActivity with
 * this class's name under "from", so the password screen can tell it came from the youth mode
 * path.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;

/**
 * 开启未成年保护
 */
public class OpenProtectionMinorsActivity extends BaseActivity {


    @BindView(R.id.open_adolescent_mode)
    TextView open_adolescent_mode;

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

        // Unlike OpenTimeLockActivity, no trigger time is sent, only the caller tag.
        open_adolescent_mode.setOnClickListener(view -> gotoActivity(SetPwdActivity.class, "from", "OpenProtectionMinorsActivity"));
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_open_protection_minors;
    }
}
