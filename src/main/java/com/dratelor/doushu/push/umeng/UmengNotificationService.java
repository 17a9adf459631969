/*
 * Receives Umeng push messages, logs the "body" extra, and forwards it unchanged to
 * MyNotificationService under "UmengMsg"; no parsing happens here.
 */
package com.dratelor.doushu.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        LogUtils.eTag(UmengNotificationService.class.getSimpleName(), message);
        Intent intentService = new Intent();
        intentService.setClass(context, MyNotificationService.class);
        intentService.putExtra("UmengMsg", message);
        context.startService(intentService);
    }
}
