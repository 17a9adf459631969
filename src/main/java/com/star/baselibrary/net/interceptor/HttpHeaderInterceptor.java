package com.star.baselibrary.net.interceptor;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the common headers: client platform and version, and JSON as the accepted answer.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("platform", "android")
                .header("version", "android_" + AppUtils.getAppVersionCode())
                .build();
        return chain.proceed(request);
    }
}
