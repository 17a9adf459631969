// Stand-in for Umeng push's Xiaomi channel register (not served): the Xiaomi push service exists
// only on Xiaomi phones, so on this machine registering leaves the channel off.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiPushRegistar {
    private static String sAppId;
    private static String sAppKey;
    private static boolean sRegistered;

    public static void register(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        sRegistered = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
