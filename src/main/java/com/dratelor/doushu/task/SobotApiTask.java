package com.dratelor.doushu.task;

import com.blankj.utilcode.util.SPUtils;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.launcher.Task;

/**
 * Initialises the customer-service chat with the signed-in user's id.
 */
public class SobotApiTask extends Task {

    @Override
    public void run() {
        SobotApi.initSobotSDK(mContext, "YOUR_SOBOT_APP_KEY", SPUtils.getInstance().getString("user_id"));
    }
}
