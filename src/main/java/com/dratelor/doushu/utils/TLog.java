package com.dratelor.doushu.utils;

import android.util.Log;

/**
 * The app's log: log() at debug level, error() at error level; tag "doushu" unless given.
 */
public class TLog {
    private static final String TAG = "doushu";
    public static boolean DEBUG = true;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
