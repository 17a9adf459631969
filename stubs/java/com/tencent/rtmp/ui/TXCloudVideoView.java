// Stand-in for the Tencent live SDK's TXCloudVideoView (served only with native code that does not
// load here): the view a pusher previews into and a player renders into; here a plain black frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean mShowLog;
    private boolean mDestroyed;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void showLog(boolean show) {
        mShowLog = show;
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    /** Releases the rendering surface; the view shows nothing more. */
    public void onDestroy() {
        mDestroyed = true;
        removeAllViews();
    }
}
