// Stand-in for OkGo's OkLogger (not served): logs under the tag "OkGo".
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static final String TAG = "OkGo";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
