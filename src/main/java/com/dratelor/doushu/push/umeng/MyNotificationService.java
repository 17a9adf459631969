/*
 * A started service that takes a Umeng push message as a JSON string in the "UmengMsg" extra and
 * routes it. Messages whose display_type is "custom" have their body's custom JSON parsed into a
 * CustomBean and posted on EventBus as a "customNotification" MessageEvent; all others are shown
 * as a system notification. Before either branch, the last shown notification, kept in the static
 * oldMessage, is reported to UTrack as dismissed. Each notification gets a random id and carries
 * click and dismiss PendingIntents that send the raw message back to NotificationBroadcast.
 */
package com.dratelor.doushu.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.UmengCustomBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.star.baselibrary.interf.MessageEvent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息处理Service,通知和自定义消息均在这里
 *
 */
public class MyNotificationService extends Service {
    private final static String TAG = UmengNotificationService.class.getName();

    /**
     * Static, so it lasts across onStartCommand calls for the process's lifetime. Only
     * showNotification assigns it, so custom messages never replace it, and it is not cleared
     * after tracking. The same old message is therefore reported again for each later message
     * until a new notification replaces it.
     */
    public static UMessage oldMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent; that case goes straight to the
        // default handling with nothing to parse.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String message = intent.getStringExtra("UmengMsg");
        LogUtils.eTag("MyNotificationService", message);
        UMessage msg = null;
        // A JSONException skips the dismiss tracking and the display, but the default start result
        // is still returned.
        try {
            JSONObject object = new JSONObject(message);
            msg = new UMessage(object);
            // 上一条通知先标记为已清除
            if (oldMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
            }
            if (TextUtils.equals("custom", msg.display_type)) {
                try {
                    // The full message is parsed twice, because the body's custom field is itself
                    // a JSON string that needs a second Gson pass into CustomBean.
                    UmengCustomBean umengCustomBean = GsonUtils.fromJson(message, UmengCustomBean.class);
                    UmengCustomBean.BodyBean.CustomBean bean = GsonUtils.fromJson(umengCustomBean.getBody().getCustom(), UmengCustomBean.BodyBean.CustomBean.class);
                    LogUtils.json("MyNotificationService===>",  bean);
                    EventBus.getDefault().post(new MessageEvent("customNotification", bean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showNotification(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 自定义样式的Notification
     */
    private void showNotification(final UMessage message) {
        // nextInt can return any int, negatives included; the same id goes to notify and to both
        // PendingIntents so the broadcast can refer to this notification.
        Random random = new Random(System.nanoTime());
        final int id = random.nextInt();
        // Recorded before building, so the next incoming message reports this one as dismissed
        // even if posting it below throws.
        oldMessage = message;
        try {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 18 a Notification.Builder sets icon, title, text, ticker and time; older
            // versions post a bare Notification with only the two intents attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Notification.Builder builder;
                // API 26 and later need a channel; calling createNotificationChannel again with
                // the existing "channel_live" id does not create a duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(
                            "channel_live", SPUtils.getInstance("init").getString("app_prefix_name") + "视频", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(mChannel);
                    builder = new Notification.Builder(this, "channel_live");
                } else {
                    builder = new Notification.Builder(this);
                }
                builder.setSmallIcon(R.mipmap.icon_logo);
                builder.setContentTitle(message.title);
                builder.setContentText(message.text);
                builder.setAutoCancel(true);
                builder.setTicker(message.ticker);
                builder.setWhen(System.currentTimeMillis());
                Notification notification = builder.build();
                PendingIntent clickIntent = getClickPendingIntent(this, message, id);
                // deleteIntent fires when the user swipes the notification away, and contentIntent
                // fires on tap.
                notification.deleteIntent = getDismissPendingIntent(this, message, id);
                notification.contentIntent = clickIntent;
                notificationManager.notify(id, notification);
            } else {
                Notification notification = new Notification();
                PendingIntent clickIntent = getClickPendingIntent(this, message, id);
                notification.deleteIntent = getDismissPendingIntent(this, message, id);
                notification.contentIntent = clickIntent;
                notificationManager.notify(id, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     */
    public PendingIntent getClickPendingIntent(Context mContext, UMessage mMessage, int notification_id) {
        // Sent to NotificationBroadcast with the raw message, the notification id and
        // ACTION_CLICK; the dismiss intent uses ACTION_DISMISS.
        Intent intent = new Intent();
        intent.setClass(mContext, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, mMessage.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_NOTIFICATION_ID, notification_id);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        // The millisecond time truncated to int becomes the request code. Both intents target
        // NotificationBroadcast and differ only in extras, which PendingIntent matching ignores,
        // so a distinct code keeps FLAG_CANCEL_CURRENT from cancelling an earlier notification's
        // intent.
        return PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 处理删除事件
     */
    public PendingIntent getDismissPendingIntent(Context mContext, UMessage mMessage, int notification_id) {
        Intent intent = new Intent();
        intent.setClass(mContext, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, mMessage.getRaw().toString());
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_NOTIFICATION_ID, notification_id);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS);
        // Adding 1 keeps this request code different from the click intent's when both are created
        // in the same millisecond.
        return PendingIntent.getBroadcast(mContext, (int) (System.currentTimeMillis() + 1), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is used only through startService.
        return null;
    }
}
