/*
 * Signs a user in with a phone number and password. When initView finds a saved nickname it leaves
 * at once: to phone binding if no phone is saved, or to MainActivity otherwise. Only when no
 * nickname is saved does it wire up the form, where three listeners keep the login button's
 * selected look in step with isHave. A button press reruns isHave before loginPwd posts the
 * credentials. The country code passes between onActivityResult and loginPwd through the "init"
 * preferences, and a successful login saves the user under "getUser" and then routes by whether a
 * phone is present and by the saved "logincode".
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.LoginNetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.entity.response.UserInfo;
import com.dratelor.doushu.event.LoginFinishEvent;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PasswordLoginActivity extends BaseActivity {


    @BindView(R.id.tv_bar_right)
    TextView tvbarright;

    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R.id.cb_pwd_status)
    CheckBox mCbPwdStatus;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.btn_dologin)
    TextView mBtnDologin;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_content)
    LinearLayoutCompat llContent;
    @BindView(R.id.ll_pwdinput)
    LinearLayout ll_pwdinput;
    @BindView(R.id.code_login)
    TextView code_login;
    @BindView(R.id.tv_phonelogin)
    TextView tv_phonelogin;
    /**
     * Agreement box; while it is unchecked isHave stays false, so login cannot go ahead until it
     * is ticked.
     */
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Tints the status bar and places the toolbar below it; init() comes last because the
        // chained settings take effect only when it is called.
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void initView() {
        super.initView();

        // Styles the two mode labels so the password mode reads as the active one, then reveals
        // the password input row and the forgot-password link.
        code_login.setTextColor(getResources().getColor(R.color.text));

        tv_phonelogin.setTextColor(getResources().getColor(R.color.textColor7));

        ll_pwdinput.setVisibility(View.VISIBLE);


        mForgetPwd.setVisibility(View.VISIBLE);



        String name = SPUtils.getInstance().getString("nickname");

        String phone= SPUtils.getInstance().getString("phone");

        // Marks that the first launch has passed; it is written on every entry, whichever branch
        // follows, and is stored as the string "false", not a boolean.
        SPUtils.getInstance().put("firstlaunch","false");

        // A stored nickname means the user is already logged in
        if (!TextUtils.isEmpty(name)) {

            // Logged in but without a phone number: route to BindPhoneActivity with type
            // "bindphone", the same routing loginPwd uses after a login without a phone.
            if (TextUtils.isEmpty(phone)){

                Bundle bundle=new Bundle();
                bundle.putString("type","bindphone");

                gotoActivity(BindPhoneActivity.class,false,bundle);
            }else{
                gotoActivity(MainActivity.class, true);
            }



        } else {
            // Not logged in: all of the form wiring below happens only here, so in the logged-in
            // branches the inputs get no listeners.
            setUpBackToolbar("登录");

            // Shows the saved country code with a leading plus, e.g. a stored "44" displays as
            // "+44"; when none is saved, the layout's own text stays.
            if (!TextUtils.isEmpty(  SPUtils.getInstance("init").getString("countrycode"))){

                textView.setText("+"+SPUtils.getInstance("init").getString("countrycode"));
            }

            // Switches the password between plain and masked text. Changing the transformation
            // moves the cursor, so setSelection puts it back at the end; e.g. after 6 typed
            // characters the cursor returns to index 6.
            mCbPwdStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtPwd.setSelection(mEtPwd.getText().length());
            });

            // This listener and the two text watchers below rerun isHave on every change, so the
            // button looks active only while both fields are filled and the box is ticked.
            // Selected state changes only the look and clicks still arrive, which is why onClick
            // checks isHave again.
            cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isHave()) {
                        mBtnDologin.setSelected(true);
                    } else {
                        mBtnDologin.setSelected(false);
                    }
                }
            });

            mEtTel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (isHave()) {
                        mBtnDologin.setSelected(true);
                    } else {
                        mBtnDologin.setSelected(false);
                    }
                }
            });
            mEtPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (isHave()) {
                        mBtnDologin.setSelected(true);
                    } else {
                        mBtnDologin.setSelected(false);
                    }

                }
            });
            tvbarright.setVisibility(View.VISIBLE);

            tvbarright.setText("注册");

        }

    }


    /**
     * Sends the typed phone and password exactly as entered, without trimming, together with the
     * country code, and shows a progress dialog until the reply arrives.
     */
    private void loginPwd() {
        String phone = mEtTel.getText().toString();
        String password = mEtPwd.getText().toString();
        showDialog("正在登录中...", false);


        Map<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);

        // Falls back to "86" when no country code is saved; a saved "1" is sent as "1".
        map.put("phone_code",  TextUtils.isEmpty( SPUtils.getInstance("init").getString("countrycode"))?"86":SPUtils.getInstance("init").getString("countrycode"));


        AppApiService.getInstance().accountLogin(map, new LoginNetObserver<BaseResponse<com.dratelor.doushu.entity.response.User>>(
                        mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Adds the request's subscription to the activity's disposable set.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<com.dratelor.doushu.entity.response.User> baseResponse) {


                        // The dialog is closed before any routing so it does not stay on top of
                        // the next screen.
                        dismissDialog();

                        UmengPushUtil.getInstance().addAlias();

                        com.dratelor.doushu.entity.response.User user = baseResponse.getData();
                        // A login without a phone goes to phone binding, and saveUserInfo is
                        // skipped in that case.
                        if (TextUtils.isEmpty(user.getPhone())){

                            Bundle bundle=new Bundle();
                            bundle.putString("type","bindphone");

                            gotoActivity(BindPhoneActivity.class,false,bundle);
                        }else {
                            MyApplication.getInstance().saveUserInfo(user);

                            String logincode=SPUtils.getInstance().getString("logincode");

                            // A logincode of "1002" or "1003" opens MainActivity; any other value,
                            // including none saved, posts LoginFinishEvent and closes this screen,
                            // so subscribers to that event decide what comes next.
                            if (TextUtils.equals("1002",logincode)||TextUtils.equals("1003",logincode)){
                                gotoActivity(MainActivity.class, true);
                            }else{
                                EventBus.getDefault().post(new LoginFinishEvent());
                                finish();
                            }



                        }

                        // Runs after either branch, so the reduced profile (id, nickname, avatar,
                        // gender, phone) is saved as JSON under "getUser" even while phone binding
                        // is still pending.
                        UserInfo user_info = new UserInfo();
                        user_info.setUser_id(user.getUser_id());
                        user_info.setNickname(user.getNickname());
                        user_info.setAvatar(user.getAvatar());
                        user_info.setGender(user.getGender());
                        user_info.setPhone(user.getPhone());
                        String json = GsonUtils.getInsatance().beanToJson(user_info);
                        SPUtils.getInstance().put("getUser", json);

                    }

                    @Override
                    public void onError(int code, String msg) {

                        // Only the progress dialog is closed here; the form keeps its input so the
                        // user can try again.
                        dismissDialog();



                    }

                });

    }

    /**
     * A single handler for every tappable view, with each case matched on the clicked view's id.
     */
    @OnClick({R.id.tv_bar_right, R.id.tv_forget_pwd, R.id.btn_dologin, R.id.textView, R.id.tv_switch_login,R.id.tv_reg_protocol,R.id.tv_reg_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_right:


                Bundle bundleactivity = new Bundle();

                // RegisterAndForgetPwdActivity serves both registration and forgotten passwords;
                // the "flag" extra, "register" or "forgetpwd", picks the mode.
                bundleactivity.putString("flag","register");


                gotoActivity(RegisterAndForgetPwdActivity.class,false,bundleactivity);


                break;

            case R.id.tv_reg_private:

                // Opens the privacy policy address saved in the "init" preferences, passing an
                // empty string when none is stored.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("privacy_protocol",""), this, "", false);
                break;
            case R.id.tv_reg_protocol:


                // Opens the registration agreement address from the "init" preferences, passing an
                // empty string when none is stored.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("reg_protocol",""), this, "", false);

                break;



            // tv_switch_login switches to the SMS code sign-in.
            case R.id.tv_switch_login:

                gotoActivity(IdentityCodeActivity.class);

                break;

            case R.id.tv_forget_pwd:

                Bundle bundle = new Bundle();

                bundle.putString("flag","forgetpwd");


                gotoActivity(RegisterAndForgetPwdActivity.class,false,bundle);


                break;

            case R.id.btn_dologin:
                // Checked again here because the button still receives clicks when it is not
                // selected.
                if (isHave()) {
                    loginPwd();
                }
                break;

            case R.id.textView:
                // Opens the country list; its result comes back through onActivityResult under
                // request code 291.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country list is opened with request code 291 and returns the picked code with 292.
        if (resultCode == ChooseCountryListActivity.RESULT_COUNTRY && requestCode == 291) {
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            // Saving under "init" "countrycode" makes loginPwd send the chosen code, and the next
            // visit shows it again.
            SPUtils.getInstance("init").put("countrycode", code);
        }
    }

    /**
     * True only when the phone and password are both non-empty and the agreement box is ticked;
     * there is no length or format check, so a single space in each field passes.
     */
    private boolean isHave() {

        if (TextUtils.isEmpty(mEtTel.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
            return false;
        }

        if (!cb_agree.isChecked()){
            return false;
        }
        return true;


    }


}
