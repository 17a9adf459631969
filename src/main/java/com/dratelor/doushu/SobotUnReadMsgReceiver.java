package com.dratelor.doushu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.utils.TLog;

/**
 * "sobot_unreadCountBrocast": the customer-service chat's unread count (extra "noReadCount"),
 * kept under "sobot_unread_count".
 */
public class SobotUnReadMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("sobot_unreadCountBrocast".equals(intent.getAction())) {
            int count = intent.getIntExtra("noReadCount", 0);
            SPUtils.getInstance().put("sobot_unread_count", count);
            TLog.log("sobot", "unread: " + count);
        }
    }
}
