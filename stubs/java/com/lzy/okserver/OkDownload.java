// Stand-in for OkServer's OkDownload (not served): the download manager - its folder, thread pool
// and tasks by tag (kept in memory), handing on to DownloadTask, which downloads with OkHttp.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String mFolder;
    private final DownloadThreadPool mThreadPool = new DownloadThreadPool();
    private final Map<String, DownloadTask> mTaskMap = new LinkedHashMap<>();

    private OkDownload() {
        mFolder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task with this tag, or a new one (kept once saved). */
    public static DownloadTask request(String tag, GetRequest<?> request) {
        DownloadTask task = getInstance().getTask(tag);
        return task != null ? task : new DownloadTask(tag, request);
    }

    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.mTaskMap) {
            DownloadTask task = INSTANCE.mTaskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.mTaskMap.put(progress.tag, task);
            }
            return task;
        }
    }

    public String getFolder() {
        return mFolder;
    }

    public OkDownload setFolder(String folder) {
        mFolder = folder;
        return this;
    }

    public DownloadThreadPool getThreadPool() {
        return mThreadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        mThreadPool.getExecutor().addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        mThreadPool.getExecutor().removeOnAllTaskEndListener(listener);
    }

    public Map<String, DownloadTask> getTaskMap() {
        synchronized (mTaskMap) {
            return new LinkedHashMap<>(mTaskMap);
        }
    }

    public void addTask(String tag, DownloadTask task) {
        synchronized (mTaskMap) {
            mTaskMap.put(tag, task);
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (mTaskMap) {
            return mTaskMap.get(tag);
        }
    }

    public boolean hasTask(String tag) {
        synchronized (mTaskMap) {
            return mTaskMap.containsKey(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (mTaskMap) {
            return mTaskMap.remove(tag);
        }
    }

    public void removeAll() {
        List<DownloadTask> tasks;
        synchronized (mTaskMap) {
            tasks = new ArrayList<>(mTaskMap.values());
        }
        for (DownloadTask task : tasks) {
            task.remove();
        }
    }
}
