// Stand-in for Umeng push's Huawei channel register (not served): the Huawei push service exists
// only on Huawei phones, so on this machine registering leaves the channel off.
package org.android.agoo.huawei;

import android.content.Context;
import android.os.Build;

public class HuaWeiRegister {
    private static boolean sRegistered;

    public static void register(Context context) {
        sRegistered = "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
