package com.dratelor.doushu.push.umeng;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.entity.response.UmengPushResponse;
import com.dratelor.doushu.ui.activity.SplashActivity;
import com.dratelor.doushu.utils.AppManager;
import com.dratelor.doushu.utils.GsonUtils;
import com.dratelor.doushu.utils.TLog;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Clicks and dismissals of the notifications MyNotificationService shows (extras: MSG the raw
 * push, N_ID the notification id, ACTION 10 click / 11 dismiss). A click is reported and opens
 * the screen named by the push's custom {"url":...} through JsToJumpUtil; with no screen open the
 * push is stored as "body" and the app is started instead, whose main screen opens it.
 */
public class NotificationBroadcast extends BroadcastReceiver {
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final String EXTRA_KEY_NOTIFICATION_ID = "N_ID";
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_KEY_MSG);
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, -1);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            if (action == ACTION_DISMISS) {
                UTrack.getInstance(context).trackMsgDismissed(msg);
            } else if (action == ACTION_CLICK) {
                UTrack.getInstance(context).trackMsgClick(msg);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(intent.getIntExtra(EXTRA_KEY_NOTIFICATION_ID, -1));
                }
                open(context, msg, message);
            }
        } catch (Exception e) {
            TLog.error("NotificationBroadcast", "bad push message: " + e.getMessage());
        }
    }

    private void open(Context context, UMessage msg, String raw) {
        Activity top = AppManager.getInstance().currentActivity();
        String url = null;
        if (!TextUtils.isEmpty(msg.custom)) {
            UmengPushResponse.Custom custom = GsonUtils.getInsatance().jsonTobean(msg.custom, UmengPushResponse.Custom.class);
            if (custom != null) {
                url = custom.getUrl();
            }
        }
        if (top != null && !top.isFinishing()) {
            if (!TextUtils.isEmpty(url)) {
                JsToJumpUtil.getInstance().JsTo(url, top, "", false);
            }
        } else {
            SPUtils.getInstance().put("body", raw);
            Intent launch = new Intent(context, SplashActivity.class);
            launch.putExtra("body", raw);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
