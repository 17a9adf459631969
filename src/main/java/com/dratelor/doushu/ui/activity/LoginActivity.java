/*
 * Runs the login screen, which offers SMS-code login, password login, and third-party login
 * through the QQ SDK or the Umeng social API for WeChat, and which skips itself when a nickname is
 * already stored. onClick sends each tap to loginCode, loginPwd or sendCode; each of these posts a
 * form map to AppApiService and sends the returned User on to MainActivity or BindPhoneActivity.
 * QQ login runs as a chain: loginListener, then initOpenidAndToken, getUnionId and updateUserInfo,
 * and the server's User comes back as an UmengLoginEvent that onEvent routes. The SMS countdown
 * goes through handler and handleMessage, which share the result counter and countdownDisposable,
 * while logintype (0 password, 1 code) decides which input is shown and checked.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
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
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.BindPhoneResponse;
import com.dratelor.doushu.entity.response.CityChooseResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.event.CloseDialogEvent;
import com.dratelor.doushu.event.LoginFinishEvent;
import com.dratelor.doushu.event.UmengLoginEvent;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.UMengUtil;
import com.dratelor.doushu.utils.Util;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one click listener for the controls wired in initListener, with onClick switching on
 * the view id, and receives login events through onEvent.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, IEventBus {


    @BindView(R.id.tv_reg_getcode)
    TextView tv_reg_getcode;

    @BindView(R.id.code_login)
    TextView code_login;

    @BindView(R.id.tv_phonelogin)
    TextView tv_phonelogin;

    @BindView(R.id.tv_reg_protocol)
    TextView tvRegProtocol;

    @BindView(R.id.tv_bar_right)
    TextView tvbarright;

    @BindView(R.id.btn_dologin)
    TextView mBtnDologin;

    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;

    @BindView(R.id.et_code)
    TextInputEditText et_code;

    @BindView(R.id.cb_pwd_status)
    CheckBox mCbPwdStatus;

    @BindView(R.id.et_pwd)
    TextInputEditText mEtPwd;

    @BindView(R.id.iv_other_login_qq)
    ImageView mBtnQqLogin;

    @BindView(R.id.iv_other_login_wechat)
    ImageView mBtnWxLogin;

    @BindView(R.id.ll_user_xy)
    LinearLayout mLlUserXy;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @BindView(R.id.ll_codeinput)
    LinearLayout ll_codeinput;

    @BindView(R.id.ll_pwdinput)
    LinearLayout ll_pwdinput;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.ll_content)
    LinearLayoutCompat llContent;

    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Created only in initView's branch that shows the form; when it stays null, sendCode
     * re-enables the code button instead of starting a countdown.
     */
    private BaseActivity.MyHandler<LoginActivity> handler;

    /**
     * Created in initView; initOpenidAndToken later gives it the token and openid that getUnionId
     * and updateUserInfo need for a valid session.
     */
    private Tencent mTencent;
    private UserInfo mInfo;
    /**
     * Set from the QQ authorization reply and sent as "openid" with the QQ profile in
     * updateUserInfo.
     */
    private String openId;
    private String loginout;
    /**
     * Read by isFormComplete and the login button and switched by the code_login and tv_phonelogin
     * taps; because it starts at 1, initView always lands in code mode.
     */
    private int logintype = 1;//1表示快捷登录 0表示 密码登录
    /**
     * Obtained in initView, fed every activity result in onActivityResult, and released in
     * onDestroy.
     */
    private UMShareAPI umShareAPI;
    /**
     * Set only when QQ or WeChat login starts; the password and code paths call showDialog without
     * keeping the result and close it with dismissDialog.
     */
    private SweetAlertDialog progressDialog;

    /**
     * Seconds left in the SMS countdown; seeded in handleMessage from the server's limit and
     * lowered by one on each tick.
     */
    private  int result;

    /**
     * Holds the running countdown so onDestroy can stop it.
     */
    private Disposable countdownDisposable;

    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();;


    /**
     * Gets the QQ authorization reply; BaseUiListener filters out null and empty replies first,
     * and the token must be stored before getUnionId, whose session check depends on it.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            getUnionId();
        }
    };

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Several handlers can claim a result: the QQ SDK takes its login request code, Umeng
        // takes the WeChat authorization, and the country picker is matched by RESULT_COUNTRY plus
        // request code 291, the code onClick passes.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (umShareAPI != null) {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }

        //增加选择地区的回调
        if (resultCode == ChooseCountryListActivity.RESULT_COUNTRY && requestCode == 291) {
            // The picked code is shown with a plus, so "44" reads "+44", and is saved under
            // "countrycode" in the "init" preferences, where sendCode, loginCode and loginPwd read
            // it.
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            SPUtils.getInstance("init").put("countrycode",code);
        }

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

        // Created before the branch below so the QQ client and the first mInfo exist even when the
        // screen is skipped; updateUserInfo later replaces mInfo.
        mTencent = Tencent.createInstance("1106848154", this.getApplicationContext());
        mInfo = new UserInfo(this, mTencent.getQQToken());

        // Since nothing changes logintype before this point, the else branch runs: the code input
        // shows and code_login gets the highlighted color.
        if(logintype == 0){
            code_login.setTextColor(getResources().getColor(R.color.text));
            tv_phonelogin.setTextColor(getResources().getColor(R.color.textColor7));
            ll_pwdinput.setVisibility(View.VISIBLE);
            ll_codeinput.setVisibility(View.GONE);

        }else{
            code_login.setTextColor(getResources().getColor(R.color.textColor7));
            tv_phonelogin.setTextColor(getResources().getColor(R.color.textColor3));
            ll_pwdinput.setVisibility(View.GONE);
            ll_codeinput.setVisibility(View.VISIBLE);
            logintype = 1;

        }

        if (getIntent() != null) {
            loginout = getIntent().getStringExtra("loginout");
        }
        umShareAPI = UMShareAPI.get(this);

        // A stored nickname means an earlier login: with a stored phone the user goes straight to
        // MainActivity, without one to BindPhoneActivity with type "bindphone". "firstlaunch" is
        // set to "false" each time this runs.
        String nickName = SPUtils.getInstance().getString("nickname");
        String phone = SPUtils.getInstance().getString("phone");
        SPUtils.getInstance().put("firstlaunch", "false");

        if (!TextUtils.isEmpty(nickName)) {//判断本地是否有昵称

            if (!TextUtils.isEmpty(phone)) {
                gotoActivity(MainActivity.class, true);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                gotoActivity(BindPhoneActivity.class, false, bundle);
            }

        } else {
            // Only this branch sets the toolbar, the saved country prefix, the countdown handler
            // and the "password login" button on the bar.
            setUpBackToolbar("登录");

            if(!TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))){
                textView.setText("+"+SPUtils.getInstance("init").getString("countrycode"));
            }

            handler = new MyHandler<LoginActivity>(this); //倒计时

            tvbarright.setVisibility(View.VISIBLE);
            tvbarright.setText("密码登录");

        }

    }

    /**
     * Needs the valid QQ session set up by initOpenidAndToken, and does nothing without one; a
     * found union id goes on to updateUserInfo, and each failure branch closes progressDialog.
     */
    private void getUnionId(){
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    ToastUtils.showShort("获取UnionId失败"+e.toString());
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onComplete(final Object response) {
                    if (response != null) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            // A reply with no "unionid" key makes getString throw, which lands in
                            // the catch and shows the same "no unionid" toast as a null reply.
                            String unionid = jsonObject.getString("unionid");
                            Log.d("zjp", "unionid=" + unionid);
                            updateUserInfo(unionid);
                        } catch (Exception e) {
                            ToastUtils.showShort("no unionid");
                            if(progressDialog != null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }else{
                        ToastUtils.showShort("no unionid");
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            };
            // This local mInfo hides the field of the same name, so the field's UserInfo is left
            // as it was.
            UnionInfo mInfo = new UnionInfo(this, mTencent.getQQToken());
            mInfo.getUnionId(listener);
        }
    }

    /**
     * listener
     **/
    @Override
    protected void initListener() {
        super.initListener();
        // textView shows the country prefix, and tapping it opens the country picker.
        textView.setOnClickListener(this);
        mBtnDologin.setOnClickListener(this);
        tvbarright.setOnClickListener(this);
        mBtnQqLogin.setOnClickListener(this);
        mBtnWxLogin.setOnClickListener(this);
        mLlUserXy.setOnClickListener(this);
        code_login.setOnClickListener(this);
        tvRegProtocol.setOnClickListener(this);
        tv_phonelogin.setOnClickListener(this);
        tv_reg_getcode.setOnClickListener(this);


        // Switches between plain and masked text, then moves the cursor back to the end of the
        // password.
        mCbPwdStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEtPwd.setSelection(mEtPwd.getText().length());
        });


        // Each of these listeners refreshes the login button's selected state through isFormComplete. The
        // password field has no watcher, so in password mode the look updates only from the phone,
        // code and agreement inputs.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isFormComplete()) {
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
                if (isFormComplete()) {
                    mBtnDologin.setSelected(true);
                } else {
                    mBtnDologin.setSelected(false);
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormComplete()) {
                    mBtnDologin.setSelected(true);
                } else {
                    mBtnDologin.setSelected(false);
                }
            }
        });

    }


    /**
     * Routes the server result of third-party login: unregistered users ("1") go to
     * BindPhoneActivity as "bindphone", and registered users who need a phone go as
     * "user_bindphone", both with the User attached. Otherwise the user is saved, and MainActivity
     * opens when the stored "logincode" is "1002" or "1003"; for any other value this screen
     * finishes.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {

        if (event != null) {

            if (event instanceof UmengLoginEvent) {

                dismissDialog();

                // The user is read without a null check; updateUserInfo posts this event only with
                // a non-null User.
                User user = ((UmengLoginEvent) event).getUser();

                String need_phone = user.getNeed_phone();

                if (TextUtils.equals(user.getUnregistered(),"1")) {//说明未注册  跳转到注册页面（填写绑定手机号）
                    Bundle bundle = new Bundle();
                    bundle.putString("type","bindphone");
                    bundle.putSerializable("user",user);
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                }else{

                    if(TextUtils.equals(need_phone,"1")){

                        Bundle bundle = new Bundle();
                        bundle.putString("type","user_bindphone");
                        bundle.putSerializable("user",user);
                        gotoActivity(BindPhoneActivity.class, false, bundle);

                    }else{
                        MyApplication.getInstance().saveUserInfo(user);

                        //判断包的值
                        String loginCode = SPUtils.getInstance().getString("logincode");

                        if(TextUtils.equals("1002",loginCode)||TextUtils.equals("1003",loginCode)){//登录成功直接跳转主页面
                            gotoActivity(MainActivity.class, true);
                        }else{
                            finish();
                        }

                    }

                }

                // This runs on every branch, the bind-phone ones too: a reduced UserInfo holding
                // id, nickname, avatar, gender and phone is turned into JSON and stored under
                // "getUser".
                com.dratelor.doushu.entity.response.UserInfo  mUser = new com.dratelor.doushu.entity.response.UserInfo();
                mUser.setUser_id(user.getUser_id());
                mUser.setNickname(user.getNickname());
                mUser.setAvatar(user.getAvatar());
                mUser.setGender(user.getGender());
                mUser.setPhone(user.getPhone());
                String jsonadd = GsonUtils.getInsatance().beanToJson(mUser);
                SPUtils.getInstance().put("getUser",jsonadd);

            } else if (event instanceof CloseDialogEvent) {

                // Lets other code close the login spinner or this screen by posting an event
                // instead of holding a reference to it.
                dismissDialog();

            } else if (event instanceof LoginFinishEvent) {

                finish();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        umShareAPI.release();
        // Disposing stops the countdown ticks, so they no longer set text on this screen's views
        // after it is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @OnClick(R.id.textView)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //下一步跳转到短信验证码
            case R.id.btn_dologin:
                // The click checks isFormComplete again, so the selected state only changes the look and
                // never lets an incomplete form through.
                if (isFormComplete()) {
                    if(logintype == 0){
                         loginPwd();
                    }else{
                        loginCode();
                    }
                }
                break;

            //qq登录
            case R.id.iv_other_login_qq:
                // Both third-party buttons need the agreement box ticked; the dialog is kept in
                // progressDialog so the QQ listeners can close it.
                if (cb_agree.isChecked()) {
                    progressDialog = showDialog("正在授权登录",false);
                    mTencent.login(this, "all", loginListener);
                } else {
                    ToastUtils.showShort("请阅读并同意相关协议");
                }
                break;
            //微信登录
            case R.id.iv_other_login_wechat:
                if (cb_agree.isChecked()) {
                    // WeChat login starts only when Util reports the app is installed; otherwise a
                    // toast explains why.
                    boolean isInstaller = Util.isWeixinAvilible();
                    if (isInstaller) {
                        progressDialog = showDialog("正在授权登录",false);
                        // The dialog is passed to UMengUtil so that path can close it.
                        UMengUtil.loginPlatForm(mthis, SHARE_MEDIA.WEIXIN, umShareAPI, "loginByThrid", progressDialog);

                    } else {
                        ToastUtils.showShort("你没有安装微信");
                    }
                } else {
                    ToastUtils.showShort("请阅读并同意相关协议");
                }
                break;
            case R.id.textView:
                // Request code 291 must match the check in onActivityResult that reads the chosen
                // country.
                gotoActivity(ChooseCountryListActivity.class,291);
                break;
            //密码登录
            case R.id.tv_bar_right:
                // Opens a separate PasswordLoginActivity, unlike tv_phonelogin, which switches
                // this screen into password mode.
                gotoActivity(PasswordLoginActivity.class);
                break;

           //快捷登录
            case R.id.code_login:
                // Same state as initView's code-mode branch: code input shown, password input
                // hidden, logintype 1.
                code_login.setTextColor(getResources().getColor(R.color.textColor7));
                tv_phonelogin.setTextColor(getResources().getColor(R.color.textColor3));
                ll_pwdinput.setVisibility(View.GONE);
                ll_codeinput.setVisibility(View.VISIBLE);
                logintype = 1;

                break;

            //密码登录
            case R.id.tv_phonelogin:
                // Password mode: the password input shows and logintype becomes 0, so
                // isFormComplete and the login button use the password.
                code_login.setTextColor(getResources().getColor(R.color.textColor3));
                tv_phonelogin.setTextColor(getResources().getColor(R.color.textColor7));
                ll_pwdinput.setVisibility(View.VISIBLE);
                ll_codeinput.setVisibility(View.GONE);
                logintype = 0;

                break;

            //获取验证码
            case R.id.tv_reg_getcode:
                 sendCode();
                break;

            //用户隐私政策
            case R.id.tv_reg_private:
                // Opens the URL stored in the "init" preferences, or an empty string when none is
                // stored.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("privacy_protocol", ""), this, "", false);
                break;

            //用户协议
            case R.id.tv_reg_protocol:
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("reg_protocol", ""), this, "", false);
                break;


            default:
                break;
        }
    }


    /**
     * Token and expiry are given to mTencent only when all three values are non-empty, and
     * getUnionId's isSessionValid check depends on that. A missing key throws, the error is only
     * printed, and getUnionId then finds no session.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {

                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the QQ profile. If the reply has "figureurl", it sends type "qq", openid, nickname,
     * avatar, gender and the union id as "uuid" to otherLogin, and a non-null User is posted as
     * UmengLoginEvent so onEvent does the routing.
     */
    private void updateUserInfo(final String unionid) {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                }

                @Override
                public void onComplete(final Object response) {
                    // The profile reply is handled on a new background thread.
                    new Thread() {
                        @Override
                        public void run() {

                            JSONObject json = (JSONObject) response;
                            if (json.has("figureurl")) {
                                try {
                                    Map<String, Object> map = new HashMap<>();
                                    // Gender comes as Chinese text: "男" becomes "1", "女" becomes
                                    // "2", and any other value is sent unchanged.
                                    String gender = (String) json.get("gender");
                                    if("男".equals(gender)){
                                        gender = "1";
                                    }else if("女".equals(gender)){
                                        gender = "2";
                                    }

                                    map.put("type","qq");
                                    String nickname = (String) json.get("nickname");
                                    // The avatar sent is the "figureurl_qq" value, not
                                    // "figureurl", which is only used to check that a profile came
                                    // back.
                                    String qq_figureurl = (String) json.get("figureurl_qq");

                                    map.put("openid",openId);
                                    map.put("nickname",nickname);
                                    map.put("avatar",qq_figureurl);
                                    map.put("gender",gender);
                                    map.put("uuid",unionid);

                                    AppApiService.getInstance().otherLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis,false) {
                                        @Override
                                        public void disposable(Disposable disposable) {
                                            addCompositeDisposable(disposable);
                                        }

                                        @Override
                                        public void onSuccess(BaseResponse<User> response) {

                                            if(progressDialog != null && progressDialog.isShowing()){
                                                progressDialog.dismiss();
                                            }

                                            User user = response.getData();
                                            if(user!=null){
                                                EventBus.getDefault().post(new UmengLoginEvent(user));
                                            }

                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                            if(progressDialog != null && progressDialog.isShowing()){
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });


                                } catch (JSONException e) {
                                     if(progressDialog != null && progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                    }

                                }

                            }
                        }

                    }.start();
                }
                @Override
                public void onCancel() {
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                    ToastUtils.showShort("您取消了登录");
                }
            };
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }

    }


    /**
     * Sends username, password and phone_code to accountLogin. The empty checks give a toast for
     * each field, even though the login button already checked isFormComplete.
     */
    private void loginPwd() {
        String username = mEtTel.getText().toString();
        String pwd = mEtPwd.getText().toString();

        if(TextUtils.isEmpty(username)){
            ToastUtils.showShort("用户名不能为空");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }

        showDialog("正在登录中...",false);
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", pwd);
        // Uses the stored country code, or "86" when none is stored; a stored "44" is sent as
        // "44", without the plus shown on screen.
        map.put("phone_code",TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))?"86":SPUtils.getInstance("init").getString("countrycode"));
        AppApiService.getInstance().accountLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();
                User user = response.getData();

                // A user with no phone goes to BindPhoneActivity without being saved. Otherwise
                // the user is saved, and the same "logincode" rule as in onEvent picks
                // MainActivity or finish.
                if(TextUtils.isEmpty(user.getPhone())){
                    Bundle bundle = new Bundle();
                    bundle.putString("type","bindphone");
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                }else{
                    MyApplication.getInstance().saveUserInfo(user);

                    //判断包的值
                    String loginCode = SPUtils.getInstance().getString("logincode");
                    ToastUtils.showShort(loginCode + "");

                    if(TextUtils.equals("1002",loginCode)||TextUtils.equals("1003",loginCode)){//登录成功直接跳转主页面
                        gotoActivity(MainActivity.class, true);
                    }else{
                        finish();
                    }

                }

                // Stored under "getUser" on both branches, as in onEvent.
                com.dratelor.doushu.entity.response.UserInfo  mUser = new com.dratelor.doushu.entity.response.UserInfo();
                mUser.setUser_id(user.getUser_id());
                mUser.setNickname(user.getNickname());
                mUser.setAvatar(user.getAvatar());
                mUser.setGender(user.getGender());
                mUser.setPhone(user.getPhone());
                String jsonadd = GsonUtils.getInsatance().beanToJson(mUser);
                SPUtils.getInstance().put("getUser",jsonadd);

            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }



    /**
     * Sends phone, code and phone_code to quickLogin. Unlike loginPwd, there is no phone-binding
     * step: a non-null User is saved, MainActivity opens, and AppManager finishes this activity by
     * class. A null data body leaves the screen as it is once the dialog closes.
     */
    private void loginCode() {

        String phone = mEtTel.getText().toString();
        String code = et_code.getText().toString();

        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort("手机号不能为空！");
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtils.showShort("验证码不能为空！");
            return;
        }

        showDialog("正在登录中...",false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("phone_code",TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))?"86":SPUtils.getInstance("init").getString("countrycode"));
        AppApiService.getInstance().quickLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();
                User user = response.getData();

                if(user!=null){
                    MyApplication.getInstance().saveUserInfo(user);
                    gotoActivity(MainActivity.class, true);
                    AppManager.getInstance().finishActivity(LoginActivity.class);

                    com.dratelor.doushu.entity.response.UserInfo  mUser = new com.dratelor.doushu.entity.response.UserInfo();
                    mUser.setUser_id(user.getUser_id());
                    mUser.setNickname(user.getNickname());
                    mUser.setAvatar(user.getAvatar());
                    mUser.setGender(user.getGender());
                    mUser.setPhone(user.getPhone());
                    String jsonadd = GsonUtils.getInsatance().beanToJson(mUser);
                    SPUtils.getInstance().put("getUser",jsonadd);

                }

            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }


    /**
     * 开始发送验证码
     */
    private void sendCode() {


        // Checks the phone, disables the code button while the request runs, and on success passes
        // the server's limit to handleMessage as message what=1.
        String phone = mEtTel.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空！");
            return;
        }

        // Only the failing case acts: a number that fails Util.minLength gets a toast and nothing
        // is sent.
        if(Util.minLength(phone)){

        }else{
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("scene","login");
        map.put("phone", phone);
        map.put("phone_code",TextUtils.isEmpty(SPUtils.getInstance("init").getString("countrycode"))?"86":SPUtils.getInstance("init").getString("countrycode"));
        // Disabled before the request so repeated taps don't send twice; onError and the branch
        // with no handler turn it back on.
        tv_reg_getcode.setClickable(false);

        AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BindPhoneResponse> response) {
               // The number of countdown seconds comes from the server reply and travels as
               // msg.obj.
               int limit = response.getData().getLimit();
                Message message = Message.obtain();
                message.what = 1;
                message.obj = limit;

                if (handler != null) {
                    //验证码发送后其他地方不可选中并改变背景
                    tv_reg_getcode.setBackgroundResource(R.drawable.background_identifying_code_shape);
                    tv_reg_getcode.setTextColor(getResources().getColor(R.color.textColor3));
                    handler.sendMessage(message);
                } else {
                    tv_reg_getcode.setClickable(true);
                }


            }

            @Override
            public void onError(int code, String msg) {
                tv_reg_getcode.setClickable(true);
            }
        });

    }



    /**
     * Any message that arrives is treated as a send success, and msg.obj must be the Integer
     * limit. take(result + 1) gives one extra tick: with a limit of 60, ticks 1 to 60 show "59 s"
     * down to "0 s", and tick 61 finds result at 0 and puts back the label, background, color and
     * clickability.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        result = (int) msg.obj;

        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())       //在主线程中执行
                .take(result + 1)// 设置循环次数 +1秒 刷新
                .subscribe(aLong -> {
                    if (result > 0) {
                        result -= 1;
                        tv_reg_getcode.setText(String.valueOf(result) + " s");
                        tv_reg_getcode.setClickable(false);
                    } else {
                        tv_reg_getcode.setText(R.string.get_validate_code);
                        tv_reg_getcode.setBackgroundResource(0);
                        tv_reg_getcode.setClickable(true);
                        tv_reg_getcode.setTextColor(getResources().getColor(R.color.textColor7));
                    }
                }, error -> error.printStackTrace());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with no repeat finishes explicitly and still passes the event to super;
        // repeats and other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断登录按钮是否可以点击
     */
    private boolean isFormComplete() {
        // 密码登录检查密码，快捷登录检查验证码
        String secret = logintype == 0 ? mEtPwd.getText().toString() : et_code.getText().toString();
        // In code mode, a filled phone, code "1234" and the box ticked give true. In password mode
        // the code field is ignored, so an empty password gives false even when a code is typed.
        return !TextUtils.isEmpty(mEtTel.getText().toString())
                && !TextUtils.isEmpty(secret)
                && cb_agree.isChecked();
    }


    /**
     * Shared QQ callback base: null or empty JSON replies, errors and cancels each show a toast
     * and close progressDialog, and only a non-empty JSONObject reaches doComplete.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtils.showShort("返回为空,登录失败！");
                progressDialog.dismiss();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An empty object, {} with length 0, is treated as a failed login, just like a null
            // reply.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtils.showShort("返回为空,登录失败！");
                progressDialog.dismiss();
                return;
            }
            doComplete((JSONObject) response);
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort("登录失败,e=" + e.errorDetail);
            progressDialog.dismiss();
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("您取消了登录");
            progressDialog.dismiss();
        }

        /**
         * Does nothing here; loginListener overrides it to store the token and go on to
         * getUnionId.
         */
        protected void doComplete(JSONObject values) {

        }
    }

}
