package com.star.baselibrary.net.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request services: every request's form goes through putParams, which adds the
 * common fields the server reads on each call.
 */
public class BaseApiService {

    /**
     * Adds "token" (the stored access_token), "version" ("android_" + version code) and "imei"
     * (the device id that initApp's sign is built from) unless the caller set them; null values are dropped, since a form field cannot carry null.
     */
    protected Map<String, Object> putParams(Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!map.containsKey("token")) {
            map.put("token", SPUtils.getInstance().getString("access_token"));
        }
        if (!map.containsKey("version")) {
            map.put("version", "android_" + AppUtils.getAppVersionCode());
        }
        if (!map.containsKey("imei")) {
            map.put("imei", DeviceUtils.getUniqueDeviceId());
        }
        return map;
    }
}
