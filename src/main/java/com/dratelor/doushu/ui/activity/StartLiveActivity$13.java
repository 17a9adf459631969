/*
 * Receives the live pusher's snapshot and opens the activity's sound-effect dialog with it,
 * passing null when no bitmap arrived, and logs the bitmap height or 0.
 */
package com.dratelor.doushu.ui.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.rtmp.TXLivePusher;

class StartLiveActivity$13 implements TXLivePusher.ITXSnapshotListener {
    final StartLiveActivity activity;

    StartLiveActivity$13(StartLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshot(Bitmap bitmap) {
        if (bitmap != null) {
            LogUtils.wTag("截图", bitmap.getHeight() + "");
            activity.showSoundEffectDialog(bitmap);
        } else {
            activity.showSoundEffectDialog(null);
            LogUtils.wTag("截图", "0");
        }
    }
}
