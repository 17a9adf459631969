/*
 * Turns a link string into an Android screen launch: web links open an in-app web view, and "ds"
 * links are routed by their path to a native activity, with query parameters passed on as intent
 * extras. One shared instance is created lazily through a holder class, and JsTo is its only entry
 * point. The caller's flag decides whether the first intent gets FLAG_ACTIVITY_NEW_TASK. Several
 * routes replace that intent with a new one and set their own flags instead. Any exception thrown
 * while parsing or launching is caught and printed, so a bad link opens nothing and never reaches
 * the caller.
 */
package com.dratelor.doushu.agentWebFile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.push.umeng.UmengLiveActivity;
import com.dratelor.doushu.ui.activity.AgnetWebViewActivity;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MsgAtMeActivity;
import com.dratelor.doushu.ui.activity.MsgCommentActivity;
import com.dratelor.doushu.ui.activity.MsgFollowActivity;
import com.dratelor.doushu.ui.activity.MsgLikeActivity;
import com.dratelor.doushu.ui.activity.MsgNotifyActivity;
import com.dratelor.doushu.ui.activity.MsgRewardActivity;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.ui.activity.NoTitleAgnetWebViewActivity;
import com.dratelor.doushu.ui.activity.RankActivity;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.ui.activity.VipCenterActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftBottleActivity;
import com.dratelor.doushu.utils.Util;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sobot.chat.SobotApi;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

public class JsToJumpUtil {

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private JsToJumpUtil() {}

