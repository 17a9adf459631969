package com.dratelor.doushu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.db.GiftResources;
import com.dratelor.db.GiftResourcesManager;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.listener.ListDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.star.baselibrary.interf.MessageEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Downloads the gift animation packs not yet unpacked (GiftResources rows with status other than
 * 2). Each pack is fetched into files/ungift under its gift id and unpacked by
 * ListDownloadListener; once every row is done, "isBigGiftDownFinish" becomes "1" and the service
 * stops.
 */
public class GiftService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OkDownload okDownload = OkDownload.getInstance();
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        List<GiftResources> all = GiftResourcesManager.getInstance().queryGiftResourcesAll(this);
        boolean pending = false;
        for (GiftResources resources : all) {
            if (resources.getStatus() == 2 || TextUtils.isEmpty(resources.getFile())) {
                continue;
            }
            pending = true;
            String url = resources.getFile();
            if (okDownload.hasTask(url)) {
                okDownload.getTask(url).start();
                continue;
            }
            // The file name is the gift id: ListDownloadListener finds the row by it.
            OkDownload.request(url, OkGo.<File>get(url))
                    .fileName(resources.getGift_id())
                    .save()
                    .register(new ListDownloadListener(getApplicationContext(), url))
                    .start();
        }
        if (!pending) {
            finish();
        }
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (!"downloadFinish".equals(event.flag)) {
            return;
        }
        for (GiftResources resources : GiftResourcesManager.getInstance().queryGiftResourcesAll(this)) {
            if (resources.getStatus() != 2 && !TextUtils.isEmpty(resources.getFile())) {
                return;
            }
        }
        finish();
    }

    private void finish() {
        SPUtils.getInstance().put("isBigGiftDownFinish", "1");
        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
