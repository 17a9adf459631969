package com.dratelor.doushu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player with the standard controls (back button, seek bar, play icon), used for the video of a
 * drift bottle and for a recorded video.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
        setUpIcons(context);
    }

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        setUpIcons(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpIcons(context);
    }

    private void setUpIcons(Context context) {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageDrawable(PlayerIcons.play(context));
        }
        if (mBackButton != null) {
            mBackButton.setImageDrawable(PlayerIcons.back(context));
        }
    }
}
