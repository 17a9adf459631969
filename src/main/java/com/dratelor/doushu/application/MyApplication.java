package com.dratelor.doushu.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.entity.response.QrCodeSloganResponse;
import com.dratelor.doushu.entity.response.User;
import com.dratelor.doushu.push.umeng.UmengNotificationService;
import com.dratelor.doushu.task.EmojiTask;
import com.dratelor.doushu.task.FURendererTask;
import com.dratelor.doushu.task.InitBuglyTask;
import com.dratelor.doushu.task.InitOkGoTask;
import com.dratelor.doushu.task.PlatformTask;
import com.dratelor.doushu.task.SobotApiTask;
import com.dratelor.doushu.task.SystemTask;
import com.dratelor.doushu.task.TXLiveBaseTask;
import com.dratelor.doushu.ui.activity.protectionminors.TimeLockProtectActivity;
import com.dratelor.doushu.ui.activity.protectionminors.YoungProtectActivity;
import com.dratelor.doushu.utils.LaunchTimer;
import com.dratelor.doushu.utils.StringUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.view.SloganFindFriendDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.faceunity.utils.MiscUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.launcher.TaskDispatcher;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    private static MyApplication application;
    public List<Activity> activityList;
    public PushAgent mPushAgent;
    private Bitmap mScreenCaptureBitmap;
    private CompositeDisposable mDisposables;
    private CharSequence content;
    /**
     * Null until initTimeLockTimer runs. The foreground and background callbacks check for null
     * before resuming or pausing it.
     */
    public CountDownTimerSupport timeLockTimer;
    private long remainTime;
    private int mFinalCount;
    public CountDownTimerSupport youthModelTimerTimer;

    public static boolean isShowVoiceLivePlayerActivity;
    public static String S_VOICE_ROOM_ID = "";
    public YoungProtectActivity youngProtectActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext is the earliest hook in the Application, so startup timing begins
        // here.
        LaunchTimer.startRecord();
        // Must run before any class from a secondary dex is loaded. This is why it is placed in
        // attachBaseContext, ahead of onCreate and its tasks.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance() and clearClipboard() work inside the startup tasks
        // and callbacks.
        application = MyApplication.this;
        TaskDispatcher.init(this);
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new InitBuglyTask())
                  .addTask(new SystemTask())
                  .addTask(new FURendererTask())
                  .addTask(new InitOkGoTask())
                  .addTask(new PlatformTask())
                  .addTask(new SobotApiTask())
                  .addTask(new EmojiTask())
                  .addTask(new TXLiveBaseTask())
                  .start();

        initUmeng();
        initRongcloud();
        // The lifecycle callbacks below are registered only after await returns. Activity starts
        // before that point are not counted by mFinalCount.
        dispatcher.await();

        //程序在后台状态回调
        initBackgroundCallBack();

        //程序前后台回调
        appStatusChangedListener();

    }

    private void initRongcloud() {
        // The Application is created in every process of the app. Rong is initialised only in the
        // process whose name equals the package name. If the process is not found,
        // getCurProcessName returns null and the init is skipped.
        if(getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this,"YOUR_RONG_APP_KEY",false);
            RongIM.getInstance().setMessageAttachedUserInfo(true);//设置发消息时携带用户信息

            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int i) {
                    TLog.error("=========onReceived====>"+message.getTargetId());
                    // Each received message is reposted on EventBus under the tag
                    // "RongIMReceived".
                    EventBus.getDefault().post(new MessageEvent("RongIMReceived",message));
                    return false;
                }
            });
        }
    }

    /**
     * 监听切换到后台时复制的内容
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityStarted(Activity activity) {

                // Runs on every activity start while the app is in the foreground. content is
                // overwritten only when a primary clip exists. Without a clip, the value read on
                // an earlier start is sent again.
                if(AppUtils.isAppForeground()){
                    // 读取系统剪贴板里的文本内容
                    ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    if(cm.hasPrimaryClip()){
                        ClipData clipData = cm.getPrimaryClip();
                        content = clipData.getItemAt(0).coerceToText(application);
                    }
                    String name = Utils.getApp().getClass().getSimpleName();
                    if(!TextUtils.equals(name,"SplashActivity") && !TextUtils.equals(name,"GuideActivity")){
                        Map<String, Object> map = new HashMap<>();
                        map.put("codestr", content);
                        //判断是否为空
                        if(TextUtils.isEmpty(content)){
                            return;
                        }
                        AppApiService.getInstance().friendcodeto(map,new NetObserver<BaseResponse<QrCodeSloganResponse>>(application,false) {
                            @Override
                            public void disposable(Disposable disposable) {
                            // Tracked so that onLowMemory can cancel the request while it is in
                            // flight.
                            addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<QrCodeSloganResponse> response) {
                                QrCodeSloganResponse data = response.getData();
                                // The dialog appears only when the response names a user. The
                                // clipboard is cleared after every successful response, so the
                                // same text is not looked up again on the next start.
                                if(!TextUtils.isEmpty(data.getUser_id())){
                                    SloganFindFriendDialog sloganFindFriendDialog = new SloganFindFriendDialog(Utils.getApp());
                                    sloganFindFriendDialog.show();
                                    sloganFindFriendDialog.setAvatar(data.getAvatar());
                                    sloganFindFriendDialog.setNickName(data.getNickname());
                                    sloganFindFriendDialog.setFollow(data.getIs_follow());
                                    sloganFindFriendDialog.setUserId(data.getUser_id());
                                    sloganFindFriendDialog.setSlogan(""+content);
                                }
                                clearClipboard();
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });
                    }
                }
            }
            @Override
            public void onActivityResumed(Activity activity) {
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {

            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Requires onCreate to have run, since it reads the static application. Any exception from the
     * clipboard is swallowed.
     */
    public static void clearClipboard(){
        ClipboardManager cm = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null){
            try {
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Pins fontScale to 1.0 so the system font-size setting does not resize layouts. The
        // configuration is updated only when the scale differs, which avoids an update on every
        // call.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {// 非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    // 获取当前进程名
    public String getCurProcessName(Context context) {

        // Finds this process by matching its pid among the running app processes. Returns null
        // when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public void addActivity(Activity activity) {
        if (null == activityList) {
            activityList = new LinkedList<Activity>();
        }
        activityList.add(activity);
    }

    /**
     * Does nothing unless the activity is in the list. Removes every reference to it, along with
     * any null entries, before finishing it.
     */
    public void finishActivity(Activity activity) {
        if (activityList != null && activity != null) {
            if (activityList.contains(activity)) {
                Iterator<Activity> iterator = this.activityList.iterator();
                while (iterator.hasNext()) {
                    Activity mActivity = iterator.next();
                    if (null == mActivity) {
                        iterator.remove();
                    } else {
                        if (mActivity == activity) {
                            iterator.remove();
                        }
                    }
                }
                activity.finish();
            }
        }
    }

    /**
     * Class.equals matches the exact class only, so subclasses are kept. Every matching instance
     * is removed and finished, and null entries are dropped.
     */
    public void finishActivity(Class<?> cls) {
        if (this.activityList != null) {
            Iterator<Activity> iterator = this.activityList.iterator();
            while (iterator.hasNext()) {
                Activity mActivity = iterator.next();
                if (null == mActivity) {
                    iterator.remove();
                } else {
                    if (mActivity.getClass().equals(cls)) {
                        iterator.remove();
                        mActivity.finish();
                    }
                }
            }
        }
    }

    /**
     * Finishes every non-null entry, then empties the list.
     */
    public void finishAllActivity() {
        if (this.activityList != null) {
            for (Activity mActivity : this.activityList) {
                if (null != mActivity) {
                    mActivity.finish();
                }
            }
            this.activityList.clear();
        }
    }

    private void initUmeng() {
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"//appkey
                , null//channel
                , UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(false);

        UMConfigure.setEncryptEnabled(true); //U-App 全量加密

        //获取消息推送代理示例
        mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                TLog.log("dev","deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                TLog.log("dev","s=" + s + "\t" + "s1=" + s1);
            }
        });

        //使用完全自定义处理
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);


        //小米通道
        MiPushRegistar.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //华为通道
        HuaWeiRegister.register(this);
        //魅族通道
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

    }

    /**
     * Returns null before onCreate has run.
     */
    public static MyApplication getInstance() {
        return application;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. Arguments there are separated by NUL
     * characters, and trim strips trailing ones, so "com.x\0" becomes "com.x". Returns null on any
     * read failure.
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;

    }

    //保存用户信息到本地缓存
    public void saveUserInfo(User user) {
        // user must be non-null, and so must the objects returned by getLock_time() and
        // getYouth_lock_time(), because their getters are dereferenced. Every value is stored as a
        // string.
        SPUtils.getInstance().put("user_id", StringUtils.getInsatance().getNullProcessing(user.getUser_id()));
        SPUtils.getInstance().put("nickname", StringUtils.getInsatance().getNullProcessing(user.getNickname()));
        SPUtils.getInstance().put("avatar", StringUtils.getInsatance().getNullProcessing(user.getAvatar()));
        SPUtils.getInstance().put("phone", StringUtils.getInsatance().getNullProcessing(user.getPhone()));
        SPUtils.getInstance().put("vip_status", StringUtils.getInsatance().getNullProcessing(user.getVip_status() + ""));
        SPUtils.getInstance().put("verified", StringUtils.getInsatance().getNullProcessing(user.getVerified() + ""));
        SPUtils.getInstance().put("vip_expire", StringUtils.getInsatance().getNullProcessing(user.getVip_expire() + ""));
        SPUtils.getInstance().put("millet", StringUtils.getInsatance().getNullProcessing(user.getMillet() + ""));
        SPUtils.getInstance().put("collection_num", StringUtils.getInsatance().getNullProcessing(user.getCollection_num() + ""));
        SPUtils.getInstance().put("birthday", StringUtils.getInsatance().getNullProcessing(user.getBirthday() + ""));
        SPUtils.getInstance().put("sign", StringUtils.getInsatance().getNullProcessing(user.getSign() + ""));
        SPUtils.getInstance().put("isset_pwd", StringUtils.getInsatance().getNullProcessing(user.getIsset_pwd() + ""));
        SPUtils.getInstance().put("comment_push", StringUtils.getInsatance().getNullProcessing(user.getComment_push() + ""));
        SPUtils.getInstance().put("like_push", StringUtils.getInsatance().getNullProcessing(user.getLike_push() + ""));
        SPUtils.getInstance().put("follow_push", StringUtils.getInsatance().getNullProcessing(user.getFollow_push() + ""));
        SPUtils.getInstance().put("follow_new_push", StringUtils.getInsatance().getNullProcessing(user.getFollow_new_push() + ""));
        SPUtils.getInstance().put("follow_live_push", StringUtils.getInsatance().getNullProcessing(user.getFollow_live_push() + ""));
        SPUtils.getInstance().put("recommend_push", StringUtils.getInsatance().getNullProcessing(user.getRecommend_push() + ""));
        SPUtils.getInstance().put("msg_push", StringUtils.getInsatance().getNullProcessing(user.getMsg_push() + ""));
        SPUtils.getInstance().put("at_push", StringUtils.getInsatance().getNullProcessing(user.getAt_push() + ""));
        SPUtils.getInstance().put("rank_stealth", StringUtils.getInsatance().getNullProcessing(user.getRank_stealth() + ""));
        SPUtils.getInstance().put("age", StringUtils.getInsatance().getNullProcessing(user.getAge() + ""));
        SPUtils.getInstance().put("district_name", StringUtils.getInsatance().getNullProcessing(user.getDistrict_name() + ""));
        SPUtils.getInstance().put("city_name", StringUtils.getInsatance().getNullProcessing(user.getCity_name() + ""));
        SPUtils.getInstance().put("province_name", StringUtils.getInsatance().getNullProcessing(user.getProvince_name() + ""));
        SPUtils.getInstance().put("bean", StringUtils.getInsatance().getNullProcessing(user.getBean() + ""));
        SPUtils.getInstance().put("bind_weixin", StringUtils.getInsatance().getNullProcessing(user.getBind_weixin() + ""));
        SPUtils.getInstance().put("bind_qq", StringUtils.getInsatance().getNullProcessing(user.getBind_qq() + ""));
        SPUtils.getInstance().put("download_switch", StringUtils.getInsatance().getNullProcessing(user.getDownload_switch() + ""));
        SPUtils.getInstance().put("autoplay_switch", StringUtils.getInsatance().getNullProcessing(user.getAutoplay_switch() + ""));
        SPUtils.getInstance().put("is_anchor", StringUtils.getInsatance().getNullProcessing(user.getIs_anchor() + ""));
        SPUtils.getInstance().put("sw_type", StringUtils.getInsatance().getNullProcessing(user.getSw_type() + ""));
        SPUtils.getInstance().put("time_lock_switch", StringUtils.getInsatance().getNullProcessing(user.getTime_lock_switch() + ""));
        SPUtils.getInstance().put("youth_model", StringUtils.getInsatance().getNullProcessing(user.getYouth_model() + ""));
        // Read back at onActivityStarted as whole minutes via Long.parseLong, so this must be a
        // numeric string.
        SPUtils.getInstance().put("lock_time", StringUtils.getInsatance().getNullProcessing(user.getLock_time().getValue() + ""));
        SPUtils.getInstance().put("lock_time_name", StringUtils.getInsatance().getNullProcessing(user.getLock_time().getName() + ""));
        SPUtils.getInstance().put("isset_time_pwd", StringUtils.getInsatance().getNullProcessing(user.getIsset_time_pwd() + ""));
        SPUtils.getInstance().put("youth_lock_time", StringUtils.getInsatance().getNullProcessing(user.getYouth_lock_time().getValue() + ""));
        SPUtils.getInstance().put("is_relieve_lock", StringUtils.getInsatance().getNullProcessing(user.getIs_relieve_lock() + ""));
    }

    public Bitmap getmScreenCaptureBitmap() {
        return mScreenCaptureBitmap;
    }

    public void setmScreenCaptureBitmap(Bitmap mScreenCaptureBitmap) {
        this.mScreenCaptureBitmap = mScreenCaptureBitmap;
    }


    public String getAccessToken() {
        return SPUtils.getInstance().getString("access_token");
    }

    public String getUserId_2() {
        return SPUtils.getInstance().getString("user_id");
    }

    public String getUserName() {
        return SPUtils.getInstance().getString("nickname");
    }

    public String getAvatar() {
        return SPUtils.getInstance().getString("avatar");
    }

    public String getPhone() {
        return SPUtils.getInstance().getString("phone");
    }


    /**
     * 退出登录
     */
    public void quitLogin() {
        // Keeps only the access token across the clear. User info and the timer and youth-model
        // flags are all removed.
        String access_token = SPUtils.getInstance().getString("access_token");
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("access_token", access_token);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 界面已隐藏时清空图片内存缓存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
        System.gc();
        // Cancels every pending request added through addCompositeDisposable.
        cancelCompositeDisposable();
    }


    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable also disposes anything added to it later. Setting the
            // field to null makes the next add create a fresh one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * 时间锁
     * @param millisInFuture 结束时间
     * @param interval 频率
     */
    public void initTimeLockTimer(long millisInFuture,long interval){
        // onTick records the time left, and onFinish opens the time-lock screen with type "1".
        timeLockTimer = new CountDownTimerSupport(millisInFuture,interval);
        timeLockTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the milliseconds left so that going to the background can persist them
                // under "remaintime".
                remainTime = millisUntilFinished;
            }
            @Override
            public void onFinish() {
                // When "stop" is "endOfManual", finishing opens no lock screen. In every case
                // "stop" becomes "stop" afterwards.
                if(!TextUtils.equals(SPUtils.getInstance().getString("stop", ""),"endOfManual")){
                    Intent intent = new Intent(getApplicationContext(), TimeLockProtectActivity.class);
                    intent.putExtra("type","1");
                    // Required because the activity is started from the Application context rather
                    // than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                SPUtils.getInstance().put("stop", "stop");
            }
        });
    }

    /**
     * 青少年模式计时器
     * @param millisInFuture 结束时间
     * @param interval 频率
     */
    public void initYouthModelTimer(long millisInFuture,long interval){
        youthModelTimerTimer = new CountDownTimerSupport(millisInFuture,interval);
        youthModelTimerTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Youth-model checks apply only while "youth_model" is "1" and "is_relieve_lock"
                // is "0". Otherwise each tick does nothing.
                if(!TextUtils.isEmpty(SPUtils.getInstance().getString("youth_model")) && TextUtils.equals(SPUtils.getInstance().getString("youth_model"), "1") && TextUtils.equals(SPUtils.getInstance().getString("is_relieve_lock"),"0")){
                    long startTime = SPUtils.getInstance().getLong("beginDate");
                    long endTime = SPUtils.getInstance().getLong("endDate");

                    // 保存的时间段不是今天时，重新计算今晚23点到明早6点
                    if(!TimeUtils.isToday(TimeUtils.millis2String(startTime))){

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String nowDate = sdf.format(TimeUtils.getNowMills());
                        // 24*60*60*1000 = 86,400,000, which fits in an int (max 2,147,483,647).
                        // The product cannot overflow before it is widened to long.
                        String tomorrowDate = sdf.format(TimeUtils.getNowMills()+24*60*60*1000);

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date nightStart = sdf2.parse(nowDate+" 23:00:00");
                            Date nightEnd = sdf2.parse(tomorrowDate+" 06:00:00");
                            SPUtils.getInstance().put("beginDate",TimeUtils.date2Millis(nightStart));
                            SPUtils.getInstance().put("endDate",TimeUtils.date2Millis(nightEnd));

                            startTime = SPUtils.getInstance().getLong("beginDate");
                            endTime = SPUtils.getInstance().getLong("endDate");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Both bounds are exclusive. Inside the window the protect screen opens with
                    // type "2" if it is not already alive. After the window ends, any open
                    // YoungProtectActivity is finished.
                    if(TimeUtils.getNowMills() > startTime && TimeUtils.getNowMills() < endTime){
                        if(!ActivityUtils.isActivityAlive(youngProtectActivity)){
                            youngProtectActivity = new YoungProtectActivity();
                            Intent intent = new Intent(getApplicationContext(), YoungProtectActivity.class);
                            intent.putExtra("type","2");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(intent);
                        }
                    }else if(TimeUtils.getNowMills() > endTime){
                        ActivityUtils.finishActivity(YoungProtectActivity.class);
                    }
                }
            }
            @Override
            public void onFinish() {

            }
        });
    }

    protected void appStatusChangedListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities that are started but not yet stopped. Going from 0 to 1 means
                // the app came to the foreground, and dropping back to 0 in onActivityStopped
                // means it went to the background. Both checks depend on the counter never being
                // reset elsewhere.
                mFinalCount++;
                if (mFinalCount == 1){
                    if(timeLockTimer != null){
                        timeLockTimer.resume();
                    }

                    // The time lock is created only while "isFirst" is "true", and the flag is set
                    // to "false" before the timer starts. Later returns to the foreground
                    // therefore only resume the existing timer.
                    if (TextUtils.equals(SPUtils.getInstance().getString("time_lock_switch"),"1") && TextUtils.equals(SPUtils.getInstance().getString("is_relieve_lock"),"0") && TextUtils.equals(SPUtils.getInstance().getString("isFirst"),"true")){
                        MiscUtil.Logger("切换","MyApplication++时间锁",false);
                        SPUtils.getInstance().put("isFirst","false");
                        // "lock_time" holds minutes and is converted to milliseconds, so "40"
                        // gives 2,400,000 ms with a 1 s tick. An empty or non-numeric value makes
                        // parseLong throw NumberFormatException here.
                        initTimeLockTimer(Long.parseLong(SPUtils.getInstance().getString("lock_time"))*60*1000,1000);
                        if(MyApplication.getInstance().timeLockTimer != null){
                            MyApplication.getInstance().timeLockTimer.start();
                        }
                    }

                    if (TextUtils.equals(SPUtils.getInstance().getString("youth_model"),"1")){
                        String lastDate = SPUtils.getInstance().getString("youth_model_endDate");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String nowDate = sdf.format(TimeUtils.getNowMills());
                        try {
                            if(TextUtils.equals(SPUtils.getInstance().getString("is_relieve_lock"),"0")){
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date sixToday = sdf2.parse(nowDate+" 06:00:00");
                                // A new youth-model timer is set up only when
                                // "youth_model_endDate" is not today, the time is at or after
                                // 06:00 today, and "youth_model_isFirst" is still "true". That
                                // flag is cleared before the timer starts, so this runs once per
                                // flag reset.
                                if (!TimeUtils.isToday(lastDate)){
                                    if(TimeUtils.getNowMills() >= TimeUtils.date2Millis(sixToday)){
                                        if(TextUtils.equals(SPUtils.getInstance().getString("youth_model_isFirst"),"true")){

                                            SPUtils.getInstance().put("youth_model_isFirst","false");
                                            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
                                            String nowDate3 = sdf3.format(TimeUtils.getNowMills());
                                            String tomarrowDate = sdf3.format(TimeUtils.getNowMills()+24*60*60*1000);
                                            Date nightStart = sdf2.parse(nowDate3+" 23:00:00");
                                            Date nightEnd = sdf2.parse(tomarrowDate+" 06:00:00");

                                            SPUtils.getInstance().put("beginDate",TimeUtils.date2Millis(nightStart));
                                            SPUtils.getInstance().put("endDate",TimeUtils.date2Millis(nightEnd));

                                            // Runs for 60 s and ticks each second, so the night
                                            // window below is checked about 60 times. onFinish
                                            // does nothing.
                                            MyApplication.getInstance().initYouthModelTimer(60*1000,1000);
                                            if(MyApplication.getInstance().youthModelTimerTimer != null){
                                                MyApplication.getInstance().youthModelTimerTimer.start();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                //如果mFinalCount ==0，说明是前台到后台
                if (mFinalCount == 0){
                    // Pausing stops the countdown while the app is in the background. "remaintime"
                    // stores the milliseconds left as of the last tick.
                    if(timeLockTimer != null){
                        timeLockTimer.pause();

                        SPUtils.getInstance().put("remaintime",remainTime);
                        MiscUtil.Logger("app前后台切换",""+remainTime,false);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
