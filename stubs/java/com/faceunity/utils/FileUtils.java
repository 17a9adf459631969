// Stand-in for the FaceUnity beauty module's FileUtils (not served): the folder downloaded effect
// bundles go to, and the names (without extension) and paths of the files in a folder, in the
// same order.
package com.faceunity.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    public static String getExternalFilePath() {
        File base = Utils.getApp().getExternalFilesDir(null);
        if (base == null) {
            base = Utils.getApp().getFilesDir();
        }
        File dir = new File(base, "faceunity");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static List<String> getFileName(String dirPath) {
        List<String> names = new ArrayList<>();
        for (File file : files(dirPath)) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            names.add(dot > 0 ? name.substring(0, dot) : name);
        }
        return names;
    }

    public static List<String> getFilePath(String dirPath) {
        List<String> paths = new ArrayList<>();
        for (File file : files(dirPath)) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static List<File> files(String dirPath) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }
}
