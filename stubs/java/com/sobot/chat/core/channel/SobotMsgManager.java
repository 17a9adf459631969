// Stand-in for the Sobot SDK's SobotMsgManager (not served): holds the chat channel; the Sobot
// service cannot be reached from here, so reconnecting leaves it disconnected.
package com.sobot.chat.core.channel;

import android.content.Context;

import com.sobot.chat.api.ZhiChiApi;

public class SobotMsgManager {
    private static SobotMsgManager sInstance;
    private boolean mConnected;

    private final ZhiChiApi mZhiChiApi = new ZhiChiApi() {
        @Override
        public void reconnectChannel() {
            mConnected = false;
        }
    };

    public static synchronized SobotMsgManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SobotMsgManager();
        }
        return sInstance;
    }

    public ZhiChiApi getZhiChiApi() {
        return mZhiChiApi;
    }
}
