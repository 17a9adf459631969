package com.star.baselibrary.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: a cacheable answer without its own cache header is kept for the
 * request's max-age (none by default), so only GETs that ask for it are served from the cache.
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.header("Cache-Control") == null) {
            int maxAge = Math.max(request.cacheControl().maxAgeSeconds(), 0);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }
        return response;
    }
}
