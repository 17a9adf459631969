package com.dratelor.doushu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.baselibrary.net.enumerate.AppStateCode;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to beans and back with one shared Gson.
 */
public class GsonUtils {
    private static GsonUtils instance;
    private final Gson mGson = new Gson();

    public static synchronized GsonUtils getInsatance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public String beanToJson(Object object) {
        return mGson.toJson(object);
    }

    /**
     * null for empty or malformed text.
     */
    public <T> T jsonTobean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            TLog.error("jsonTobean: " + e.getMessage());
            return null;
        }
    }

    /**
     * The elements of a JSON array; an empty list for empty or malformed text.
     */
    public <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(mGson.fromJson(item, clazz));
                }
            }
        } catch (Exception e) {
            TLog.error("jsonToList: " + e.getMessage());
        }
        return list;
    }

    /**
     * Whether a stored server answer ({"code":..,"msg":..,"data":..}) reports success.
     */
    public boolean checkIsObjSuccess(String json, Context context) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return false;
            }
            JsonObject object = element.getAsJsonObject();
            return object.has("code") && !object.get("code").isJsonNull()
                    && object.get("code").getAsInt() == AppStateCode.APP_SUCCESS_CODE.getCode();
        } catch (Exception e) {
            return false;
        }
    }
}
