package com.dratelor.doushu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.dratelor.doushu.config.Constants;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a downloaded track to the app's music folder (files/music/<music id>.<ext>). The file is
 * written off the main thread; the listener hears progress (percent), finish (the local path) or
 * failure on the main thread.
 */
public class DownLoadMusicUtil {
    private static DownLoadMusicUtil instance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownLoadMusicUtil getInsatance() {
        if (instance == null) {
            instance = new DownLoadMusicUtil();
        }
        return instance;
    }

    public void writeMusicToDir(final Context context, final MusicRespone music,
                                final Response<ResponseBody> response, final DownloadListener listener) {
        final ResponseBody body = response.body();
        if (body == null) {
            listener.onFailure("下载失败");
            return;
        }
        final File file = musicFile(context, music, response.raw().request().url().encodedPath());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = new File(file.getPath() + ".tmp");
                InputStream in = null;
                OutputStream out = null;
                try {
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new java.io.IOException("cannot create " + dir);
                    }
                    long total = body.contentLength();
                    long written = 0;
                    int lastPercent = -1;
                    in = body.byteStream();
                    out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        written += len;
                        if (total > 0) {
                            final int percent = (int) (written * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    out.close();
                    out = null;
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!temp.renameTo(file)) {
                        throw new java.io.IOException("cannot rename " + temp);
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    temp.delete();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.getMessage());
                        }
                    });
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    body.close();
                }
            }
        }).start();
    }

    private static File musicFile(Context context, MusicRespone music, String urlPath) {
        String dir = Constants.getInstance().innerFilePath(context.getPackageName()) + File.separator + "music";
        String ext = ".mp3";
        if (urlPath != null) {
            int slash = urlPath.lastIndexOf('/');
            int dot = urlPath.lastIndexOf('.');
            if (dot > slash && urlPath.length() - dot <= 5) {
                ext = urlPath.substring(dot);
            }
        }
        String name = music != null && !TextUtils.isEmpty(music.getMusic_id())
                ? music.getMusic_id() : EncryptUtils.encryptMD5ToString(urlPath == null ? "" : urlPath);
        return new File(dir, name + ext);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
