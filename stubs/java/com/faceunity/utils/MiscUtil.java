// Stand-in for the FaceUnity beauty module's MiscUtil (not served): its logger.
package com.faceunity.utils;

import android.util.Log;

public class MiscUtil {
    public static void Logger(String tag, String msg, boolean isImportant) {
        if (isImportant) {
            Log.w(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }
}
