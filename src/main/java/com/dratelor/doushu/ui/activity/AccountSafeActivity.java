/*
 * Shows the account security screen. Each onResume reads the stored phone number, the WeChat and
 * QQ binding flags and the password-set flag from SPUtils preferences, then updates the labels. A
 * click opens the phone binding, password or unsubscribe screen, or starts a QQ or WeChat login
 * through UMengUtil in "bindLogin" mode with a progress dialog. The result comes back as an
 * UmengLoginEvent to onEvent, which closes the dialog and re-reads the flags. umShareAPI is
 * created in initView, receives activity results so the platform login can finish, and is released
 * in onDestroy.
 */
package com.dratelor.doushu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.event.UmengLoginEvent;
import com.dratelor.doushu.utils.UMengUtil;
import com.dratelor.doushu.view.SweetAlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.interf.IEventBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc: 账户安全页面
 * <p>
 *     绑定手机号
 *     修改密码
 *
 */

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener,IEventBus {

    @BindView(R.id.cons_bind_phone)
    ConstraintLayout mConsBindPhone;
    @BindView(R.id.tv_phone_ifo)
    TextView        mTvPhoneIfo;
    @BindView(R.id.btn_wechat_bind)
    TextView        mTvWxBind;
    @BindView(R.id.btn_qq_bind)
    TextView        mTvQqBind;
    @BindView(R.id.cons_set_login_pwd)
    ConstraintLayout mConsSetPwd;
    @BindView(R.id.cons_unsubscribe)
    ConstraintLayout consUnsubscribe;
    @BindView(R.id.pwd)
    TextView pwd;

    /**
     * Created in initView and shared by both bind clicks, onActivityResult and onDestroy.
     */
    private UMShareAPI umShareAPI;
    /**
     * Cached preference strings: getBindData refreshes the two bind flags and onResume refreshes
     * phone. onClick reads these copies, so it sees the values from the last refresh, not the
     * stored value at click time.
     */
    private String bind_weixin;
    private String bind_qq;
    private String phone;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform login started from onClick returns through this activity's result, so the
        // result is passed on to UMShareAPI for the login callback to run.
        if (umShareAPI!=null)
            umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.account_safe));

        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so a number saved while another screen was in front shows on
        // return. An empty value leaves the label's current text unchanged.
        phone = SPUtils.getInstance().getString("phone");
        if (!TextUtils.isEmpty(phone))
            mTvPhoneIfo.setText(phone);

        getBindData();
    }

    private void getBindData() {
        
        // Only the exact string "1" counts as bound. A missing key reads as an empty string and
        // shows "绑定", like any other value.
        bind_weixin = SPUtils.getInstance().getString("bind_weixin");
        bind_qq = SPUtils.getInstance().getString("bind_qq");

        //微信
        if (TextUtils.equals(bind_weixin,"1")){
            mTvWxBind.setText("已绑定");
            // The selected state marks a bound entry so that state-based styling of the view can
            // differ from an unbound one.
            mTvWxBind.setSelected(true);
        }else {
            mTvWxBind.setText("绑定");
            mTvWxBind.setSelected(false);
        }
        
        //qq
        if (TextUtils.equals(bind_qq,"1")){
            mTvQqBind.setText("已绑定");
            mTvQqBind.setSelected(true);
        }else {
            mTvQqBind.setText("绑定");
            mTvQqBind.setSelected(false);
        }

        //密码
        if(TextUtils.equals("1", SPUtils.getInstance().getString("isset_pwd"))){
            pwd.setText(getString(R.string.modify_pwd));
        }else {
            pwd.setText(getString(R.string.modify_login_pwd));
        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_accountsafe;
    }

    @Override
    protected void initListener() {
        super.initListener();

        mConsBindPhone.setOnClickListener(this);  //绑定
        mTvWxBind.setOnClickListener(this);  //微信
        mTvQqBind.setOnClickListener(this);  //QQ
        mConsSetPwd.setOnClickListener(this);  //设置修改密码
        consUnsubscribe.setOnClickListener(this); //注销账号

    }

    @Override
    public void onClick(View v) {
        SweetAlertDialog sweetAlertDialog;
        Bundle            bundle;
        switch (v.getId()){

            case R.id.cons_bind_phone://手机号码
                // Uses the phone cached at the last onResume. With no number, BindPhoneActivity
                // opens with an empty "type" extra; otherwise MinePhoneActivity opens.
                if(TextUtils.isEmpty(phone)){
                    bundle =new Bundle();
                    bundle.putString("type","");
                    gotoActivity(BindPhoneActivity.class,false,bundle);
                }else {
                    gotoActivity(MinePhoneActivity.class,false);
                }

                break;
            case R.id.btn_qq_bind://QQ 
                // Already bound: the method returns before any dialog is shown, so no second
                // binding starts.
                if (TextUtils.equals(bind_qq,"1"))
                    return;
                 // The dialog is handed to UMengUtil and is dismissed in onEvent once the
                 // UmengLoginEvent arrives.
                 sweetAlertDialog = showDialog("正在绑定...", false);
                UMengUtil.loginPlatForm(mthis, SHARE_MEDIA.QQ, umShareAPI, "bindLogin",sweetAlertDialog);
                 break;
            case R.id.btn_wechat_bind: //微信
                if (TextUtils.equals(bind_weixin,"1"))
                    return;
                sweetAlertDialog = showDialog("正在绑定...", false);
                UMengUtil.loginPlatForm(mthis, SHARE_MEDIA.WEIXIN, umShareAPI, "bindLogin",sweetAlertDialog);
                break;
            case R.id.cons_set_login_pwd: //修改/设置密码
                gotoActivity(ReviseAndSetPwdActivity.class,false);
                
                break;
            case R.id.cons_unsubscribe: //注销
                gotoActivity(UnsubscribeActivity.class,false);
                break;
        }
    }

    /**
     * 绑定回调
     * @param event
     */
    @Subscribe
    public void onEvent(UmengLoginEvent event) {
        // Close the binding dialog first, then re-read the flags from preferences so the buttons
        // and the cached bind values match what is now stored.
        dismissDialog();
        getBindData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the UMShareAPI obtained in initView.
        umShareAPI.release();
    }
}
