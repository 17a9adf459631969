package com.dratelor.doushu.utils;

/**
 * Notes when the launch began (Application.attachBaseContext), for start-up timing.
 */
public class LaunchTimer {
    private static long sStartTime;

    public static void startRecord() {
        sStartTime = System.currentTimeMillis();
        TLog.log("LaunchTimer", "launch started at " + sStartTime);
    }
}
