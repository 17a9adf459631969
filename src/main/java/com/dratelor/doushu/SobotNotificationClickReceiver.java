package com.dratelor.doushu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratelor.doushu.utils.Util;
import com.sobot.chat.SobotApi;

/**
 * "sobot_notification_click": the user tapped a customer-service notification; opens the chat.
 */
public class SobotNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("sobot_notification_click".equals(intent.getAction())) {
            SobotApi.startSobotChat(context, Util.upLoadInfo2Sobot(context));
        }
    }
}
