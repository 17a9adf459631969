// Stand-in for Umeng push's Meizu channel register (not served): the Meizu push service exists
// only on Meizu phones, so on this machine registering leaves the channel off.
package org.android.agoo.mezu;

import android.content.Context;
import android.os.Build;

public class MeizuRegister {
    private static String sAppId;
    private static String sAppKey;
    private static boolean sRegistered;

    public static void register(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        sRegistered = "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
