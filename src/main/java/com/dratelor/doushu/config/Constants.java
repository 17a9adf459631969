package com.dratelor.doushu.config;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the app keeps its downloaded files.
 */
public class Constants {
    private static Constants instance;

    public static synchronized Constants getInstance() {
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }

    /**
     * The private files folder of the package (/data/data/<package>/files).
     */
    public String innerFilePath(String packageName) {
        Context app = Utils.getApp();
        if (app != null && app.getPackageName().equals(packageName)) {
            return app.getFilesDir().getAbsolutePath();
        }
        return Environment.getDataDirectory().getAbsolutePath() + File.separator + "data"
                + File.separator + packageName + File.separator + "files";
    }

    /**
     * Unpacked gift animations, one folder per gift id.
     */
    public String getGiftFilePath(String packageName) {
        return innerFilePath(packageName) + File.separator + "gift" + File.separator + "livegift";
    }

    /**
     * Folder of downloaded install packages (ads).
     */
    public String getInstallAppPath() {
        Context app = Utils.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(app.getFilesDir(), "download");
        }
        return dir.getAbsolutePath();
    }

    public String getInstallAppFile(String fileName) {
        return getInstallAppPath() + File.separator + fileName;
    }
}
