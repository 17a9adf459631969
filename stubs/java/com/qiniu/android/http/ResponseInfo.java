// Stand-in for the Qiniu Android SDK's ResponseInfo (its uploads go to Qiniu's cloud, unreachable here): the outcome of one upload to the app's server.
package com.qiniu.android.http;

/**
 * Status of one upload: the HTTP status (or -1 when no answer came) and the error text when the
 * upload failed.
 */
public final class ResponseInfo {

    public static final int NETWORK_ERROR = -1;
    public static final int INVALID_ARGUMENT = -4;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
