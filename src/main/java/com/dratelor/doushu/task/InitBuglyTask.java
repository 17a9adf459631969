package com.dratelor.doushu.task;

import com.tencent.bugly.crashreport.CrashReport;
import com.star.baselibrary.launcher.Task;

/**
 * Starts crash reporting.
 */
public class InitBuglyTask extends Task {

    @Override
    public void run() {
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
    }
}
