package com.star.baselibrary.net.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request (method, url, form fields) and its answer (code, time, body).
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    public static LoggingInterceptor getLoggingInterceptor() {
        return new LoggingInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append(' ').append(request.url());
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                sb.append(i == 0 ? " {" : ", ").append(body.name(i)).append('=').append(body.value(i));
            }
            if (body.size() > 0) {
                sb.append('}');
            }
        }
        Log.d(TAG, "--> " + sb);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        ResponseBody responseBody = response.body();
        MediaType type = responseBody != null ? responseBody.contentType() : null;
        if (responseBody != null && type != null && ("json".equals(type.subtype()) || "text".equals(type.type()))) {
            String content = response.peekBody(1024 * 1024).string();
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + content);
        } else {
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        }
        return response;
    }
}
