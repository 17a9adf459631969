package com.dratelor.doushu.task;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.star.baselibrary.launcher.Task;

/**
 * Initialises the utility library (SPUtils, ToastUtils, Utils.getApp()) on the main thread, since
 * everything after start-up uses it.
 */
public class SystemTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        Utils.init((Application) mContext);
    }
}
