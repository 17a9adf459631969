package com.dratelor.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

/**
 * Uploads a video and its cover to the video cloud with the signature the app server issued:
 * one multipart POST to "/?s=Vod.upload" on the server (fields "signature", "user_id", files
 * "video" and "cover"), answered as {"code":0,"msg":..,"data":{"video_id","video_url",
 * "cover_url"}}. Progress and the result reach the listener on the main thread; a canceled upload
 * reports nothing.
 */
public class TXUGCPublish {
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private final String mCustomKey;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private Call mCall;
    private volatile boolean mCanceled;

    /**
     * customKey: the uploading user's id.
     */
    public TXUGCPublish(Context context, String customKey) {
        mCustomKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * Starts the upload; 0 when it started, otherwise the failure code (also reported to the
     * listener).
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST, "video file not found",
                    null, null, null);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NOT_EXIST;
        }
        mCanceled = false;
        File video = new File(param.videoPath);
        File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        final long total = video.length() + (cover != null && cover.isFile() ? cover.length() : 0);
        final long[] sent = {0};
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature == null ? "" : param.signature)
                .addFormDataPart("user_id", mCustomKey == null ? "" : mCustomKey)
                .addFormDataPart("video", video.getName(), new ProgressFileBody(video, total, sent));
        if (cover != null && cover.isFile()) {
            builder.addFormDataPart("cover", cover.getName(), new ProgressFileBody(cover, total, sent));
        }
        String url = ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST) + "?s=Vod.upload";
        mCall = mClient.newCall(new Request.Builder().url(url).post(builder.build()).build());
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A canceled upload reports nothing; the caller has already moved on.
                if (!mCanceled) {
                    complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, e.getMessage(), null, null, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    JSONObject json = new JSONObject(body);
                    JSONObject data = json.optJSONObject("data");
                    if (mCanceled) {
                        return;
                    }
                    if (response.isSuccessful() && json.optInt("code", -1) == 0 && data != null) {
                        complete(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, json.optString("msg"),
                                data.optString("video_id"), data.optString("video_url"),
                                data.optString("cover_url"));
                    } else {
                        complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED,
                                json.optString("msg", "upload failed (" + response.code() + ")"), null, null, null);
                    }
                } catch (Exception e) {
                    if (!mCanceled) {
                        complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, "bad upload answer: " + e.getMessage(),
                                null, null, null);
                    }
                } finally {
                    response.close();
                }
            }
        });
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    public void canclePublish() {
        mCanceled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    private void complete(final int code, final String msg, final String videoId, final String videoUrl,
                          final String coverUrl) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                result.retCode = code;
                result.descMsg = msg;
                result.videoId = videoId;
                result.videoURL = videoUrl;
                result.coverURL = coverUrl;
                mListener.onPublishComplete(result);
            }
        });
    }

    /**
     * A file part that reports the bytes sent so far (of all parts) while it is written.
     */
    private class ProgressFileBody extends RequestBody {
        private final File mFile;
        private final long mTotal;
        private final long[] mSent;

        ProgressFileBody(File file, long total, long[] sent) {
            mFile = file;
            mTotal = total;
            mSent = sent;
        }

        @Override
        public MediaType contentType() {
            return OCTET;
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = Okio.source(mFile);
            try {
                okio.Buffer buffer = new okio.Buffer();
                long read;
                while ((read = source.read(buffer, 64 * 1024)) != -1) {
                    sink.write(buffer, read);
                    synchronized (mSent) {
                        mSent[0] += read;
                    }
                    final long sent = mSent[0];
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null && !mCanceled) {
                                mListener.onPublishProgress(sent, mTotal);
                            }
                        }
                    });
                }
            } finally {
                source.close();
            }
        }
    }
}
