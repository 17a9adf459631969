/*
 * First step of choosing a new four-digit password. A text watcher on the input view enables the
 * next button only while exactly four characters are present, keeping that entry in pwd and hiding
 * the keyboard. Tapping next sends pwd and this class's name under "from" to AffirmPwdActivity for
 * the confirmation step.
 */
package com.dratelor.doushu.ui.activity.protectionminors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.listener.MyTextWatcher;
import com.dratelor.doushu.view.PsdInputView;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 *  输入新密码
 */
public class InputNewPwdActivity extends BaseActivity {

    @BindView(R.id.pwdInputview)
    PsdInputView pwdInputview;
    @BindView(R.id.nextStep_img)
    ImageView nextStep;

    private String pwd;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("");
        // Starts disabled so next cannot fire before a full entry exists.
        nextStep.setEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        pwdInputview.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //密码满四位时，下一步图标改变，且可用
                if (s.length() == 4) {
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_white);
                    nextStep.setEnabled(true);
                    // pwd keeps the last four-character entry even after characters are deleted,
                    // but next is disabled then, so a click always carries a full entry.
                    pwd = s.toString();
                    KeyboardUtils.hideSoftInput(pwdInputview);
                } else {
                    // Any other length, such as three after a deletion, restores the gray icon and
                    // disables next.
                    nextStep.setImageResource(R.mipmap.icon_protectionminors_next_gray);
                    nextStep.setEnabled(false);
                }
            }
        });

        //下一步按钮点击事件：跳转到确认密码页面
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pwd", pwd);
                bundle.putString("from", "InputNewPwdActivity");
                gotoActivity(AffirmPwdActivity.class, false, bundle);
            }
        });

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_input_newpwd;
    }
}
