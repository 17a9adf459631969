/*
 * Runs the launch screen. It fetches start-up configuration from the init API, or replays the last
 * cached response when offline, stores the values in SharedPreferences, then shows a start image
 * or video with a countdown before moving on. initApp feeds dealwithData, which saves settings and
 * hands the start content to showImage; showImage sets up the player or image, the countdown and
 * the skip button, and skipPage opens the guide screen on first launch or the main screen
 * otherwise. The flag field is shared between the tap handlers and the countdown, so the countdown
 * does not navigate after a tap has already done so. The player, the phone-call listener and the
 * Rx subscriptions are released through onStopVodPlayer and cancelCompositeDisposable.
 */
package com.dratelor.doushu.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.InitAppResponse;
import com.dratelor.doushu.utils.FastClickUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.Util;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends UmengNotifyClickActivity {
    private ImmersionBar mImmersionBar;
    private ImageView mIvSplash;
    private CompositeDisposable mDisposables;
    /**
     * Stays "0" until the user taps the splash image or the skip button; the countdown navigates
     * only while it is "0".
     */
    private String flag = "0";//是否点击跳转页面
    private long timeStamp;
    private int version;
    private String imei;
    private TextView mTvCode;
    private TextView mSkipReal;
    private TXVodPlayer mVodPlayer = null;
    private TXPhoneStateListener mPhoneListener = null;
    TXCloudVideoView videoSplash;
    /**
     * Seconds left on the skip button, decremented by the interval subscription in showImage.
     */
    int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            //Activity启动多次：多发生在SingleTask/SingleTop类型的Activity被启动时。
            //以下代码需要在super.onCreate(savedInstanceState)之后
            finish();
            return;
        }
        // Clears the push payload kept from an earlier run; a tapped push that started this run
        // (NotificationBroadcast) hands its payload on. onMessage may store a new one.
        SPUtils.getInstance().remove("body");
        if (getIntent().hasExtra("body")) {
            SPUtils.getInstance().put("body", getIntent().getStringExtra("body"));
        }


        // The layout must be set before initView looks up views, and initView starts initApp at
        // once.
        setContentView(R.layout.activity_splash);
        initImmersionBar();
        initView();
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    protected void initView() {
        mIvSplash = findViewById(R.id.iv_splash);
        mSkipReal = findViewById(R.id.skip_real);
        videoSplash = findViewById(R.id.video_splash);
        initApp();
    }

    private void initVodPlayer(String url) {
        // The player and the phone listener are created once and reused; a later call only
        // re-targets the view and starts the new URL.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        mVodPlayer.setPlayerView(videoSplash);
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
            // The listener pauses and resumes this player around phone calls; it must be stopped
            // through onStopVodPlayer so both of its registrations are undone.
            mPhoneListener.startListen();
        }
        mVodPlayer.startPlay(url);
    }

    /**
     * 跳转到首页
     */
    private void skipPage() {
        //保存第一次进去
        SPUtils.getInstance().put("isOpenApp", true);
        // An empty "firstlaunch" value means the guide has never been shown; it is set to "false"
        // right after the guide starts, so later launches go straight to the main screen.
        String firstlaunch = SPUtils.getInstance().getString("firstlaunch");
        // Playback stops before navigation so the video and the call listener do not outlive this
        // screen.
        onStopVodPlayer();
        if (TextUtils.isEmpty(firstlaunch)) {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            SPUtils.getInstance().put("firstlaunch", "false");
            finish();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }


    /**
     * 初始化app
     */
    void initApp() {
        //没网络的时候的处理
        if (!Util.checkNetwork(this)) {
            //上一次的initApp接口信息
            String initApp = SPUtils.getInstance().getString("initApp");
            // Offline path: the raw JSON cached by the last successful online call is checked,
            // then its "data" member is parsed and processed as if freshly fetched; a
            // JSONException is only printed, and the screen stays where it is.
            if (!TextUtils.isEmpty(initApp)) {
                boolean checkIsObjSuccess = GsonUtils.getInsatance().checkIsObjSuccess(initApp, this);
                if (checkIsObjSuccess) {
                    try {
                        JSONObject json = new JSONObject(initApp);
                        String data = json.getString("data");
                        InitAppResponse initAppResponse = new Gson().fromJson(data, InitAppResponse.class);
                        if (null != initAppResponse) {
                            //处理数据
                            dealwithData(initAppResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // With no network and no cache, only a toast appears and the screen does not
                // navigate.
                ToastUtils.showShort("世界上最遥远的距离就是你想进" + SPUtils.getInstance("init").getString("app_prefix_name") + ",却没网");
            }
            return;
        }
        //有网才调接口,处理业务
        imei = DeviceUtils.getUniqueDeviceId();
        timeStamp = System.currentTimeMillis();
        version = AppUtils.getAppVersionCode();
        String umengCode = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        // A missing UMENG_CHANNEL meta-data value falls back to "common", and that value also goes
        // into the signature.
        String UMENG_CHANNEL = TextUtils.isEmpty(umengCode) ? "common" : MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        Map<String, Object> params = new HashMap<>();
        // The signature is the SHA-1 hex string of a fixed prefix followed by the device id, the
        // millisecond timestamp, "android_" plus the version code, and the channel; the same
        // timestamp value is sent as "time" beside it.
        String encodeMessage = "SIGN_SALT_PLACEHOLDER" + imei + timeStamp + "android_" + version + UMENG_CHANNEL;
        String sign = EncryptUtils.encryptSHA1ToString(encodeMessage);
        params.put("time", timeStamp);
        params.put("sign", sign);
        AppApiService.getInstance().initApp(params, new NetObserver<BaseResponse<InitAppResponse>>(this, false) {


            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<InitAppResponse> initAppResponseBaseResponse) {
                // The whole response is serialized and cached, not just its data, which is the
                // shape the offline branch reads back and unwraps through its "data" member.
                String content = GsonUtils.getInsatance().beanToJson(initAppResponseBaseResponse);
                InitAppResponse data = initAppResponseBaseResponse.getData();
                // A response without data is neither cached nor processed, so the screen stays
                // put.
                if (null != data) {
                    //接口数据存起来，方便没网的时候用
                    SPUtils.getInstance().put("initApp", content);
                    dealwithData(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only show the message; no navigation happens from here.
                ToastUtils.showShort(msg);
            }
        });

    }

    private void dealwithData(InitAppResponse initAppResponse) {
        //登录token
        String access_token = initAppResponse.getAccess_token();
        // The token and the nobility fields go to the default preference file; the other values go
        // to the "init" file.
        SPUtils.getInstance().put("access_token", access_token);
        //拿到初始化h5链接地址 start
        InitAppResponse.H5UrlsBean h5_urls = initAppResponse.getH5_urls();

        SPUtils.getInstance("init").put("about_us", h5_urls.getAbout());
        SPUtils.getInstance("init").put("help", h5_urls.getHelp());
        SPUtils.getInstance("init").put("level_url", h5_urls.getLevel());
        SPUtils.getInstance("init").put("creative", h5_urls.getCreative());
        SPUtils.getInstance("init").put("pub_rule", h5_urls.getPub_rule());
        SPUtils.getInstance("init").put("red_desc", h5_urls.getRed_desc());
        SPUtils.getInstance("init").put("charge_rec_duration", initAppResponse.getCharge_rec_duration());
        //contact_tel客服热线
        SPUtils.getInstance("init").put("contact_tel", initAppResponse.getApp_base_info().getContact_tel());
        SPUtils.getInstance("init").put("pk_explain", h5_urls.getPk_explain());
        SPUtils.getInstance("init").put("pk_record", h5_urls.getPk_record());
        SPUtils.getInstance("init").put("millet_desc", h5_urls.getMillet_desc());
        SPUtils.getInstance("init").put("task_setting", h5_urls.getTask_setting());
        SPUtils.getInstance("init").put("charm_desc", h5_urls.getCharm_desc());
        SPUtils.getInstance("init").put("task_center", h5_urls.getTask_center());
        SPUtils.getInstance("init").put("water_marker", initAppResponse.getWater_marker());
        SPUtils.getInstance("init").put("app_prefix_name", initAppResponse.getApp_base_info().getApp_prefix_name());
        SPUtils.getInstance("init").put("app_account_name", initAppResponse.getApp_base_info().getApp_account_name());
        SPUtils.getInstance("init").put("flow_desc", h5_urls.getFlow_desc());
        SPUtils.getInstance("init").put("goods_share_pro", h5_urls.getGoods_share_pro());
        SPUtils.getInstance("init").put("enable_chat", initAppResponse.getEnable_chat());
        SPUtils.getInstance("init").put("reg_protocol", h5_urls.getReg_protocol());//注册协议
        SPUtils.getInstance("init").put("rec_protocol", h5_urls.getRec_protocol());//充值协议
        SPUtils.getInstance("init").put("privacy_protocol", h5_urls.getPrivacy_protocol());//隐私保护
        SPUtils.getInstance("init").put("nobility_faq", h5_urls.getNobility_faq());//贵族说明
        SPUtils.getInstance("init").put("contact_tel", initAppResponse.getApp_base_info().getContact_tel());//客服电话

        InitAppResponse.AppBaseInfoBean appBaseInfo = initAppResponse.getApp_base_info();
        SPUtils.getInstance("init").put("app_recharge_unit", appBaseInfo.getApp_recharge_unit());
        SPUtils.getInstance("init").put("app_balance_unit", appBaseInfo.getApp_balance_unit());

        //显示红包角标
        SPUtils.getInstance("init").put("show_redPacket", initAppResponse.getShow_redPacket());

        //心愿限制
        SPUtils.getInstance("init").put("wish_limit", initAppResponse.getWish_limit());


        //拿到我的页面红点导航，start
        List<InitAppResponse.LiveNavBean> live_nav = initAppResponse.getLive_nav();
        // The nav list is stored as a JSON string because preferences cannot hold a list.
        SPUtils.getInstance("init").put("live_nav", GsonUtils.getInsatance().beanToJson(live_nav));

        //拿到初始化h5链接地址  end


        InitAppResponse.AppStartBean appStartBean = initAppResponse.getApp_start();


        //国家区号
        InitAppResponse.PhoneCodeBean cuntryInfo = initAppResponse.getPhone_code();
        // Stored as area, a tab, then " (+code)": an area "X" with code 44 gives "X\t (+44)"; the
        // bare code is stored separately as well.
        SPUtils.getInstance("init").put("countrytype", cuntryInfo.getArea() + "\t (+" + cuntryInfo.getCode() + ")");
        SPUtils.getInstance("init").put("countrycode", cuntryInfo.getCode());

        //贵族start
        if (null == initAppResponse.getNobility() || TextUtils.isEmpty(initAppResponse.getNobility().getMedal_icon())) {
            SPUtils.getInstance().put("expire", "");
            SPUtils.getInstance().put("noblename", "");
            SPUtils.getInstance().put("noble_level", "");
            SPUtils.getInstance().put("noble_medal_icon", "");

        } else {
            SPUtils.getInstance().put("expire", initAppResponse.getNobility().getExpire());
            SPUtils.getInstance().put("noblename", initAppResponse.getNobility().getName());
            SPUtils.getInstance().put("noble_level", initAppResponse.getNobility().getLevel());
            SPUtils.getInstance().put("noble_medal_icon", initAppResponse.getNobility().getMedal_icon());
        }
        //贵族end

        //显示图片逻辑
        showImage(appStartBean);
    }

    private void showImage(InitAppResponse.AppStartBean appStartBean) {
        List<InitAppResponse.AppStartBean.ContentsBean> contents = appStartBean.getContents();
        // With no start content the splash is skipped at once; the skip listener below is still
        // attached in either case.
        if (null != contents && contents.size() > 0) {
            // Only the first entry's URL is used as the tap target, whichever entry ends up
            // displayed.
            String url = contents.get(0).getUrl();

            mIvSplash.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(url)) {
                    // Setting flag keeps the countdown from navigating too, since the tap already
                    // leaves through the jump helper.
                    flag = "1";
                    //停止视频播放
                    onStopVodPlayer();

                    JsToJumpUtil.getInstance().JsTo(url, SplashActivity.this, "toMainActivity",false);
                    finish();
                }
            });

            // Every entry writes to the same image view or the same player, so with several
            // entries a later one replaces what an earlier one set; the skip button becomes
            // visible as soon as any entry is applied.
            for (InitAppResponse.AppStartBean.ContentsBean contentsBean : contents) {
                if (!TextUtils.isEmpty(contentsBean.getVideo())) {
                    initVodPlayer(contentsBean.getVideo());
                } else {
                    String url1 = contentsBean.getImage().getCommon();
                    GlideUtil.getInstance().loadUrlNoDefaultImg(SplashActivity.this, url1, mIvSplash);
                }
                mSkipReal.setVisibility(View.VISIBLE);
            }
            //倒计时
            countdown = appStartBean.getConfig().getCountdown();
            // take(countdown + 1) gives one tick per second, starting at once. With countdown 3,
            // the first three ticks show 2s, 1s and 0s, and the fourth finds 0 and calls skipPage.
            // With countdown 0, the single immediate tick skips right away.
            addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(countdown + 1)
                    .subscribe(aLong -> {
                        //处理逻辑
                        if (countdown > 0) {
                            countdown--;
                            if (mSkipReal != null) {
                                mSkipReal.setText(TextUtils.concat(countdown + "s", getResources().getString(R.string.splash_ad_ignore)));
                            }
                        } else {
                            if (TextUtils.equals("0", flag)) {
                                skipPage();
                            }
                        }
                    }, Throwable::printStackTrace));

        } else {
            skipPage();
        }
        mSkipReal.setOnClickListener(view -> {
            // Taps that FastClickUtil reports as too rapid are ignored; otherwise flag is set
            // first so the countdown will not navigate as well.
            if (!FastClickUtil.isFastClick()) {
                flag = "1";//忽略
                skipPage();
            }
        });
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (intent == null || TextUtils.isEmpty("body")) {
            SPUtils.getInstance().put("body", "");
            return;
        }
        // The payload is read from the "body" extra and saved under the same key that onCreate
        // clears and fills.
        String content = intent.getStringExtra("body");
        LogUtils.eTag(content);
        SPUtils.getInstance().put("body", content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and disposes the countdown and the request, so no callback navigates
        // after the activity is gone.
        onStopVodPlayer();
        cancelCompositeDisposable();
    }

    /**
     * 监听点击物理返回键
     */
    @Override
    public void onBackPressed() {
        // The player is stopped before the default back handling finishes the activity.
        onStopVodPlayer();
        super.onBackPressed();
    }

    /**
     * 视频结束播放并释放资源
     */
    private void onStopVodPlayer() {
        // Each reference is nulled after release, so the repeated calls from skipPage,
        // onBackPressed and onDestroy do nothing after the first.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (videoSplash != null) {
            videoSplash.onDestroy();
            videoSplash = null;
        }
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
            mPhoneListener = null;
        }
    }

    /**
     * Pauses the player while a call is ringing or active, and resumes it when the line goes idle;
     * it also keeps an app-wide count of resumed minus stopped activities through lifecycle
     * callbacks.
     */
    private class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Held weakly so that this listener, which is registered with system and application
         * services, does not keep the player alive.
         */
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;
        int activityCount;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
            // The application context is kept so the telephony registration does not hold on to
            // this activity.
            mContext = context.getApplicationContext();
        }

        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            // Both registrations are undone only in stopListen, so every startListen needs a
            // matching stopListen.
            MyApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // The player resumes only when the count of resumed minus stopped activities
                    // is not negative.
                    if (player != null && activityCount >= 0) {
                        player.resume();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                default:
                    break;
            }
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        boolean isInBackground() {
            return activityCount < 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Created lazily, so subscriptions can be added again after cancelCompositeDisposable has
     * nulled the container.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing stops the countdown and any pending request; the field is then nulled so a
            // later add starts a fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
