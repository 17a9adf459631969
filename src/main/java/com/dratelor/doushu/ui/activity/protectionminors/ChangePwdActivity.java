/*
 * First step of changing the minors-protection password: the user types the current four-digit
 * password. The server checks it, and on success InputNewPwdActivity opens. A reset link instead
 * asks the server about verification and, on success, opens RepresentationAuthActivity. Server
 * errors appear as toasts.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.ui.activity.RepresentationAuthActivity;
import com.dratelor.doushu.view.PsdInputView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 原密码
 */
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.pwdInputview)
    PsdInputView pwdInputview;
    @BindView(R.id.nextStep_img)
    ImageView nextStep;
    @BindView(R.id.reset_tv)
    TextView reset_tv;

    /**
     * Set only when the input reaches four characters. It keeps its last value if a digit is later
     * removed.
     */
    private String pwd;
    private String from;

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
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        // Disabled until four digits are entered.
        nextStep.setEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void initListener() {
        super.initListener();

        pwdInputview.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly four characters enable the button, store the input and hide the
                // keyboard.
                if (s.length() == 4){
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_white);
                    nextStep.setEnabled(true);
                    pwd = s.toString();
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

                // pwd stays null until four digits have been typed once, so this guards a click
                // before any full entry.
                if (!TextUtils.isEmpty(pwd)){
                checkPwd();
                }else {
                    ToastUtils.showShort("请输入密码");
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

    /**
     * Sends an empty map. Only the server's success or error decides whether the authentication
     * screen opens.
     */
    private void checkdApplyVerification() {
        HashMap<String, Object> map = new HashMap<>();

        AppApiService.getInstance().checkdApplyVerification(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                gotoActivity(RepresentationAuthActivity.class);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }


    private void checkPwd() {
        Map<String, Object> map = new HashMap<>();
        map.put("time_password", pwd);
        // InputNewPwdActivity opens only when the server accepts the entered password. A failure
        // shows the server message.
        AppApiService.getInstance().checkPwd(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The server message is shown before the new-password screen opens; concatenating
                // with "" avoids passing null.
                ToastUtils.showShort(response.getMsg() + "");
                gotoActivity(InputNewPwdActivity.class);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

}
