package com.dratelor.doushu.task;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.star.baselibrary.launcher.Task;

/**
 * Sets up the download client used for gifts, music, effects and the update package; it must be
 * ready before the first screen starts a download.
 */
public class InitOkGoTask extends Task {

    @Override
    public boolean needWait() {
        return true;
    }

    @Override
    public void run() {
        OkGo.getInstance().init((Application) mContext);
    }
}
