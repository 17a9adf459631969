/*
 * Settings screen that wires each row to one click handler: most rows open another activity, while
 * logout, cache clearing, the about page and the update check run inline. Logout and the version
 * check call AppApiService with NetObserver callbacks, and each subscription is added to the
 * activity's composite disposable. The update check first passes through checkAndUpdate, which
 * makes sure storage read and write permissions are held before checkedVersion asks the server.
 * The UpdateDialog it may create is kept in a field until onDestroy releases it.
 */
package com.dratelor.doushu.ui.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.UpdateDialog;
import com.dratelor.doushu.entity.response.AppUpdateBean;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.dratelor.doushu.utils.DataCleanManager;
import com.dratelor.doushu.utils.GlideCacheUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.constant.PermissionConstants;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.HashMap;

/**
 * 设置界面
 */
public class MySetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_arrow_personal_data)
    ImageView ivArrowPersonalData;
    @BindView(R.id.rv_personal_data)
    RelativeLayout rvPersonalData;
    @BindView(R.id.iv_arrow_safe)
    ImageView ivArrowSafe;
    @BindView(R.id.rv_safe)
    RelativeLayout rvSafe;
    @BindView(R.id.rv_notify_manager)
    RelativeLayout rvNotifyManager;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rv_clear_cache)
    RelativeLayout rvClearCache;

    @BindView(R.id.rv_check_new)
    RelativeLayout rvCheckNew;
    @BindView(R.id.rv_about_us)
    RelativeLayout rvAboutUs;
    @BindView(R.id.rn_video_manager)
    RelativeLayout rnVideoManager;
    @BindView(R.id.btn_loginout)
    TextView btnLoginout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_feedBack)
    RelativeLayout rvFeedBack;
    @BindView(R.id.update_arrow)
    ImageView updateArrow;
    /**
     * Built on the first response that reports a newer version and reused by later checks, so it
     * keeps that first response's data; released in onDestroy.
     */
    private UpdateDialog mDialog;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myset;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Treats the toolbar as the title bar so status bar padding goes above it, with light
        // status bar text over the page background color and a black navigation bar.
        mImmersionBar.titleBar(R.id.toolbar).
                statusBarColor(R.color.background_pager_color).
                statusBarDarkFont(false).
                navigationBarColor(R.color.black).
                init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.setting));
        // Shows the cache size reported by GlideCacheUtil when the screen opens; afterwards only
        // the cache-clearing row changes this label, and it writes a fixed zero.
        tvClearCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        // Fixed text rather than a value read from the package; checkedVersion compares against
        // its own literal 611, so the two change together.
        version_code.setText("V 6.1.1");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This activity is the single listener for every row and onClick dispatches on the view
        // id, so a new row needs both a registration here and a case there.
        btnLoginout.setOnClickListener(this);
        rvPersonalData.setOnClickListener(this);
        rvSafe.setOnClickListener(this);
        rvNotifyManager.setOnClickListener(this);
        rvAboutUs.setOnClickListener(this);
        rvClearCache.setOnClickListener(this);
        rvCheckNew.setOnClickListener(this);
        rnVideoManager.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rvFeedBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loginout:
                // The server logout runs first, and local sessions are torn down only after the
                // server accepts it.
                AppApiService.getInstance().logout(null, new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // On success this signs out of RongIM, deletes the Umeng push alias, calls
                        // MyApplication's quitLogin, exits the Sobot chat and closes the screen,
                        // in that order.
                        RongIM.getInstance().logout();
                        UmengPushUtil.getInstance().deleteAlias();
                        MyApplication.getInstance().quitLogin();
                        SobotApi.exitSobotChat(mthis);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the server message is shown and no local session is touched,
                        // so the user stays signed in.
                        ToastUtils.showShort(errorMsg);
                    }
                });
                break;
            case R.id.rv_personal_data:
                gotoActivity(PersonalInfoActivity.class);
                break;
            case R.id.rv_safe:
                gotoActivity(AccountSafeActivity.class);
                break;
            case R.id.rv_notify_manager:
                gotoActivity(NotifyManagerActivity.class);
                break;
            case R.id.rv_clear_cache:
                // Runs DataCleanManager's three clean calls, then clears Glide's image caches in
                // all three forms, then removes the gift_info preference; the label is then set to
                // a fixed 0.0MB rather than measured again.
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanExternalCache(this);
                DataCleanManager.cleanFiles(this);

                GlideCacheUtil.getInstance().clearImageAllCache(this);
                GlideCacheUtil.getInstance().clearImageDiskCache(this);
                GlideCacheUtil.getInstance().clearImageMemoryCache(this);

                SPUtils.getInstance().remove("gift_info");

                tvClearCache.setText("0.0MB");

                ToastUtils.showShort("清理完成");
                break;
            case R.id.rv_about_us:
                // Opens the about page through JsToJumpUtil with the about_us value stored in the
                // init preferences.
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("about_us"), this, "", false);
                break;
            case R.id.rv_check_new:
                checkAndUpdate();
                break;
            case R.id.rn_video_manager:
                gotoActivity(VideoManagerActivity.class);
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_manage_menu:
                gotoActivity(LiveManagerActivity.class);
                break;
            case R.id.rv_feedBack:// 意见反馈
                gotoActivity(FeedBackActivity.class);
                break;
        }
    }


    /**
     * 检测版本更新前检测下权限
     */
    private void checkAndUpdate() {
        //检测当前权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android M, permissions are granted at install time, so the check goes
            // straight to the server.
            checkedVersion();
        } else {

            // Both storage permissions must already be held to skip the prompt; holding only one
            // still triggers a request for the whole storage group.
            boolean isAllGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (isAllGranted) {
                checkedVersion();
            } else {
                PermissionUtils.permission(PermissionConstants.getPermissions(android.Manifest.permission_group.STORAGE))
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                checkedVersion();
                            }

                            @Override
                            public void onDenied() {
                                // If the user refuses, no version check runs; the toast points to
                                // the system settings instead.
                                ToastUtils.showShort("请到设置-应用管理中开启此应用的读写权限");
                            }
                        }).request();
            }
        }
    }

    private void checkedVersion() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the reply decides between the update dialog and a
        // latest-version toast.
        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean o) {
                AppUpdateBean.AppUpdate data = o.getData();
                // A missing data object is treated like an older or equal version. Example: a code
                // of "612" gives 611 < 612 and opens the dialog, while "611" shows the toast; a
                // code that is not a decimal integer makes Integer.valueOf throw
                // NumberFormatException.
                if (data != null) {
                    // 611 is the current build's version code
                    if (611 < Integer.valueOf(data.getCode())) {
                        if (mDialog == null)
                            mDialog = new UpdateDialog(MySetActivity.this, data);
                        mDialog.show();
                    } else {
                        ToastUtils.showShort("当前已经是最新版了");
                    }
                } else {
                    ToastUtils.showShort("当前已经是最新版了");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * 检测是否需要入会代表鉴权
     */
    private void checkdApplyVerification() {
        // Any success response opens RepresentationAuthActivity without its body being inspected;
        // errors are only shown as a toast.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().checkdApplyVerification(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                gotoActivity(RepresentationAuthActivity.class);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the base class's onDestroy; the dialog exists only if an update check
        // found a newer version.
        if (mDialog != null)
            mDialog.destroy();
    }


}
