// Stand-in for the Sobot SDK's SobotApi (not served): keeps the app key and visitor; the Sobot
// customer-service cloud cannot be reached from here, so opening the chat says so.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    private static String sAppkey;
    private static String sPartnerId;
    private static Information sInformation;

    public static void initSobotSDK(Context context, String appkey, String partnerId) {
        sAppkey = appkey;
        sPartnerId = partnerId;
    }

    public static void startSobotChat(Context context, Information info) {
        sInformation = info;
        Toast.makeText(context, "客服连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public static void exitSobotChat(Context context) {
        sInformation = null;
        sPartnerId = null;
    }
}