    /**
     * The JVM initialises the holder class only on the first getInstance call, which makes
     * creation lazy and runs it exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final JsToJumpUtil instance = new JsToJumpUtil();
    }

    public static JsToJumpUtil getInstance() {
        return JsToJumpUtil.SingletonHolder.instance;
    }

    /**
     *
     * @param url  类似 "ds://::/login"的链接地址
     * @param mContext  上下文
     * @param from  标识，用作标题及isJumpMainUi参数
     * @param performance   为true时添加FLAG_ACTIVITY_NEW_TASK
     */
    public void JsTo(String url, Context mContext, String from, boolean performance){
        //1.解析url路径
        if (!TextUtils.isEmpty(url)){
            // Uri.parse does not validate the string, so a malformed link is not rejected here; it
            // fails later or matches no route.
            Uri uri = Uri.parse(url);
            Intent intent = null;
            String scheme = uri.getScheme();
            uri.getAuthority();
            String path = uri.getPath();


            try {
                // This intent carries the performance flag, but only the branches that keep it and
                // call setClass inherit that flag; branches that assign a new Intent drop it.
                intent = new Intent();
                if (performance){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (!TextUtils.isEmpty(scheme)) {
                    // The scheme comparison is case-sensitive, so "HTTP" matches neither branch
                    // and the link is ignored. Any scheme other than http, https or ds is also
                    // ignored.
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        if (TextUtils.equals("my_task", from)){
                            intent.setClass(mContext, NoTitleAgnetWebViewActivity.class);
                            intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "user_id="+ MyApplication.getInstance().getUserId_2());
                        }else{
                            // Links containing "cover_star" need a stored "user_id" preference;
                            // when it is empty the login screen opens instead and the URL is not
                            // passed on.
                            if (url.contains("cover_star")&&TextUtils.isEmpty(SPUtils.getInstance().getString("user_id"))){
                                intent.setClass(mContext, LoginActivity.class);
                            }else{
                                intent.setClass(mContext, AgnetWebViewActivity.class);
                                intent.putExtra("url", url);
                            }

                        }
                        // The title extra is set for every web-link target, including the login
                        // screen.
                        intent.putExtra("title", from);
                        mContext.startActivity(intent);
                    }else if ("ds".equals(scheme)) {
                        String user_id;
                        String topic_id;
                        String video_id;
                        String room_id;
                        // Only one trailing slash is removed, so "/personal/" and "/personal" both
                        // match, while "/personal//" does not. A null path throws here, and the
                        // catch block swallows it. A path that no case names opens nothing.
                        switch (path.endsWith("/") ? path.substring(0, path.length() - 1) : path){

                            case "/personal"://   "ds://::/personal/?user_id={encode-user_id}"
                                user_id = uri.getQueryParameter("user_id");
                                // An empty or missing user_id opens nothing.
                                if (!TextUtils.isEmpty(user_id)){
                                    intent.setClass(mContext, HomePageActivity.class);
                                    intent.putExtra("user_id", user_id);
                                    intent.putExtra("isJumpMainUi", from);
                                    mContext.startActivity(intent);
                                }

                                break;

                            case "/topic":// "ds://::/topic/?topic_id={encode_topic_id}"

                                topic_id = uri.getQueryParameter("topic_id");
                                // A missing topic_id makes equals throw NullPointerException,
                                // which the catch block swallows. An empty topic_id opens nothing.
                                if (!topic_id.equals("")) {
                                    intent.setClass(mContext, TopicDetailActivity.class);//话题详情页面
                                    intent.putExtra("topic_id", topic_id);
                                    intent.putExtra("isJumpMainUi", from);
                                    mContext.startActivity(intent);
                                }

                                break;

                            case "/live_detail": //ds://::/live_detail/?room_id={room_id}&from={from_value} 和  ds://::/enter_room/?room_id={room_id}&from={from_value}
                            case "/enter_room":
                                room_id = uri.getQueryParameter("room_id");
                                String from_value = uri.getQueryParameter("from");
                                // Both paths share this branch. Room_id and the "from" query value
                                // are passed through unchecked, and FLAG_ACTIVITY_NEW_TASK is
                                // always added whatever performance says.
                                intent = new Intent(mContext, UmengLiveActivity.class);
                                intent.putExtra("room_id", room_id);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("from", from_value);
                                intent.putExtra("isJumpMainUi", from);
                                mContext.startActivity(intent);

                                break;

                            case "/vip": // "ds://::/vip/?"
                                intent.setClass(mContext, VipCenterActivity.class);
                                intent.putExtra("isJumpMainUi", from);
                                mContext.startActivity(intent);

                                break;

                            case "/message_list": // "ds://::/message_list/?type={msg_type}&cat_type={cat_type}"
                                String msg_type = uri.getQueryParameter("type");

                                String cat_type = uri.getQueryParameter("cat_type");
                                switch (cat_type){
                                    case "follow": //关注提醒
                                        intent = new Intent(mContext, MsgFollowActivity.class);
                                        break;
                                    case "at": //@我
                                        intent = new Intent(mContext, MsgAtMeActivity.class);
                                        break;
                                    case "comment"://评论提醒
                                        intent = new Intent(mContext, MsgCommentActivity.class);
                                        break;
                                    case "like"://获赞提醒
                                        // When cat_type is "like" and type is absent, the screen
                                        // falls back to the same like list as type "like_film".
                                        if (TextUtils.isEmpty(msg_type)){
                                            intent = new Intent(mContext, MsgLikeActivity.class);
                                        }else {
                                            switch (msg_type){
                                                case "like_film":
                                                    intent = new Intent(mContext, MsgLikeActivity.class);
                                                    break;
                                                case "like_comment":


                                                    break;
                                            }
                                        }
                                        break;
                                    case "reward"://打赏提醒
                                        intent = new Intent(mContext, MsgRewardActivity.class);

                                        break;
                                    case "system"://系统通知
                                        intent = new Intent(mContext, MsgNotifyActivity.class);

                                        break;
                                    case "bottle"://漂流瓶
                                        intent = new Intent(mContext, DriftBottleActivity.class);

                                        break;

                                    case "service"://客服
                                        // Customer-service chat is opened through the Sobot SDK
                                        // only on Android 5.0 (Lollipop) or later. Older systems
                                        // get a short toast instead.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            //打开客服聊天
                                            SobotApi.startSobotChat(mContext, Util.upLoadInfo2Sobot(mContext));
                                        }else {
                                            ToastUtils.showShort("当前手机安卓系统版本过低,不支持该功能");
                                        }
                                        break;
                                }
                                // The "service" case has already opened its screen or shown a
                                // toast, so it skips the shared launch below.
                                if (!cat_type.equals("service")){
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("isJumpMainUi", from);
                                    mContext.startActivity(intent);
                                }

                                break;

                            case "/heroes_rank": // 英雄榜跳转：ds://::/heroes_rank/?"
                                // Login here is judged by MyApplication's getUserId_2, unlike
                                // "/bottle" and the cover_star check, which read the "user_id"
                                // preference.
                                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                                    intent = new Intent(mContext, RankActivity.class);
                                    // The "mode" extra selects which leaderboard RankActivity
                                    // shows. "/charm_rank" below differs only in this value.
                                    intent.putExtra("mode", "heroes_rank");//value有两个："charm_rank" 魅力榜,"heroes_rank" 英雄榜

                                }else {//如果未登录，则跳转到登录界面
                                    intent = new Intent(mContext, LoginActivity.class);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                break;
                            case "/charm_rank": // 魅力榜跳转：ds://::/charm_rank/?"
                                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                                    intent = new Intent(mContext, RankActivity.class);
                                    intent.putExtra("mode", "charm_rank");//value有两个："charm_rank" 魅力榜,"heroes_rank" 英雄榜

                                }else {//如果未登录，则跳转到登录界面
                                    intent = new Intent(mContext, LoginActivity.class);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                                break;
                            case "/post_video"://我要上镜：ds://::/post_video/?topic_id={encode_topic_id}&title={encode_title}
                                 topic_id = uri.getQueryParameter("topic_id");
                                String title = uri.getQueryParameter("title");
                                // The saved value is plain concatenation, not quoted JSON:
                                // topic_id "5" and title "Hi" give "{topic_id:5,title:Hi}". A
                                // missing parameter appears as the text "null".
                                SPUtils.getInstance().put("the_same_topic","{topic_id:"+topic_id+",title:"+title+"}");
                                // The recording screen gets no topic extra; the topic travels only
                                // through the "the_same_topic" preference saved just above.
                                intent = new Intent(mContext, TCVideoRecordNewActivity.class);
                                intent.putExtra("isJumpMainUi", from);
                                mContext.startActivity(intent);

                                break;
                            case "/video_detail"://打开视频详情页：ds://::/video_detail/?id={encode_video_id}"
                                // A missing id is passed on as a null video_id extra; this route
                                // does no check.
                                video_id = uri.getQueryParameter("id");
                                intent.setClass(mContext, VideoDetail_DoushuActivity.class);
                                intent.putExtra("isJumpMainUi", from);
                                intent.putExtra("video_id", video_id);
                                mContext.startActivity(intent);

                                break;
                            case "/recharge"://打开充值页面 ： ds://::/recharge/?"
                                intent.setClass(mContext, MyNewWalletActivity.class);
                                intent.putExtra("isJumpMainUi", from);
                                mContext.startActivity(intent);

                                break;

                            case "/postVideo":// ds://::/postVideo/?
                                //跳转到视频选择页面
                                intent = new Intent(mContext, TCVideoJoinChooseActivity.class);
                                // The choose screen is opened with CHOOSE_TYPE 0. This route sets
                                // neither isJumpMainUi nor FLAG_ACTIVITY_NEW_TASK.
                                intent.putExtra("CHOOSE_TYPE", 0);
                                mContext.startActivity(intent);
                                break;

                            case "/bottle": //漂流瓶，仅在已登录时跳转
                                // When no "user_id" preference is stored, this route does nothing,
                                // and it does not redirect to login.
                                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("user_id"))){
                                    intent = new Intent(mContext, DriftBottleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                                break;

                            case "/login"://打开登录页：ds://::/login/?
                                // The "/login" route keeps the shared intent, so it is the only
                                // "ds" route here that follows the performance flag without any
                                // extras.
                                intent.setClass(mContext, LoginActivity.class);
                                mContext.startActivity(intent);

                                break;
                        }
                    }
                }

            }catch (Exception e){
                // Catching every Exception means failures such as a missing activity or a null
                // parameter are only printed, and the caller cannot tell whether a screen opened.
                e.printStackTrace();
            }
        }

    }
}
