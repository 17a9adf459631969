// Stand-in for the Sobot SDK's SobotSessionServer (not served): the service that keeps the chat
// session of the partner id it is started with; with no Sobot service to reach it receives nothing.
package com.sobot.chat.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SobotSessionServer extends Service {
    private String mPartnerId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mPartnerId = intent.getStringExtra("sobot_current_im_partnerid");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
