package com.dratelor.doushu.task;

import com.star.baselibrary.launcher.Task;
import com.tencent.rtmp.TXLiveBase;

/**
 * Sets the licence of the live push/play SDK.
 */
public class TXLiveBaseTask extends Task {

    @Override
    public void run() {
        TXLiveBase.getInstance().setLicence(mContext, "YOUR_TX_LICENCE_URL", "YOUR_TX_LICENCE_KEY");
    }
}
