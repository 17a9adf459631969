package com.dratelor.doushu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sobot.chat.api.model.Information;

import java.util.Collections;
import java.util.List;

/**
 * Assorted checks: network, WeChat installed, phone number length; and the customer-service
 * user info.
 */
public class Util {
    private static final int PHONE_MIN_LENGTH = 6;

    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean isWeixinAvilible() {
        List<PackageInfo> packages = Utils.getApp().getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the phone number is long enough to send (digits only, at least 6).
     */
    public static boolean minLength(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String number = phone.trim();
        return number.length() >= PHONE_MIN_LENGTH && TextUtils.isDigitsOnly(number);
    }

    public static <T> void swap(List<T> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /**
     * The signed-in user as the customer-service chat's visitor.
     */
    public static Information upLoadInfo2Sobot(Context context) {
        Information info = new Information();
        info.setAppkey("YOUR_SOBOT_APP_KEY");
        info.setUid(SPUtils.getInstance().getString("user_id"));
        info.setUname(SPUtils.getInstance().getString("nickname"));
        info.setFace(SPUtils.getInstance().getString("avatar"));
        info.setTel(SPUtils.getInstance().getString("phone"));
        return info;
    }
}
