package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.blankj.utilcode.util.SPUtils;

/**
 * 手机号: the phone number bound to the account (masked), with the way to bind another one
 * through BindPhoneActivity.
 */
public class MinePhoneActivity extends BaseActivity {

    private static final int REQUEST_CHANGE_PHONE = 1;
    private TextView phoneText;

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_mine_phone;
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
        setUpBackToolbar("手机号");
        phoneText = findViewById(R.id.screens_phone_number);
        showPhone();
        findViewById(R.id.screens_phone_change).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // An empty type makes BindPhoneActivity change the number and come back with RESULT_OK.
            bundle.putString("type", "");
            gotoActivity(BindPhoneActivity.class, REQUEST_CHANGE_PHONE, bundle);
        });
    }

    /**
     * 13812345678 shows as 138****5678; shorter numbers show as they are.
     */
    private void showPhone() {
        String phone = SPUtils.getInstance().getString("phone");
        if (phone.length() >= 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        phoneText.setText(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE_PHONE && resultCode == RESULT_OK) {
            showPhone();
        }
    }
}
