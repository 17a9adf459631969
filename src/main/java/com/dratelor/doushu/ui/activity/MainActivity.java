/*
 * Runs the app's home screen: a five-tab bottom bar held by a FragmentTabHost, a right-hand slide
 * menu of account shortcuts, and the start-up work done once the user lands here. initView builds
 * the tabs and the slide menu, then starts the notice, chat-token and slogan requests and the
 * youth and time-lock timers. initData loads the unread count, the report reasons and any stored
 * push URL. The version and gift checks wait for a "Request_permission" MessageEvent and the
 * location and storage grants. SPUtils keys such as "Homeview_VideoMode", "youth_model",
 * "is_anchor" and "verified" choose the layout, and EventBus events switch tabs, open the report
 * popup or show a floating voice-room window until onDestroy takes it down.
 */
package com.dratelor.doushu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.dratelor.db.GiftResources;
import com.dratelor.db.GiftResourcesManager;
import com.dratelor.doushu.R;
import com.dratelor.doushu.SobotNotificationClickReceiver;
import com.dratelor.doushu.SobotUnReadMsgReceiver;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.dialog.PersonalInfoDialog;
import com.dratelor.doushu.dialog.UpdateDialog;
import com.dratelor.doushu.entity.response.AppUpdateBean;
import com.dratelor.doushu.entity.response.GiftResourcesBean;
import com.dratelor.doushu.entity.response.NewlywedsNoticesResponse;
import com.dratelor.doushu.entity.response.QrCodeSloganResponse;
import com.dratelor.doushu.entity.response.ReportList;
import com.dratelor.doushu.entity.response.RongcloudTokenInfo;
import com.dratelor.doushu.entity.response.UmengCustomBean;
import com.dratelor.doushu.entity.response.UmengPushResponse;
import com.dratelor.doushu.entity.response.UnreadTotalBean;
import com.dratelor.doushu.event.DisplaySuspensionWindowEvent;
import com.dratelor.doushu.event.FinishLiveMicActivityEvent;
import com.dratelor.doushu.event.FirstGestureEvent;
import com.dratelor.doushu.event.PopReportViewEvent;
import com.dratelor.doushu.event.SkipLiveFrament;
import com.dratelor.doushu.event.SkipRecommendFragment;
import com.dratelor.doushu.event.VideoDownLoadEvent;
import com.dratelor.doushu.push.umeng.UmengPushUtil;
import com.dratelor.doushu.service.GiftService;
import com.dratelor.doushu.service.TimeService;
import com.dratelor.doushu.ui.activity.noble.OpenNobleActivity;
import com.dratelor.doushu.ui.activity.protectionminors.ProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.TimeLockProtectActivity;
import com.dratelor.doushu.ui.activity.voicelive.VoiceLivePlayerActivity;
import com.dratelor.doushu.ui.fragment.HomeVideoFragment;
import com.dratelor.doushu.ui.fragment.MainMineFragment;
import com.dratelor.doushu.ui.fragment.TabDb;
import com.dratelor.doushu.ui.fragment.main.MainPagerFragment;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.DimensUtil;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.RongCloudUtils;
import com.dratelor.doushu.utils.ScreenUtils;
import com.dratelor.doushu.view.NewlywedsDialog;
import com.dratelor.doushu.view.ReportViewDialog;
import com.dratelor.doushu.view.SloganFindFriendDialog;
import com.dratelor.doushu.view.UpLoadVideoDialog;
import com.dratelor.doushu.widget.slidemenu.OnSlideChangedListener;
import com.dratelor.doushu.widget.slidemenu.SlideMenuLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.faceunity.utils.MiscUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;
import com.sobot.chat.core.channel.SobotMsgManager;
import com.sobot.chat.server.SobotSessionServer;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher builds MainActivityPermissionsDispatcher from these annotations, so
 * permission-gated methods must be started through its "...WithPermissionCheck" calls, and
 * onRequestPermissionsResult must forward to it. The activity is also an EventBus subscriber
 * (onEvent, videoDownComplete) and hears open and close changes of the slide menu.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements IEventBus, OnSlideChangedListener {

    /**
     * Found with findViewById in initView rather than bound by ButterKnife, so every tab click
     * handler, onEvent and onSlideChanged that touch it depend on initView having run.
     */
    public SlideMenuLayout slideMenuLayout;

    /**
     * Each tab's tag is its text from TabDb.getTabsTxt(), and onSlideChanged and the tab handlers
     * use that tag to look fragments up with findFragmentByTag.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Holds the tab fragments. Its bottom margin is 50dp when the home tab is in full-screen mode
     * on a large enough screen, and 0 in every other case.
     */
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    /**
     * Either "Staggered_Mode" (two-column feed) or "FullScreen_Mode". It is set in
     * initImmersionBar and read again from prefs on each tab change, and getTabItemView calls
     * equals() on it, so it must be set before initTab runs.
     */
    String isStaggered_Mode;

    private ReportViewDialog reportViewDialog; // 举报弹窗

    private List<ReportList> reportLists; // 举报列表
    /**
     * Created lazily in regReceiver and unregistered in onDestroy together with nClickReceiver.
     */
    public SobotUnReadMsgReceiver unReadMsgReceiver;
    private SobotNotificationClickReceiver nClickReceiver;

    /**
     * The pending notices. size counts how many are still unconfirmed. index points at
     * the one being shown, and only ever increases.
     */
    private List<NewlywedsNoticesResponse> notices;
    private int size = 0;
    private int index = 0;


    private UpLoadVideoDialog upLoadVideoDialog;
    /**
     * Tag of the floating voice window created by the last DisplaySuspensionWindowEvent; it stays
     * null until one arrives. onResume, onPause, onDestroy and closeChatLive all show, hide or
     * dismiss the window by this tag.
     */
    private String easyFloatTag;
    /**
     * Set to true by videoDownComplete at the same moment mVideoPath is set. onDestroy deletes the
     * file at mVideoPath only while this is still false and the path is non-empty.
     */
    private boolean mVideoDownComplete = false;
    private String mVideoPath;

    /**
     * Last open state of the right slide menu, as reported by onSlideChanged.
     */
    private boolean isRightSlideOpen;
    /**
     * Kept as fields, unlike the other menu views, so onSlideChanged can show or hide them. Both
     * are null until setSlideMenuData runs, which is why onSlideChanged checks them.
     */
    private ConstraintLayout consLive;
    private LinearLayout  llMinePhoto;

    /**
     * Picks the home feed's mode and from it the tab bar colour, the status bar and the content
     * margin. A first launch stores "FullScreen_Mode" as the default.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // SPUtils returns an empty string for a missing key, so a fresh install takes the
        // equals("") branch and writes the default instead of crashing on null.
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");
        if (isStaggered_Mode.equals("")) {
            isStaggered_Mode = "FullScreen_Mode";
            SPUtils.getInstance().put("Homeview_VideoMode", isStaggered_Mode);
        }

        if (isStaggered_Mode.equals("Staggered_Mode")) { //双列模式
            mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
            mImmersionBar.statusBarDarkFont(false).init();

        } else { //全屏模式
            //大于6寸,主页小部分全屏
            //小于6寸,主页全屏
            if (ScreenUtils.getScreenInch(this) > 6.0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                lp.bottomMargin = SizeUtils.dp2px(50);
                mFrameLayout.setLayoutParams(lp);
                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar.statusBarColor(R.color.background_pager_color, 0.3f).statusBarDarkFont(false).init();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);

        // FragmentTabHost needs setup() with the fragment manager and container id before any
        // addTab call, so this has to come before initTab.
        mTabHost.setup(this, getSupportFragmentManager(),
                R.id.framelayout);

        // initTab installs click handlers that use slideMenuLayout. It is assigned a few lines
        // below, which is fine only because those handlers run later, on user taps.
        initTab();

        // Tags crash reports with "<userId>_<userName>", for example "1024_alice", so a report can
        // be matched to an account.
        CrashReport.setUserId(getUserID() + "_" + MyApplication.getInstance().getUserName());

        UmengPushUtil.getInstance().addAlias();
        initNewlywedsData();
        initSobotChannel();

        initRtoken();

        initSlogan();

        // The slide menu must be found before setSlideMenuData, which registers this activity as
        // its slide listener and wires its entries.
        slideMenuLayout = findViewById(R.id.mainSlideMenu);
        slideMenuLayout.setSlideMode(SlideMenuLayout.SLIDE_MODE_RIGHT);
        slideMenuLayout.setAllowTogging(true);
        slideMenuLayout.setEnableScrollView(true);
        setSlideMenuData();
        startTimer();
        // Started once per creation of this activity. startTimer above only acts when the lock or
        // youth prefs are set.
        startService(new Intent(mthis, TimeService.class));

    }

    /**
     * Reads the slide-menu views, sets their state from prefs once, and binds a click handler to
     * each entry. Most handlers close the slide first so the next screen opens over a closed menu.
     */
    public void setSlideMenuData() {
        LinearLayout ll_mineCard = findViewById(R.id.ll_mineCard);
        LinearLayout ll_mineCollect = findViewById(R.id.ll_mineCollect);
        llMinePhoto = findViewById(R.id.ll_minePhoto);
        LinearLayout ll_mineVip = findViewById(R.id.ll_mineVip);
        LinearLayout ll_mineCar = findViewById(R.id.ll_mineCar);
        LinearLayout ll_mineWallet = findViewById(R.id.ll_mineWallet);
        LinearLayout ll_mineRedPacket = findViewById(R.id.ll_mineRedPacket);
        LinearLayout ll_goldRank = findViewById(R.id.ll_goldRank);

        consLive = findViewById(R.id.cons_live);
        ImageView ivState = findViewById(R.id.iv_state);
        LinearLayout ll_childLive = findViewById(R.id.ll_childLive);
        LinearLayout ll_liveTask = findViewById(R.id.ll_liveTask);
        LinearLayout ll_mineManager = findViewById(R.id.ll_mineManager);
        LinearLayout ll_mineGuard = findViewById(R.id.ll_mineGuard);
        LinearLayout ll_mineGrade = findViewById(R.id.ll_mineGrade);
        LinearLayout ll_mineRealName = findViewById(R.id.ll_mineRealName);
        LinearLayout ll_mineCreation = findViewById(R.id.ll_mineCreation);
        LinearLayout ll_mineSetting = findViewById(R.id.ll_mineSetting);
        LinearLayout ll_mineNoble = findViewById(R.id.ll_mineNoble);
        LinearLayout ll_mineProtectionMinors = findViewById(R.id.ll_mineProtectionMinors);
        TextView text_realNameState = findViewById(R.id.text_realNameState);
        TextView tv_Wallet = findViewById(R.id.tv_Wallet);
        TextView tv_VIP = findViewById(R.id.tv_VIP);
        TextView tv_mineCar = findViewById(R.id.tv_mineCar);


        // Youth mode "1" greys out and disables the wallet, VIP and car entries, and "0" restores
        // them. An empty or any other value leaves the layout's own enabled state and colours as
        // they are.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString("youth_model"))){

            if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"),"1")){
                tv_Wallet.setTextColor(getResources().getColor(R.color.textColor3));
                tv_VIP.setTextColor(getResources().getColor(R.color.textColor3));
                tv_mineCar.setTextColor(getResources().getColor(R.color.textColor3));
                ll_mineVip.setEnabled(false);
                ll_mineCar.setEnabled(false);
                ll_mineWallet.setEnabled(false);
            }else if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"),"0")){
                tv_Wallet.setTextColor(getResources().getColor(R.color.textColor1));
                tv_VIP.setTextColor(getResources().getColor(R.color.textColor1));
                tv_mineCar.setTextColor(getResources().getColor(R.color.textColor1));
                ll_mineVip.setEnabled(true);
                ll_mineCar.setEnabled(true);
                ll_mineWallet.setEnabled(true);
            }
        }

        // Only anchors ("1") see the live section. onSlideChanged checks this again on every slide
        // change, so a later change to the pref shows up the next time the menu moves.
        if (SPUtils.getInstance().getString("is_anchor").equals("1")) {
            consLive.setVisibility(View.VISIBLE);
        } else {
            consLive.setVisibility(View.GONE);
        }

        // Real-name status: "1" verified, "2" under review, "3" failed with an error icon at the
        // end. Anything else shows no text.
        String verified = SPUtils.getInstance().getString("verified");
        if (verified.equals("1")) {
            text_realNameState.setText("已认证");
            text_realNameState.setTextColor(getResources().getColor(R.color.textColor1));
        } else if (verified.equals("2")) {
            text_realNameState.setText("审核中");
            text_realNameState.setTextColor(getResources().getColor(R.color.textColor7));
        } else if (verified.equals("3")) {
            text_realNameState.setText("认证失败");
            text_realNameState.setTextColor(getResources().getColor(R.color.textColor6));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_verified_error);
            text_realNameState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            text_realNameState.setText("");
        }
        slideMenuLayout.addOnSlideChangedListener(this);
        //点击事件统一在侧滑菜单关闭后操作
        consLive.setOnClickListener(v -> {
            if (ll_childLive.isShown()) {
                ll_childLive.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.icon_mine_down);
            } else {
                ll_childLive.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_mine_up);
            }
        });

        ll_mineCard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(InviteFriendActivity.class);
        });

        ll_mineCollect.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyCollectActivity.class);
        });

        llMinePhoto.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyPhotoActivity.class);
        });

        ll_mineNoble.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(OpenNobleActivity.class);
        });

        ll_mineVip.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(VipCenterActivity.class);
        });

        ll_mineCar.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(HonorableCarActivity.class);
        });

        ll_mineWallet.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyNewWalletActivity.class);
        });

        ll_mineRedPacket.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(RedRecordListActivity.class);
        });

        ll_goldRank.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(BeanRankActivity.class);
        });

        ll_liveTask.setOnClickListener(v -> {
            closeSlide();
            // Joins the user id onto the task URL from the "init" prefs: a URL that already has a
            // query string gets "&user_id=<id>", otherwise "?user_id=<id>". An empty setting
            // therefore yields just "?user_id=<id>".
            if (SPUtils.getInstance("init").getString("task_setting").contains("?")){
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("task_setting") + "&user_id=" + getUserID(), MainActivity.this, "", false);
            }else{
                JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("task_setting") + "?user_id=" + getUserID(), MainActivity.this, "", false);
            }
        });

        ll_mineManager.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(ManageListActivity.class);
        });

        ll_mineGuard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyGuardActivity.class);
        });

        ll_mineGrade.setOnClickListener(v -> {
            closeSlide();
            // Unlike the task entry, this always appends "?uid=", whatever level_url already
            // contains.
            JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("level_url") + "?uid=" + MyApplication.getInstance().getUserId_2(), MainActivity.this, "", false);
        });

        // verified was read when setSlideMenuData ran and the lambda captured it, so a status
        // change saved later is not seen until this method runs again. Only "2", "0" or empty open
        // AuthActivity; "1" and "3" do nothing and leave the menu open.
        ll_mineRealName.setOnClickListener(v -> {
            if (verified.equals("2") || TextUtils.isEmpty(verified) || verified.equals("0")) {
                closeSlide();
                gotoActivity(AuthActivity.class);
            }
        });

        ll_mineCreation.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("creative"), MainActivity.this, "", false);
        });

        ll_mineSetting.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MySetActivity.class);
        });

        ll_mineProtectionMinors.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(ProtectionMinorsActivity.class);
        });
    }

    private void closeSlide() {
        this.slideMenuLayout.closeRightSlide();
    }

    /**
     * Only a logged-in user (non-empty getUserId_2) fetches a chat token, and on success
     * RongCloudUtils connects with it. Failures are ignored, so the chat connection is simply
     * missing for this session.
     */
    private void initRtoken() {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            AppApiService.getInstance().getToken(null, new NetObserver<RongcloudTokenInfo>(this, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(RongcloudTokenInfo t) {
                    RongCloudUtils.connect(MainActivity.this, t.getData().getToken());
                }

                @Override
                public void onError(int status, String message) {

                }
            });
        }
    }

    /**
     * A stored "slogan" code is sent to the server to resolve the user it belongs to. If a user_id
     * comes back, a find-friend dialog shows that user's avatar, name and follow state.
     */
    private void initSlogan() {
        String slogan = SPUtils.getInstance().getString("slogan");
        if (!TextUtils.isEmpty(slogan)) {
            Map<String, Object> map = new HashMap<>();
            map.put("codestr", slogan);
            AppApiService.getInstance().friendcodeto(map, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<QrCodeSloganResponse> t) {
                    QrCodeSloganResponse data = t.getData();
                    if (!TextUtils.isEmpty(data.getUser_id())) {
                        SloganFindFriendDialog dialog = new SloganFindFriendDialog(Utils.getApp());
                        dialog.show();
                        dialog.setAvatar(data.getAvatar());
                        dialog.setNickName(data.getNickname());
                        dialog.setFollow(data.getIs_follow());
                        dialog.setUserId(data.getUser_id());
                    }
                    // Cleared after any successful reply, whether or not a user was found, so the
                    // same code is resolved only once. On error it is kept, and the next creation
                    // of this screen tries again.
                    SPUtils.getInstance().put("slogan", "");
                }

                @Override
                public void onError(int status, String message) {

                }
            });
        }
    }


    @Override
    protected void initData() {
        super.initData();
        getUnReadMessage();
        // Report reasons come from the "reportlistfilm" cache when it is present. The network
        // request runs only while the cache is empty, and reportList then fills it.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(SPUtils.getInstance().getString("reportlistfilm"), ReportList.class);
        }

        // 友盟推送通知判断
        initUmengNotification();

        // Sets a single "framedrop" option of 50 on the shared GSYVideoManager, before any video
        // fragment starts playing.
        List<MyVideoOptionModel> list = new ArrayList<>();
        MyVideoOptionModel myVideoOptionModel = new MyVideoOptionModel(4, "framedrop", 50);
        list.add(myVideoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);


    }

    /**
     * Opens the URL carried by a stored push message. The "body" pref holds JSON whose body.custom
     * field is itself a JSON string, so it is parsed twice, and any parse or null error is caught
     * and only printed.
     */
    private void initUmengNotification() {
        String body = SPUtils.getInstance().getString("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            UmengPushResponse umengPushResponse = GsonUtils.getInsatance().jsonTobean(body, UmengPushResponse.class);
            if (umengPushResponse != null) {
                String custom = umengPushResponse.getBody().getCustom();
                UmengPushResponse.Custom jsonTobean = GsonUtils.getInsatance().jsonTobean(custom, UmengPushResponse.Custom.class);
                if (jsonTobean != null) {
                    String url = jsonTobean.getUrl();
                    JsToJumpUtil.getInstance().JsTo(url, this, "", false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


    private DownloadBuilder builder;


    /**
     * Asks the server for the latest package and shows UpdateDialog when that version is worth
     * offering. It runs only from requestPermission, after the location, storage and phone-state
     * grants.
     */
    private void checkedVersion() {

        String noUpVersionCode = SPUtils.getInstance().getString("noUpVersionCode"); // 检测是否还弹最新版本

        int currentVersionCode;

        if (TextUtils.isEmpty(noUpVersionCode)) {
            currentVersionCode = 0;
        } else {
            // "noUpVersionCode" holds the version code the user chose to skip, and an empty value
            // counts as 0, so every newer package qualifies.
            currentVersionCode = Integer.valueOf(noUpVersionCode);
        }
        LogUtils.wTag("当前版本==", currentVersionCode + "");
        Map<String, Object> map = new HashMap<>();

        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean t) {
                AppUpdateBean.AppUpdate data = t.getData();
                if (data != null) {
                    LogUtils.wTag("当前版本==", new Gson().toJson(t));
                    Integer code = Integer.valueOf(data.getCode());

                    // Both limits must pass: with "620" skipped, a server code of "625" shows the
                    // dialog (620 < 625 and 611 < 625), while "615" does not (620 < 615 fails),
                    // and "600" never does, because it is not above 611.
                    if (currentVersionCode < code && 611 < code) {
                        // The dialog is built once from the first reply's data and reused on later
                        // calls. onDestroy calls destroy() on it.
                        if (MainActivity.this.mDialog == null) {
                            MainActivity.this.mDialog = new UpdateDialog(MainActivity.this, data);
                        }
                        MainActivity.this.mDialog.show();
                    }
                }
            }

            @Override
            public void onError(int status, String message) {

            }
        });


    }

    private UpdateDialog mDialog;


    /**
     * Brings the local gift-resource table in line with the server list, then starts GiftService
     * if anything is still not finished downloading.
     */
    private void checkGiftVersion() {

        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean t) {
                //更新礼物列表
                List<GiftResources> list = new ArrayList<>();
                for (GiftResourcesBean.DataBean dataBean : t.getData()) {
                    // The entry with id "97" is left out of both the insert pass and the reference
                    // list, so a stored row with that id is removed by the pruning loop below.
                    if (!dataBean.getId().equals("97")) {
                        GiftResources resources = new GiftResources(null, dataBean.getId(), dataBean.getFile(), dataBean.getSize(), 0);
                        list.add(resources);
                        //如果数据库中找不到就添加
                        if (GiftResourcesManager.getInstance().unique(MainActivity.this, dataBean.getId()) == null) {
                            GiftResourcesManager.getInstance().addGiftResources(MainActivity.this, resources);
                        }
                    }
                }
                //如果发现不在里面的 证明被删了 那就删除.
                boolean needDelete = false;
                // For each stored row the flag is reset and becomes true when its gift_id appears
                // in the server list. Rows without a match are deleted. For example, server ids
                // {1,2} against stored {1,2,3} deletes the row for 3.
                for (GiftResources resources : GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this)) {
                    needDelete = false;
                    String gift_id = resources.getGift_id();
                    for (GiftResources temp: list) {
                        if (temp.getGift_id().equals(gift_id)) {
                            needDelete = true;
                        }
                    }
                    if (!needDelete) GiftResourcesManager.getInstance().deleteGiftResources(MainActivity.this, resources);
                }

                needDelete = false;
                //检查下载状态
                for (GiftResources resources : GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this)) {
                    if (resources.getStatus() != 2) {
                        needDelete = true;
                    }
                }
                if (needDelete) {
                    giftService = new Intent(mthis, GiftService.class);
                    startService(giftService);
                } else {
                    SPUtils.getInstance().put("isBigGiftDownFinish", "1");
                }
            }

            @Override
            public void onError(int status, String message) {

            }
        });
    }

    private Intent giftService;

    /**
     * Fetches the notices for this device, keyed by its unique device id. A non-empty list sets
     * size to its length and starts the dialog chain at the current index.
     */
    private void initNewlywedsData() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("mark", DeviceUtils.getUniqueDeviceId());
        AppApiService.getInstance().getNotices(hashMap, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> t) {
                notices = t.getData();
                if (notices != null && notices.size() > 0) {
                    size = notices.size();
                    initDialog();
                }
            }

            @Override
            public void onError(int status, String message) {

            }
        });
    }

    /**
     * Shows notices[index]. Each confirm dismisses it, reports its id back to the server, and
     * shows the next one while size stays above 0. With 3 notices: size 3, index 0, then confirm
     * gives size 2 and index 1, then size 1 and index 2, and the third confirm gives size 0 and
     * stops.
     */
    private void initDialog() {
        NewlywedsDialog newlywedsDialog = new NewlywedsDialog(this, notices.get(index));
        newlywedsDialog.show();
        newlywedsDialog.setCloseClickListener(new NewlywedsDialog.CloseClickListener() {
            @Override
            public void doConfirm() {
                newlywedsDialog.dismiss();
                size--;
                Map<String, Object> map = new HashMap<>();
                map.put("mark", DeviceUtils.getUniqueDeviceId());
                // The id is read before index++ below, so the request reports the notice that was
                // just dismissed, not the next one.
                map.put("id", notices.get(index).getId());
                AppApiService.getInstance().getNotices(map, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onError(int status, String message) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> t) {

                    }
                });

                if (size > 0) {
                    index++;
                    initDialog();
                }
            }

            @Override
            public void skipPage() {
                // Opens the notice's link without dismissing the dialog or moving the index, so
                // the same notice is still showing when the user comes back.
                JsToJumpUtil.getInstance().JsTo(notices.get(index).getUrl(), mthis, "", false);
            }
        });
    }


    /**
     * 初始化SobotSDK
     */
    private void initSobotChannel() {
        // Reconnects the customer-service channel, starts the session service for the current user
        // id, and then registers both broadcast receivers.
        SobotMsgManager.getInstance(mthis).getZhiChiApi().reconnectChannel();
        //开启与客服聊天的服务
        Intent intent = new Intent(mthis, SobotSessionServer.class);
        // sobot_current_im_partnerid 当前与自己聊天用户ID(必传)
        intent.putExtra("sobot_current_im_partnerid", MyApplication.getInstance().getUserId_2());
        startService(intent);

        regReceiver();
    }

    /**
     * Each receiver gets its own IntentFilter. The click receiver's filter holds only
     * "sobot_notification_click", and the unread receiver's filter holds only
     * "sobot_unreadCountBrocast".
     */
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        if (nClickReceiver == null) {
            nClickReceiver = new SobotNotificationClickReceiver();
        }
        filter.addAction("sobot_notification_click");
        registerReceiver(nClickReceiver, filter);

        if (unReadMsgReceiver == null) {
            unReadMsgReceiver = new SobotUnReadMsgReceiver();
        }
        filter = new IntentFilter("sobot_unreadCountBrocast");
        registerReceiver(unReadMsgReceiver, filter);
    }

    /**
     * Adds one tab per TabDb text, tagged with that text and backed by the matching fragment
     * class. It then replaces the tab widgets' click handling, so each tap goes through the checks
     * below before any tab switch.
     */
    private void initTab() {

        String[] tabsTxt = TabDb.getTabsTxt();

        for (int i = 0; i < tabsTxt.length; i++) {
            TabHost.TabSpec spec = mTabHost
                    .newTabSpec(tabsTxt[i]);
            // getTabItemView reads isStaggered_Mode, so initImmersionBar must already have set it
            // or equals() throws on null.
            spec.setIndicator(getTabItemView(i));
            mTabHost.addTab(spec,
                    TabDb.getFragments()[i],
                    null);
            mTabHost.getTabWidget().setDividerDrawable(null);
        }

        // The middle tab never becomes the current tab. A logged-in user goes to video recording
        // through the camera and audio permission check, after "the_same_topic" is cleared; anyone
        // else goes to login.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.setEnableScrollView(true);
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    SPUtils.getInstance().put("the_same_topic",""); //清除同框话题
                    MainActivityPermissionsDispatcher.recordVideoWithPermissionCheck(MainActivity.this);

                } else {
                    gotoActivity(LoginActivity.class);
                }
            }
        });


        // The login check here uses getUserName, while the record tab uses getUserId_2. Without a
        // name the user goes to login and the home tab is selected again.
        mTabHost.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    gotoActivity(LoginActivity.class);
                    mTabHost.setCurrentTab(0);
                } else {
                    mTabHost.setCurrentTab(3);
                }
                slideMenuLayout.setEnableScrollView(true);

            }
        });

        // Same login rule as the tab before. On success slide scrolling is turned off while the
        // "mine" tab is showing, and every other tab handler turns it back on.
        mTabHost.getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slideMenuLayout.setEnableScrollView(true);
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    gotoActivity(LoginActivity.class);
                    mTabHost.setCurrentTab(0);
                } else {
                    slideMenuLayout.setEnableScrollView(false);
                    mTabHost.setCurrentTab(4); // 我的
                }

            }
        });

        // A second tap on the home tab calls refresh() on HomeVideoFragment when that is the
        // fragment under the current tag. From any other tab the tap only switches to home.
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(v -> {
            slideMenuLayout.setEnableScrollView(true);
            if (mTabHost.getCurrentTab() == 0) {
                String currentTabTag = mTabHost.getCurrentTabTag();
                Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(currentTabTag);
                if (fragmentByTag instanceof HomeVideoFragment) {
                    HomeVideoFragment homeVideoFragment = ((HomeVideoFragment) fragmentByTag);
                    //刷新
                    homeVideoFragment.refresh();
                }
            } else {
                mTabHost.setCurrentTab(0);
            }
        });

        mTabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.setEnableScrollView(true);
                mTabHost.setCurrentTab(1);

            }
        });


        // Every change of the current tab, from a tap, setTab or an event, restyles the bar and
        // the content margin.
        mTabHost.setOnTabChangedListener(tabId -> updateBottonTab());

    }


    /**
     * Lets other code switch tabs by position (0 to 4). This still fires the tab-changed listener
     * but skips the login checks in the click handlers.
     */
    public void setTab(int index) {
        mTabHost.setCurrentTab(index);
    }


    /**
     * Repeats the layout rules of updateBottonTab with the textColor1 and textColor4 colours, and
     * without the logged-out pager reset.
     */
    @Deprecated
    private void updateTab() {
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");

        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            TextView tabWidgetTextView = view.findViewById(R.id.tab_tv);
            if (i == mTabHost.getCurrentTab()) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.textColor1));
                    } else {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.textColor1));
                    }
                } else {
                    tabWidgetTextView.setTextColor(getResources().getColor(R.color.textColor1));
                }
            } else {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.textColor4));
                    } else {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.textColor4));
                    }
                } else {
                    tabWidgetTextView.setTextColor(getResources().getColor(R.color.textColor4));
                }
            }

            if (mTabHost.getCurrentTab() == 0) {
                if (isStaggered_Mode.equals("Staggered_Mode")) {  //双列模式
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar.statusBarDarkFont(false).init();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    lp.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(lp);

                } else {  //全屏模式
                    if (ScreenUtils.getScreenInch(this) >= 5.0) { //小部分全屏
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        lp.bottomMargin = SizeUtils.dp2px(50);
                        mFrameLayout.setLayoutParams(lp);

                    } else {    //小于5寸全屏
                        mTabHost.setBackgroundColor(getResources().getColor((R.color.transparent)));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        lp.bottomMargin = 0;
                        mFrameLayout.setLayoutParams(lp);
                    }
                }


            } else {

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                lp.bottomMargin = 0;
                mFrameLayout.setLayoutParams(lp);



                mTabHost.setBackgroundColor(getResources().getColor((R.color.background_nav_color)));
                mImmersionBar.statusBarDarkFont(false).init();

            }

        }
    }


    /**
     * Re-reads the video mode from prefs so a mode change from settings takes effect, then colours
     * each tab label selected or normal and sets the tab bar, status bar and content margin for
     * the current tab.
     */
    private void updateBottonTab() {
        isStaggered_Mode = SPUtils.getInstance().getString("Homeview_VideoMode");

        TabWidget tabWidget = mTabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            TextView tabWidgetTextView = view.findViewById(R.id.tab_tv);
            if (i == mTabHost.getCurrentTab()) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.text_select_color));
                    } else {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.text_select_color));
                    }
                } else {
                    tabWidgetTextView.setTextColor(getResources().getColor(R.color.text_select_color));
                }
            } else {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.text_normal_color));
                    } else {
                        tabWidgetTextView.setTextColor(getResources().getColor(R.color.text_normal_color));
                    }
                } else {
                    tabWidgetTextView.setTextColor(getResources().getColor(R.color.text_normal_color));
                }
            }

            // This block depends only on the current tab, not on i, so each pass of the loop
            // applies the same values.
            if (mTabHost.getCurrentTab() == 0) {
                slideMenuLayout.setEnableScrollView(true);
                // For a logged-out user, returning to home also resets MainPagerFragment to its
                // first page and title.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
                    if (fragment instanceof MainPagerFragment) {
                        MainPagerFragment mainPagerFragment = (MainPagerFragment) fragment;
                        if (mainPagerFragment.mViewPager != null) {
                            mainPagerFragment.mViewPager.setCurrentItem(0);
                            mainPagerFragment.resetTitle();
                        }
                    }
                }
                if (isStaggered_Mode.equals("Staggered_Mode")) {  //双列模式
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar.statusBarDarkFont(false).init();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    lp.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(lp);

                } else {  //全屏模式
                    // Full-screen mode on screens of at least 5 inches keeps the feed above a
                    // solid 50dp tab bar. Below 5 inches the bar turns transparent over a feed
                    // with no margin.
                    if (ScreenUtils.getScreenInch(this) >= 5.0) { //小部分全屏
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        lp.bottomMargin = SizeUtils.dp2px(50);
                        mFrameLayout.setLayoutParams(lp);

                    } else {    //小于5寸全屏
                        mTabHost.setBackgroundColor(getResources().getColor((R.color.transparent)));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        lp.bottomMargin = 0;
                        mFrameLayout.setLayoutParams(lp);
                    }
                }


            } else {
                // The margin is reset 200 ms later rather than at once. The runnable checks
                // mFrameLayout and its params again, because the view may have been torn down by
                // then.
                if (mFrameLayout != null) {
                    mFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mFrameLayout != null) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                                if (lp != null) {
                                    lp.bottomMargin = 0;
                                    mFrameLayout.setLayoutParams(lp);
                                }
                            }

                        }
                    }, 200);
                }


                mTabHost.setBackgroundColor(getResources().getColor((R.color.background_nav_color)));
                mImmersionBar.statusBarDarkFont(false).init();


            }

        }
    }


    /**
     * Forwards grant results to the generated dispatcher, which calls the annotated method, or the
     * denied or never-ask handler, for the pending request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * Runs only once all five location, storage and phone-state permissions are granted. It starts
     * the version check, the gift-resource sync and the inherited requestLocation.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void requestPermission() {
        checkedVersion();
        checkGiftVersion();
        requestLocation();

    }
    /**
     * Opens the video recorder after camera, audio and audio-settings permissions are granted,
     * started from the middle tab.
     */
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,
                    "android.permission.MODIFY_AUDIO_SETTINGS"})
    void recordVideo(){//录像
        gotoActivity(TCVideoRecordNewActivity.class);
    }

    /**
     * Both fallbacks are bound to the CAMERA permission only: a plain denial shows the app's
     * missing-permission dialog, and "never ask again" shows a short toast.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showNotAskForStartLive(){ //开启相机权限
        AppManager.getInstance().showMissingPermissionDialog(this);
    }
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showDeniedByCamera(){

        ToastUtils.showShort("该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * Builds one tab label. Tab 0 and the others take their colours from the current mode, and tab
     * 2 shows the publish drawable as its background.
     */
    private View getTabItemView(int i) {
        View view = View.inflate(mthis, R.layout.tab_item_view, null);
        TextView textView = view.findViewById(R.id.tab_tv);
        textView.setText(TabDb.getTabsTxt()[i]);

        if (i == 0) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                textView.setTextColor(getResources().getColor(R.color.buttom_textfull));
            } else {
                textView.setTextColor(getResources().getColor(R.color.buttom_textselected));
            }
        } else if (i == 2) {
            FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(DimensUtil.dp2px(this, 30), DimensUtil.dp2px(this, 30));
            layoutParams.setMargins(0, 0, 2, 0);
            textView.setBackgroundResource(R.drawable.tab_publish);
        } else {

            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                textView.setTextColor(getResources().getColor(R.color.buttom_textunselectedfull));
            } else {
                textView.setTextColor(getResources().getColor(R.color.textColor4));
            }
        }
        return view;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Deletes a video file that was never marked complete, unregisters both receivers, releases
     * all players, stops GiftService if it was started, and tears down the update dialog and the
     * floating voice window.
     */
    @Override
    protected void onDestroy() {
        if (!mVideoDownComplete && !TextUtils.isEmpty(mVideoPath))
            FileUtils.deleteFile(mVideoPath);


        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the catch keeps teardown going if registration never happened.
        try {
            if (nClickReceiver != null) {
                unregisterReceiver(nClickReceiver);
            }
            if (unReadMsgReceiver != null) {
                unregisterReceiver(unReadMsgReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (giftService != null)
            stopService(giftService);
        if (mDialog != null) mDialog.destroy();
        // Posting FinishLiveMicActivityEvent lets the voice-room screen close itself along with
        // the home screen.
        EventBus.getDefault().post(new FinishLiveMicActivityEvent());
        EasyFloat.dismissAppFloat(this, easyFloatTag);
    }


    /**
     * Static, so the last-press time is shared by every instance and outlives recreation of the
     * activity within the same process.
     */
    protected static long mPreTime;//双击退出

    /**
     * A press first leaves a full-screen video if one is showing. Otherwise the first press shows
     * a toast and records the time, and a second press within 2000 ms exits. For example, presses
     * at 10000 ms and 11500 ms exit, but presses at 10000 ms and 12500 ms only show the toast
     * again.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if ((System.currentTimeMillis() - mPreTime) > 2000) {
            ToastUtils.showShort("再按一次，退出应用");
            mPreTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit();
            super.onBackPressed();
        }
    }


    /**
     * Runs on the main thread because every branch touches views, dialogs or the tab host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent eventData) {
        if (eventData != null) {
            if (eventData instanceof SkipLiveFrament) {
                mTabHost.setCurrentTab(1);
            } else if (eventData instanceof SkipRecommendFragment) {
                mTabHost.setCurrentTab(0);
            } else if (eventData instanceof com.star.baselibrary.interf.MessageEvent) {
                String tag = ((MessageEvent) eventData).flag;
                // A mode change from settings restyles the tab bar at once through
                // updateBottonTab.
                if (tag.equals("Homeview_VideoMode")) {
                    ButtomUIChange();

                } else if (tag.equals("open")) {
                    slideMenuLayout.toggleRightSlide();

                } else if (tag.equals("Request_permission")) {
                    // On Android 6 and later the five permissions are checked first. If all are
                    // granted, requestPermission is called directly. Otherwise a privacy dialog
                    // must be accepted before the system prompt appears. Older versions grant at
                    // install time, so the call goes straight through.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
                            SPUtils.getInstance().put("isOpenApp", false);
                            requestPermission();
                        } else {
                            PersonalInfoDialog personalInfoDialog = new PersonalInfoDialog(MainActivity.this);
                            personalInfoDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.text_sure:
                                            personalInfoDialog.dismiss();
                                            SPUtils.getInstance().put("isOpenApp", false);
                                            // Clearing "isOpenApp" before the request and going
                                            // through the dispatcher means the version and gift
                                            // checks run only after the system grants.
                                            MainActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(MainActivity.this);

                                            break;
                                        case R.id.text_cancel:
                                            // Declining the privacy dialog closes every activity,
                                            // so the app cannot be used past this point without
                                            // accepting.
                                            ActivityUtils.finishAllActivities();
                                            break;
                                        case R.id.text_userProtocol:
                                            JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("reg_protocol", ""), MainActivity.this, "", false);
                                            break;
                                        case R.id.text_privacyPolicy:


                                            JsToJumpUtil.getInstance().JsTo(SPUtils.getInstance("init").getString("privacy_protocol", ""), MainActivity.this, "", false);
                                            break;
                                    }

                                }
                            });
                            personalInfoDialog.setCancelable(false);
                            personalInfoDialog.setCanceledOnTouchOutside(false);
                            personalInfoDialog.show();
                        }
                    } else {
                        SPUtils.getInstance().put("isOpenApp", false);
                        requestPermission();
                    }

                }
            } else if (eventData instanceof PopReportViewEvent) {
                // The report popup opens only once report reasons are loaded, and only for events
                // whose from is 3 or 9. Other values are ignored here.
                if (reportLists != null && reportLists.size() > 0) {
                    PopReportViewEvent event = (PopReportViewEvent) eventData;
                    if (event.from == 3 || event.from == 9) {
                        reportViewDialog = new ReportViewDialog(this, event.videoInfo, reportLists, "film");
                        reportViewDialog.showAtLocation(mTabHost, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else if (eventData instanceof FirstGestureEvent) {
                // 无需处理
            } else if (eventData instanceof DisplaySuspensionWindowEvent) {
                // Shows a foreground-only floating window for an open voice room. Its tag is
                // stored so lifecycle calls can find it again. The y position is screen height
                // minus 40dp, 50dp and the status bar, which puts it just above the tab bar: on a
                // 2000px screen at density 3 with a 75px status bar, 2000 − 120 − 150 − 75 = 1655.
                DisplaySuspensionWindowEvent event = (DisplaySuspensionWindowEvent) eventData;
                easyFloatTag = event.tag;
                EasyFloat
                        .with(MainActivity.this)
                        .setTag(event.tag)
                        .setShowPattern(ShowPattern.FOREGROUND)
                        .setLocation(0, ScreenUtils.getScreenHeight(this) - SizeUtils.dp2px(40) - SizeUtils.dp2px(50) - ImmersionBar.getStatusBarHeight(this))
                        .setAppFloatAnimator(null)
                        .setLayout(R.layout.layaout_sound_view, new OnInvokeView() {
                            @Override
                            public void invoke(View view) {
                                ImageView iv_head = view.findViewById(R.id.iv_head);
                                Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate_anim);
                                iv_head.setAnimation(animation);
                                RelativeLayout rl_layout = view.findViewById(R.id.rl_layout);
                                TextView tv_content = view.findViewById(R.id.tv_content);

                                GlideUtil.getInstance().loadRound(MainActivity.this, event.headUrl, iv_head);

                                tv_content.setText(TextUtils.isEmpty(event.content) ? "" : event.content);

                                view.findViewById(R.id.iv_sound_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        closeChatLive();

                                    }
                                });

                                // Tapping the window's body returns to the voice room with the
                                // event's bundle and dismisses the window. Unlike the close
                                // button, it does not post FinishLiveMicActivityEvent, so the room
                                // keeps running.
                                rl_layout.setOnClickListener(v -> {
                                    gotoActivity(VoiceLivePlayerActivity.class, false, event.bundle);

                                    EasyFloat.dismissAppFloat(MainActivity.this, easyFloatTag);


                                });

                            }
                        })
                        .show();
            }
        }
    }
    /**
     * Removes the floating window and tells the voice-room screen to finish, which ends the
     * minimised room.
     */
    public void closeChatLive(){
        EasyFloat.dismissAppFloat(MainActivity.this, easyFloatTag);
        EventBus.getDefault().post(new FinishLiveMicActivityEvent());
    }


    /**
     * Shows the floating window again each time the home screen comes back into view, to undo the
     * hide in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        EasyFloat.showAppFloat(this, easyFloatTag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EasyFloat.hideAppFloat(this, easyFloatTag);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread. It only stores two
     * fields and touches no views.
     */
    @Subscribe
    public void videoDownComplete(VideoDownLoadEvent event) {
        mVideoDownComplete = true;
        mVideoPath = event.getVideoPath();
    }

    /**
     * Restyles the tab bar after a video-mode change.
     */
    private void ButtomUIChange() {
        updateBottonTab();
    }

    /**
     * Fetches the unread total and posts it as a "customNotification" MessageEvent whose header is
     * "unread", so subscribers to that flag get the count. Logged-out users skip the request.
     */
    private void getUnReadMessage() {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            AppApiService.getInstance().getUnreadTotal(null, new NetObserver<BaseResponse<UnreadTotalBean>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<UnreadTotalBean> t) {
                    UmengCustomBean.BodyBean.CustomBean customBean = new UmengCustomBean.BodyBean.CustomBean();
                    customBean.setHeader("unread");
                    customBean.setUnread_total(t.getData().getUnread_total());
                    EventBus.getDefault().post(new com.star.baselibrary.interf.MessageEvent("customNotification", customBean));
                }

                @Override
                public void onError(int status, String message) {

                }
            });
        }
    }


    /**
     * Loads the film report reasons, keeps them for the report popup, and caches them as JSON
     * under "reportlistfilm" so later sessions can skip this request.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> t) {
                reportLists = t.getData();
                SPUtils.getInstance().put("reportlistfilm", GsonUtils.getInsatance().beanToJson(t.getData()));
            }

            @Override
            public void onError(int status, String message) {

            }
        });
    }

    /**
     * Called on every open or close of the slide. Anchor-only entries are shown or hidden again
     * from the current pref, and the new state is passed to the "mine" fragment's pager and app
     * bar, so they stop scrolling while the menu is open.
     */
    @Override
    public void onSlideChanged(SlideMenuLayout menuLayout, boolean isLeftSlideOpen, boolean isRightSlideOpen) {
        if (SPUtils.getInstance().getString("is_anchor").equals("1")) {
            if(consLive != null && llMinePhoto != null){
                consLive.setVisibility(View.VISIBLE);
                llMinePhoto.setVisibility(View.VISIBLE);
            }

        } else {
            if(consLive != null && llMinePhoto != null){
                consLive.setVisibility(View.GONE);
                llMinePhoto.setVisibility(View.GONE);
            }

        }

        this.isRightSlideOpen = isRightSlideOpen;

        // Looks the fragment up by the tab-4 text, which is the tag initTab gave it. The result is
        // null until that tab has been opened once.
        MainMineFragment mainMineFragment = (MainMineFragment) getSupportFragmentManager().findFragmentByTag(TabDb.getTabsTxt()[4]);
        if (mainMineFragment != null) {
            if (mainMineFragment.mViewPager != null) {
                mainMineFragment.mViewPager.setSlidinMenuState(isRightSlideOpen);
            }
        }
        if (mainMineFragment != null) {
            if (mainMineFragment.mAppBarLayout != null) {
                mainMineFragment.banAppBarScroll(!isRightSlideOpen);
            }
        }

    }

    /**
     * Starts the time-lock and youth-mode timers held by MyApplication, each only when its switch
     * is on and the lock has not been lifted ("is_relieve_lock" is "0").
     */
    private void startTimer() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("time_lock_switch"))
                && TextUtils.equals(SPUtils.getInstance().getString("time_lock_switch")
                , "1") && TextUtils.equals(SPUtils.getInstance().getString("is_relieve_lock")
                , "0") && !TextUtils.isEmpty(SPUtils.getInstance().getString("lock_time"))) {

            long LOCK_TIME = SPUtils.getInstance().getLong("remaintime");

            // "lock_time" is in minutes and "remaintime" in milliseconds. With "40", the lock
            // screen opens only when the stored remainder is exactly 40 × 60 × 1000 = 2,400,000
            // ms. Any other remainder restarts the countdown from that value with a 1000 ms tick.
            if (LOCK_TIME ==
                    Long.valueOf(SPUtils.getInstance().getString("lock_time")) * 60 * 1000) {
                Intent timeLockIntent = new Intent(mthis, TimeLockProtectActivity.class);
                timeLockIntent.putExtra("type","1");
                startActivity(timeLockIntent);
            }else{
                MiscUtil.Logger("切换","时间锁",false);
                MyApplication.getInstance().initTimeLockTimer(LOCK_TIME, 1000);
                if (MyApplication.getInstance().timeLockTimer != null) {
                    MyApplication.getInstance().timeLockTimer.start();
                }
            }

        }
        // Youth mode runs a separate 60,000 ms countdown with a 1000 ms tick. It can run at the
        // same time as the time-lock timer above.
        if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1")
                && TextUtils.equals(SPUtils.getInstance().getString("is_relieve_lock")
                , "0")) {

            MiscUtil.Logger("切换","打开青少年",false);
            MyApplication.getInstance().initYouthModelTimer(60000, 1000);
            if (MyApplication.getInstance().youthModelTimerTimer != null) {
                MyApplication.getInstance().youthModelTimerTimer.start();
            }
        }
    }
}
