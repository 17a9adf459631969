package com.dratelor.doushu.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache and file folders.
 */
public class DataCleanManager {

    /**
     * /data/data/<package>/cache
     */
    public static void cleanInternalCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
    }

    /**
     * <shared storage>/Android/data/<package>/cache
     */
    public static void cleanExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            FileUtils.deleteAllInDir(dir);
        }
    }

    /**
     * /data/data/<package>/files
     */
    public static void cleanFiles(Context context) {
        FileUtils.deleteAllInDir(context.getFilesDir());
    }
}
