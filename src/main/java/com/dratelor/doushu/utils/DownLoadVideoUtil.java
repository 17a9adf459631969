package com.dratelor.doushu.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratelor.db.DbDownUtil;
import com.dratelor.db.VideoDown;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseActivity;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.event.VideoDownLoadEvent;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads a feed video: the server is asked first (Video.download, which may refuse), then the
 * file is saved to the app's Movies folder, added to the gallery, recorded in the download list
 * (DbDownUtil) and announced with VideoDownLoadEvent. Off Wi-Fi this needs the "download on mobile
 * data" setting (download_switch "1").
 */
public class DownLoadVideoUtil {
    private static DownLoadVideoUtil instance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownLoadVideoUtil getInsatance() {
        if (instance == null) {
            instance = new DownLoadVideoUtil();
        }
        return instance;
    }

    public void downFilm(final VideoInfo videoInfo, final BaseActivity activity) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVideo_url())) {
            ToastUtils.showShort("视频地址错误");
            return;
        }
        if (!NetworkUtils.isWifiConnected() && !"1".equals(SPUtils.getInstance().getString("download_switch"))) {
            ToastUtils.showShort("当前为非WiFi网络，请在视频管理中开启非WiFi下载");
            return;
        }
        final String videoId = videoInfo.getId();
        VideoDown done = DbDownUtil.getInstance().queryDownBy(videoId);
        if (done != null && done.getProgress() >= 100 && videoFile(activity, videoId).isFile()) {
            ToastUtils.showShort("视频已下载");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        AppApiService.getInstance().downFilm(params, new NetObserver<BaseResponse>(activity, false) {
            @Override
            public void disposable(Disposable disposable) {
                activity.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                download(videoInfo, activity);
            }

            @Override
            public void onError(int code, String msg) {
                if (code == -1 && !TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    private void download(final VideoInfo videoInfo, final BaseActivity activity) {
        final Context app = activity.getApplicationContext();
        final File file = videoFile(app, videoInfo.getId());
        activity.showDialog("下载中...", false);
        AppApiService.getInstance().download(videoInfo.getVideo_url()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    failed(activity, "下载失败");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            writeFile(response.body(), file);
                        } catch (Exception e) {
                            file.delete();
                            failed(activity, "下载失败");
                            return;
                        }
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finished(app, activity, videoInfo, file);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failed(activity, "下载失败");
            }
        });
    }

    private void finished(Context app, BaseActivity activity, VideoInfo videoInfo, File file) {
        if (!activity.isFinishing()) {
            activity.dismissDialog();
        }
        VideoDown videoDown = DbDownUtil.getInstance().queryDownBy(videoInfo.getId());
        boolean isNew = videoDown == null;
        if (isNew) {
            videoDown = new VideoDown();
        }
        videoDown.setVideo_id(videoInfo.getId());
        videoDown.setTitle(videoInfo.getDescribe());
        videoDown.setCover_url(videoInfo.getCover_url());
        videoDown.setDuration("");
        videoDown.setFilm_size(ConvertUtils.byte2FitMemorySize(file.length(), 1));
        videoDown.setProgress(100);
        if (isNew) {
            DbDownUtil.getInstance().save(videoDown);
        } else {
            DbDownUtil.getInstance().update(videoDown);
        }
        try {
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    getVideoContentValues(app, file, System.currentTimeMillis()));
        } catch (RuntimeException e) {
            TLog.error("downFilm", "gallery insert failed: " + e.getMessage());
        }
        EventBus.getDefault().post(new VideoDownLoadEvent(file.getAbsolutePath()));
        ToastUtils.showShort("视频已保存到相册");
    }

    private void failed(final BaseActivity activity, final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.dismissDialog();
                }
                ToastUtils.showShort(msg);
            }
        });
    }

    private static File videoFile(Context context, String videoId) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "movies");
        }
        return new File(dir, "video_" + videoId + ".mp4");
    }

    private static void writeFile(ResponseBody body, File file) throws java.io.IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            body.close();
            throw new java.io.IOException("cannot create " + dir);
        }
        File temp = new File(file.getPath() + ".tmp");
        InputStream in = body.byteStream();
        OutputStream out;
        try {
            out = new FileOutputStream(temp);
        } catch (java.io.IOException e) {
            in.close();
            body.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
            body.close();
        }
        if (file.exists()) {
            file.delete();
        }
        if (!temp.renameTo(file)) {
            throw new java.io.IOException("cannot rename " + temp);
        }
    }

    /**
     * The gallery entry of a video file (MP4) taken at time (ms).
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
