/*
 * Handles okserver download events for gift resource archives: start and remove do nothing,
 * progress and errors are only logged, and a finished archive is unzipped into the app's inner
 * gift/livegift folder. On finish, the GiftResources record matching the file name gets status 2
 * if unzipping succeeded, after which the zip is deleted, or status 1 if it failed. The record is
 * then written back and a "downloadFinish" MessageEvent is posted on EventBus.
 */
package com.dratelor.doushu.listener;

import android.content.Context;

import com.dratelor.db.GiftResources;
import com.dratelor.db.GiftResourcesManager;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.utils.FileUtils;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.ZipUtils;
import com.lzy.okgo.model.Progress;
import com.star.baselibrary.interf.MessageEvent;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载监听
 *
 */
public class ListDownloadListener extends com.lzy.okserver.download.DownloadListener {
    /**
     * Context used by GiftResourcesManager for the lookup and the update in onFinish.
     */
    private Context context;

    public ListDownloadListener(Context context, Object tag) {
        super(tag);
        this.context = context;
    }

    @Override
    public void onStart(Progress progress) {
        //do nothing
    }

    @Override
    public void onProgress(Progress progress) {
        TLog.error("progress.currentSize==>" + progress.currentSize+",progress.name==>"+progress.fileName + "\n speed");
        // Speed is in bytes per second with integer division, e.g. 5000 logs 5000 / 1024 = 4 kb/s
        // and 2000000 logs 2000000 / 1048576 = 1 m/s.
        if (progress.speed < 1000) {
            TLog.error(  "speed===>" + progress.speed + "b/s");
        } else if (progress.speed >= 1000 && progress.speed <= 1024000) {
            TLog.error(  "speed===>" + progress.speed / 1024 + "kb/s");
        } else if (progress.speed > 1024000) {
            TLog.error(  "speed=="+"=>" + progress.speed / (1 << 20) + "m/s");
        } else {
            TLog.error(  "speed===>");
        }
    }

    @Override
    public void onError(Progress progress) {
        Throwable throwable = progress.exception;
        TLog.error("progress.fileName==>"+progress.fileName);
        if (throwable != null) throwable.printStackTrace();
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // The record is fetched before unzipping so its status can be set from the unzip result.
        GiftResources entity = GiftResourcesManager.getInstance().unique(context, progress.fileName);
        try {
            if (ZipUtils.getInstance().unzipFile(progress.filePath, Constants.getInstance().innerFilePath(MyApplication.getInstance().getPackageName()) + File.separator + "gift" + File.separator + "livegift")) {
                FileUtils.deleteFile(progress.filePath);
                TLog.error( "解压成功："+progress.filePath);
                entity.setStatus(2);
            } else {
                entity.setStatus(1);
                TLog.error( "解压失败："+progress.filePath);
            }
            GiftResourcesManager.getInstance().updateGiftResources(context, entity);
            // Posted only after the database update, so subscribers that re-read the records see
            // the new status.
            EventBus.getDefault().post(new MessageEvent("downloadFinish"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemove(Progress progress) {
        //do nothing
    }

}
