package com.dratelor.doushu.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.dratelor.doushu.push.umeng.DateTimeReceiver;

/**
 * Keeps DateTimeReceiver registered for the clock broadcasts (minute tick, time and date
 * changes), which only a running component can receive.
 */
public class TimeService extends Service {
    private DateTimeReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new DateTimeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
