// Stand-in for OkGo's GetRequest (not served): a GET request for a URL.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> {
    private final String mUrl;

    public GetRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /** The OkHttp request, with a Range header when a download resumes at the given offset. */
    public Request generateRequest(long rangeStart) {
        Request.Builder builder = new Request.Builder().url(mUrl).get();
        if (rangeStart > 0) {
            builder.header("Range", "bytes=" + rangeStart + "-");
        }
        return builder.build();
    }
}
