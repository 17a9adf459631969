/*
 * Lets the user edit either their nickname or their signature, chosen by whether a non-empty
 * "username" extra arrived in the bundle. parseInt reads the extras, initView shows the matching
 * input group and seeds it with the current value, and initListener wires the save action and the
 * signature character counter. Saving sends a single field to saveInfo. On success the value is
 * cached in SPUtils, an UpdatePersonalInfoEvent naming that field is posted, and the screen closes
 * with RESULT_OK.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.entity.response.bean.NextRenickTimeBean;
import com.dratelor.doushu.event.UpdatePersonalInfoEvent;
import com.dratelor.doushu.utils.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReviseUserInfoActivity extends BaseActivity {

    @BindView(R.id.et_revise)
    TextInputEditText mEtRevise;
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.ll_revise_name)
    LinearLayout mLlReviseName;
    @BindView(R.id.ll_revise_sign)
    RelativeLayout mLlReviseSign;
    @BindView(R.id.txt_nums_limit)
    TextView mTxtNumsLimit;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Initial nickname from the extras. Being non-empty selects nickname mode in initView, in the
     * save click and in its success callback alike.
     */
    private String username;
    /**
     * nickname and signVal are captured when save is tapped, so the success callback caches
     * exactly the text that was sent.
     */
    private String nickname;
    private String sign;
    private String signVal;
    @BindView(R.id.et_sign)
    TextInputEditText mEtSign;

    @Override
    protected void initImmersionBar() { //设置沉浸式
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)//状态栏背景颜色
                .statusBarDarkFont(false, 0.3f)//状态栏字体深色不透明度
                .navigationBarColor(R.color.black)                          //底部导航背景颜色
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // getString gives null for a missing key, which TextUtils.isEmpty treats as empty, so a
        // bundle without "username" opens the signature editor.
        username = bundle.getString("username");
        sign = bundle.getString("sign");
    }

    @Override
    protected void initView() {
        super.initView();
        String title;
        // The mode test is repeated in the save handler, so both places must agree on what selects
        // nickname editing.
        if (!TextUtils.isEmpty(username)) {
            //展示昵称
            title = getString(R.string.revise_nickname);
            setUpBackToolbar(title);
            mLlReviseName.setVisibility(View.VISIBLE);
            mLlReviseSign.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(username)) {
                mEtRevise.setText(username);
                // Places the cursor after the last character so typing appends; for "Ann" the
                // selection lands at 3.
                mEtRevise.setSelection(username.length());
            } else {
                mEtRevise.setText("");
                mEtRevise.setSelection(0);
            }
            // The server tip shown in tvPrompt is requested only in nickname mode.
            getPrompt();
        } else {
            //展示签名
            title = getString(R.string.revise_sign);
            setUpBackToolbar(title);
            mLlReviseName.setVisibility(View.GONE);
            mLlReviseSign.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(sign)) {
                mEtSign.setText(sign);
                int length = sign.length();
                // The counter is the string's char count against 250; a 12-character signature
                // reads "12/250".
                mTxtNumsLimit.setText(length + "/250");
                mEtSign.setSelection(sign.length());
            } else {
                mEtSign.setText("");
                mTxtNumsLimit.setText("0/250");
                mEtSign.setSelection(0);
            }
        }

        // The save button is shown in both modes.
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText(getString(R.string.save));

    }

    private void getPrompt() {
        AppApiService
                .getInstance()
                .nextRenickTime(null, new NetObserver<BaseResponse<NextRenickTimeBean>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Registers the request's subscription with the activity's composite so it
                        // is tracked with the screen's other requests.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<NextRenickTimeBean> response) {
                        // Shows the tip text from the response data. onError is empty, so on
                        // failure the prompt keeps its layout text.
                        tvPrompt.setText(response.getData().getTip());
                    }

                    @Override
                    public void onError(int errCode, String msg) {

                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTvBarRight.setOnClickListener(view -> {
            // Exactly one key is sent: "nickname" in nickname mode, otherwise "sign".
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(username)) {
                nickname = mEtRevise.getText().toString();
                params.put("nickname", nickname);
            } else {
                signVal = mEtSign.getText().toString();
                params.put("sign", signVal);
            }
            AppApiService.getInstance()
                    .saveInfo(params, new NetObserver<BaseResponse<User>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<User> response) {
                            if (!TextUtils.isEmpty(username)) {
                                // Caches the new value under the same key that was sent to the
                                // server. The posted event names that key so subscribers know
                                // which field changed.
                                SPUtils
                                        .getInstance()
                                        .put("nickname", StringUtils.getInsatance().getNullProcessing(nickname));
                                EventBus.getDefault().post(new UpdatePersonalInfoEvent("nickname"));
                                ToastUtils.showShort("修改昵称成功");
                            } else {
                                SPUtils
                                        .getInstance()
                                        .put("sign", StringUtils.getInsatance().getNullProcessing(signVal));
                                EventBus.getDefault().post(new UpdatePersonalInfoEvent("sign"));
                                ToastUtils.showShort("修改签名成功");
                            }
                            // RESULT_OK with an empty Intent tells the caller the save succeeded.
                            // On error nothing runs, so the screen stays open with the typed text.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        public void onError(int errCode, String msg) {

                        }
                    });
        });

        mEtSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit; deleting one character from "0123" shows "3/250".
                // The watcher only reports the length and does not trim the text.
                int length = editable.toString().length();
                mTxtNumsLimit.setText(length + "/250");
            }
        });


    }

    @Override
    protected int getInflaterLayout() {
        // This layout must contain every view ID bound by the generated binder, or binding throws.
        return R.layout.activity_reviseuserinfo;
    }
}
