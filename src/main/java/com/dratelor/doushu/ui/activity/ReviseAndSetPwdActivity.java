/*
 * Screen for setting or changing the login password. initView reads the stored isset_pwd flag:
 * when it is "1", the title changes and the old-password field is shown. The submit click sends
 * the new password, its confirmation and, if typed, the old password to changePwd. On success, a
 * one-button dialog shows the server's message; confirming it stores isset_pwd as "1" and closes
 * the screen.
 */
package com.dratelor.doushu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReviseAndSetPwdActivity extends BaseActivity {
    @BindView(R.id.ce_get_auth_code)
    EditText mLoginPwd;
    @BindView(R.id.ce_repeat_pwd)
    EditText mLoginSecondPwd;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.old_login_pwd)
    EditText mOldLoginPwd;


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
    protected int getInflaterLayout() {
        return R.layout.activity_revise_setpwd;

    }

    @Override
    protected void initView() {
        super.initView();
        if (TextUtils.equals("1", SPUtils.getInstance().getString("isset_pwd"))) {
            setUpBackToolbar(getString(R.string.modify_pwd));
            // The old-password field is only ever made visible here; otherwise its visibility
            // comes from the layout.
            mOldLoginPwd.setVisibility(View.VISIBLE);
        } else {
            setUpBackToolbar(getString(R.string.modify_login_pwd));
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSubmit.setOnClickListener(v -> {
            // The new password and its confirmation are sent untrimmed, while the old password is
            // trimmed.
            String password = mLoginPwd.getText().toString();
            String confirmPassword = mLoginSecondPwd.getText().toString();
            Map<String, Object> map = new HashMap<>();
            map.put("password", password);
            map.put("confirm_password", confirmPassword);
            // old_password is added only when the field has non-blank text, so a first-time set
            // sends just the two new values.
            if (!TextUtils.isEmpty(mOldLoginPwd.getText().toString().trim())) {
                map.put("old_password", mOldLoginPwd.getText().toString().trim());
            }
            AppApiService.getInstance().changePwd(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    CommonDialog revise = new CommonDialog(mthis);
                    // isset_pwd is set only after the user confirms, so on the next visit the
                    // screen asks for the old password.
                    revise.setReviseButton(v -> {
                        SPUtils.getInstance().put("isset_pwd", "1");
                        revise.dismiss();
                        finish();
                    }).show();
                    // The dialog is adjusted after show(): its button row is hidden and a single
                    // text button is shown instead.
                    revise.mTxt.setText("确定");
                    revise.ll.setVisibility(View.GONE);
                    revise.mTxt.setVisibility(View.VISIBLE);
                    revise.mTvTips.setText(response.getMsg());
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        });
    }
}
