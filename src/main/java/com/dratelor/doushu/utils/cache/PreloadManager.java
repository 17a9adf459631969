package com.dratelor.doushu.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the first PRELOAD_LENGTH bytes of the feed's coming videos ahead of playback (kept in
 * the cache folder "video-preload", one file per url).
 */
public class PreloadManager {
    private static final int PRELOAD_LENGTH = 512 * 1024;
    private static PreloadManager instance;

    private final File mCacheDir;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<Integer, Future<?>> mTasks = new HashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public synchronized void addPreloadTask(final String url, int position) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        Future<?> old = mTasks.get(position);
        if (old != null && !old.isDone()) {
            return;
        }
        final File file = new File(mCacheDir, EncryptUtils.encryptMD5ToString(url));
        if (file.exists()) {
            return;
        }
        mTasks.put(position, mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                preload(url, file);
            }
        }));
    }

    /**
     * Stops the loads left behind by a scroll from position: forward (next) stops those at or
     * before it, backward those at or after it.
     */
    public synchronized void pausePreload(int position, boolean next) {
        Iterator<Map.Entry<Integer, Future<?>>> iterator = mTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Future<?>> entry = iterator.next();
            int taskPosition = entry.getKey();
            if (next ? taskPosition <= position : taskPosition >= position) {
                entry.getValue().cancel(true);
                iterator.remove();
            }
        }
    }

    private void preload(String url, File file) {
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        Request request = new Request.Builder().url(url)
                .header("Range", "bytes=0-" + (PRELOAD_LENGTH - 1)).build();
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int len;
                while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                        && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                }
            }
            if (!Thread.currentThread().isInterrupted()) {
                temp.renameTo(file);
            }
        } catch (Exception ignored) {
            // A failed preload only means playback starts from the network.
        } finally {
            temp.delete();
        }
    }
}
