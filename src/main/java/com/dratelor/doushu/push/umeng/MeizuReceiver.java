/*
 * Extends the agoo Meizu push receiver: after the parent class handles each message, the intent's
 * "content" extra is logged.
 */
package com.dratelor.doushu.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.dratelor.doushu.utils.TLog;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族推送集成该服务来接收通知和消息
 *
 */
public class MeizuReceiver extends MeizuPushReceiver {

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        // Any Throwable from reading or logging the extra is caught and logged, so it cannot
        // escape onMessage.
        try {
            String content = intent.getStringExtra("content");
            TLog.error("MeizuPushReceiver", "onPushMsg flyme3.0 content: " + content);
        } catch (Throwable e) {
            TLog.error( "MeizuPushReceiver" + "onPushMsg error: " + e);
        }
    }
}
