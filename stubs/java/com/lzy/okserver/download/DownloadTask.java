// Stand-in for OkServer's DownloadTask (not served): downloads one URL with OkHttp into the folder
// OkDownload had when the task was made, resuming a paused file with a Range request, and reports
// start, progress (about every 300 ms or 256 KB), pause, errors, finish and removal to its
// listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final long REFRESH_MS = 300;
    private static final long REFRESH_BYTES = 256 * 1024;
    private static Handler sMainHandler;

    public Progress progress;
    private final Map<Object, DownloadListener> mListeners = new LinkedHashMap<>();
    private DownloadRunnable mRunnable;
    private volatile Call mCall;

    public DownloadTask(String tag, GetRequest<?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.request = request;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Keeps the task in OkDownload's task map under its tag. */
    public DownloadTask save() {
        OkDownload.getInstance().addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (mListeners) {
            mListeners.remove(tag);
        }
    }

    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            OkLogger.w("the task with tag " + progress.tag + " is already in the download queue, current task status is " + progress.status);
            return;
        }
        if (progress.status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.exists() && (progress.totalSize < 0 || file.length() == progress.totalSize)) {
                postFinish(file);
            } else {
                progress.exception = new IOException("the file of the task with tag " + progress.tag + " is missing, restart() downloads it again");
                progress.status = Progress.ERROR;
                postError();
            }
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        postStart();
        mRunnable = new DownloadRunnable(progress.priority);
        OkDownload.getInstance().getThreadPool().getExecutor().execute(mRunnable);
    }

    public synchronized void restart() {
        pause();
        deleteFile();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        progress.totalSize = -1;
        start();
    }

    public synchronized void pause() {
        if (progress.status == Progress.WAITING) {
            OkDownload.getInstance().getThreadPool().getExecutor().remove(mRunnable);
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            postProgress();
        } else if (progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) {
            deleteFile();
        }
        if (OkDownload.getInstance().getTask(progress.tag) == this) {
            OkDownload.getInstance().removeTask(progress.tag);
        }
        postRemove();
        return this;
    }

    private void deleteFile() {
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
    }

    private final class DownloadRunnable implements Runnable, Comparable<DownloadRunnable> {
        private final int mPriority;

        DownloadRunnable(int priority) {
            mPriority = priority;
        }

        @Override
        public int compareTo(DownloadRunnable other) {
            return Integer.compare(other.mPriority, mPriority);
        }

        @Override
        public void run() {
            synchronized (DownloadTask.this) {
                if (progress.status != Progress.WAITING || mRunnable != this) {
                    return;
                }
                progress.status = Progress.LOADING;
            }
            try {
                download(this);
            } catch (IOException e) {
                synchronized (DownloadTask.this) {
                    if (mRunnable != this) {
                        return;
                    }
                    if (progress.status == Progress.PAUSE) {
                        postProgress();
                        return;
                    }
                    progress.status = Progress.ERROR;
                    progress.speed = 0;
                    progress.exception = e;
                }
                postError();
            }
        }
    }

    private void download(DownloadRunnable runnable) throws IOException {
        long start = 0;
        if (progress.filePath != null && progress.currentSize > 0) {
            File old = new File(progress.filePath);
            start = old.exists() ? old.length() : 0;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(progress.request.generateRequest(start));
        mCall = call;
        if (progress.status == Progress.PAUSE) {
            call.cancel();
        }
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            ResponseBody body = response.body();
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            if (TextUtils.isEmpty(progress.fileName)) {
                progress.fileName = fileNameOf(response, progress.url);
            }
            File dir = new File(progress.folder);
            dir.mkdirs();
            if (!dir.isDirectory()) {
                throw new IOException("cannot create the folder " + progress.folder);
            }
            File file = new File(dir, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastRefresh = SystemClock.uptimeMillis();
                long lastSize = start;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (progress.status != Progress.LOADING || mRunnable != runnable) {
                        throw new IOException("paused");
                    }
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastRefresh >= REFRESH_MS || progress.currentSize - lastSize >= REFRESH_BYTES) {
                        if (now > lastRefresh) {
                            progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastRefresh);
                        }
                        updateFraction();
                        lastRefresh = now;
                        lastSize = progress.currentSize;
                        postProgress();
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
            mCall = null;
        }
        synchronized (this) {
            if (progress.status != Progress.LOADING || mRunnable != runnable) {
                throw new IOException("paused");
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.speed = 0;
            progress.status = Progress.FINISH;
        }
        postProgress();
        postFinish(new File(progress.filePath));
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
    }

    private static String fileNameOf(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "nofilename" : name;
    }

    private DownloadListener[] listeners() {
        synchronized (mListeners) {
            return mListeners.values().toArray(new DownloadListener[0]);
        }
    }

    private static synchronized void post(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }

    private void postStart() {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onStart(progress);
                }
            }
        });
    }

    private void postProgress() {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postError() {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postFinish(final File file) {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    private void postRemove() {
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onRemove(progress);
                }
                synchronized (mListeners) {
                    mListeners.clear();
                }
            }
        });
    }
}
