package com.dratelor.doushu.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Signs the user in to the IM service with the token the app server issued.
 */
public class RongCloudUtils {

    /**
     * On success the signed-in user's name and avatar become the IM's current user info.
     */
    public static void connect(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                TLog.error("rongcloud", "token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                TLog.log("rongcloud", "connected as " + userId);
                String avatar = SPUtils.getInstance().getString("avatar");
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId,
                        SPUtils.getInstance().getString("nickname"),
                        TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar)));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                TLog.error("rongcloud", "connect failed: " + errorCode);
            }
        });
    }
}
