package com.dratelor.doushu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-screen player of the video detail screen; it plays and reports like the feed's
 * (FullScreenLayoutVideo, whose ControllerCallBack it uses).
 */
public class DetailFullScreenLayoutVideo extends FullScreenLayoutVideo {

    public DetailFullScreenLayoutVideo(Context context) {
        super(context);
    }

    public DetailFullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DetailFullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
