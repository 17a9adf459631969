/*
 * Classifies the active network as "wifi", "4g", "3g", "2g" or "" by reading the connectivity
 * manager's active network info, then, for mobile data, its subtype and roaming state from the
 * telephony manager.
 */
package com.star.baselibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 获取网络状态
 */
public class NetUtils {

    /**
     * 获得当前网络类型
     *
     * @return “4g”,"3g","2g","wifi",""
     */

    public static String getAPNType(Context context) {
        String netName;
        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取NetworkInfo对象
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        //NetworkInfo对象为空 则代表没网
        if (networkInfo == null) {
            // No active network yields "", the same value used for unrecognized types.
            return "";
        } else {
            //否则 NetworkInfo对象不为空 则获取该networkInfo的类型
            int nType = networkInfo.getType();
            // Wi-Fi is checked first and needs no telephony lookup.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                //WIFI
                netName = "wifi";
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // The subtype only matters for mobile connections.
                int nSubType = networkInfo.getSubtype();
                TelephonyManager mTelephony = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                //3G   ^联通3G:UMTS或HSDPA    ^电信的2G和3G：CDMA2000   ^移动的2G：GPRS或EGDE
                if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !mTelephony.isNetworkRoaming()) {
                    netName = "4g";
                } else if ((nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) && !mTelephony.isNetworkRoaming()) {
                    netName = "3g";
                } else if ((nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA) && !mTelephony.isNetworkRoaming()) {
                    netName = "2g";
                } else {
                    netName = "";
                }
            } else {
                // Any other connection type, such as Bluetooth or Ethernet, returns "".
                netName = "";
            }
        }
        return netName;
    }

}
