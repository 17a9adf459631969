/*
 * Runs the second step of the password reset: it receives the phone number and verification code
 * from the first screen, lets the user type the new password twice, and sends both entries with
 * the saved country calling code to the reset API. Every edit in either field restyles the submit
 * button through setState, and a click checks the form again before resetPwd compares the two
 * entries. On success, a dialog shows the server message and its button finishes the screen with
 * RESULT_OK, which the first step answers by closing too.
 */
package com.dratelor.doushu.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.view.CommonDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RegisterAndForgetPwd2Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.edt_repeat_pwd)
    EditText mEdtRepeatPwd;
    @BindView(R.id.edt_reg_pwd)
    EditText mEdtPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Phone number and code from the first step; both are sent unchanged with the reset request
     * and stay null if the bundle never supplied them.
     */
    private String tel, tvCode;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_register_and_forget_pwd;
    }

    @Override
    @OnClick({ R.id.tv_register})
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.tv_register:
                // With either field empty, the click does nothing and shows no message.
                if (isFormComplete()){
                    resetPwd();
                }

                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.forget_password));
        // Both watchers call setState after every edit, so the button style tracks the form
        // whichever field changes.
        mEdtRepeatPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               setState();

            }
        });
        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setState();

            }
        });

    }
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
    protected void parseInt(Bundle bundle){
        super.parseInt(bundle);
        // The current field value is the default, so a missing key leaves tel unchanged rather
        // than overwriting it.
        tel = bundle.getString("phone",tel);
        tvCode =bundle.getString("code",tvCode);


    }



    /**
     * The selected state only styles the button. onClick checks isFormComplete again before submitting
     * anything.
     */
    private void setState(){
        if (isFormComplete()){
            tvRegister.setSelected(true);
        }else {
            tvRegister.setSelected(false);
        }
    }

    /**
     * 重置密码
     */
    public void resetPwd(){


        String tvRepeatPwd = mEdtRepeatPwd.getText().toString();
        String tvPwd = mEdtPwd.getText().toString();
        // Mismatched entries only show a toast; no request is built or sent.
        if(!TextUtils.equals(tvPwd,tvRepeatPwd)){
            ToastUtils.showShort("两次密码不一致！");
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("phone",tel);
        map.put("code",tvCode);
        map.put("password",tvPwd);
        // phone_code falls back to "86" when no "countrycode" is saved in the "init" preferences,
        // for example when the user never picked a country on the first screen.
        map.put("phone_code",TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))?"86":SPUtils.getInstance("init").getString("countrycode"));
        map.put("confirm_password",tvRepeatPwd);
        AppApiService.getInstance()
                .resetPwd(map, new NetObserver<BaseResponse>(mthis,false) {

                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        String msg = result.getMsg();
                        CommonDialog dialog = new CommonDialog(mthis);
                        // The dialog button, not the request callback, ends the screen: it
                        // dismisses the dialog, sets RESULT_OK and finishes.
                        dialog.setReviseButton(view -> {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }).show();
                        // These are set after show(): mTxt is labelled 确定 and made visible, ll is
                        // hidden, and mTvTips shows the message the server returned.
                        dialog.mTxt.setText("确定");
                        dialog.ll.setVisibility(View.GONE);
                        dialog.mTxt.setVisibility(View.VISIBLE);
                        dialog.mTvTips.setText(msg);

                    }

                    @Override
                    public void onError(int code, String message) {
                        // Every failure shows the same fixed toast; the server's code and message
                        // are not shown to the user.
                        ToastUtils.showShort("忘记密码重置失败！");
                    }
                });
    }

    private boolean isFormComplete() {
        // Tests only that both fields are non-empty; whether they match is left to resetPwd.
        return !TextUtils.isEmpty(mEdtPwd.getText().toString())&&!TextUtils.isEmpty(mEdtRepeatPwd.getText().toString());
    }
}
