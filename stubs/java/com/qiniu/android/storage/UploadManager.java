// Stand-in for the Qiniu Android SDK's UploadManager (its uploads go to Qiniu's cloud, whose host is resolved from Qiniu's own servers and cannot be reached here): posts a Qiniu-style form upload to the app's server replacement instead.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files as a multipart form (fields key, token and file) to the root URL of the server
 * named by the system property "doushu.server". The request runs on a background thread and the
 * handler is called on the main thread.
 */
public final class UploadManager {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** options may be null. */
    public void put(File file, final String key, String token, final UpCompletionHandler completionHandler,
                    UploadOptions options) {
        String server = System.getProperty("doushu.server");
        if (server == null || server.isEmpty()) {
            deliver(completionHandler, key, new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "no upload server set"), null);
            return;
        }
        if (file == null || !file.isFile()) {
            deliver(completionHandler, key, new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "file not found: " + file), null);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        if (token != null) {
            form.addFormDataPart("token", token);
        }
        form.addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file));
        Request request = new Request.Builder().url(server).post(form.build()).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(completionHandler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, String.valueOf(e)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (code != 200) {
                    String error = body.isEmpty() ? "HTTP " + code : body;
                    deliver(completionHandler, key, new ResponseInfo(code, error), null);
                    return;
                }
                try {
                    JSONObject answer = new JSONObject(body);
                    deliver(completionHandler, key, new ResponseInfo(code, null), answer);
                } catch (JSONException e) {
                    deliver(completionHandler, key, new ResponseInfo(code, "bad answer: " + body), null);
                }
            }
        });
    }

    private void deliver(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                         final JSONObject response) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
