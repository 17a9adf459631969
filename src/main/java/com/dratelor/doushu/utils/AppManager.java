package com.dratelor.doushu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stack of open screens (BaseActivity adds and removes itself) and app-wide screen actions.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> mActivityStack = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * The screen opened last, or null.
     */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.get(mActivityStack.size() - 1);
    }

    /**
     * Finishes every open screen of exactly this class.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app by finishing every open screen (the process itself is left running).
     */
    public void appExit() {
        finishAllActivity();
    }

    /**
     * Tells the user a permission is missing and offers the app's settings page.
     */
    public void showMissingPermissionDialog(final Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
