package com.dratelor.doushu.utils;

import android.content.Context;

import com.dratelor.doushu.entity.response.bean.SoftUpdate;

/**
 * Values the app keeps in its own SharedPreferences file.
 */
public class SharedPreUtil {
    private static final String NAME = "shared_pre";
    private static final String KEY_UPDATE_SOFT = "update_soft";
    private static SharedPreUtil instance;

    public static synchronized SharedPreUtil getInsatance() {
        if (instance == null) {
            instance = new SharedPreUtil();
        }
        return instance;
    }

    /**
     * The stored update info (JSON), or null when none is stored.
     */
    public SoftUpdate getUpdateSoft(Context context) {
        String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_UPDATE_SOFT, "");
        return GsonUtils.getInsatance().jsonTobean(json, SoftUpdate.class);
    }
}
