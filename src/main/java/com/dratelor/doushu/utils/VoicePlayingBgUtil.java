package com.dratelor.doushu.utils;

import android.os.Handler;
import android.widget.ImageView;

/**
 * Animates a voice message's icon while it plays: cycles through all but the last image, and
 * shows the last (resting) image when stopped.
 */
public class VoicePlayingBgUtil {
    private static final long FRAME_TIME = 300;
    private final Handler mHandler;
    private final int[] mImages;
    private ImageView mImageView;
    private int mFrame;
    private boolean mPlaying;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mImageView == null) {
                return;
            }
            int frames = Math.max(1, mImages.length - 1);
            mImageView.setImageResource(mImages[mFrame % frames]);
            mFrame++;
            mHandler.postDelayed(this, FRAME_TIME);
        }
    };

    public VoicePlayingBgUtil(Handler handler, int[] images) {
        mHandler = handler;
        mImages = images;
    }

    /**
     * The icon to animate; a previous one is set back to rest.
     */
    public void setImageView(ImageView imageView) {
        if (mImageView != null && mImageView != imageView) {
            stopPlay();
        }
        mImageView = imageView;
    }

    public void voicePlay() {
        if (mImageView == null || mImages == null || mImages.length == 0) {
            return;
        }
        mHandler.removeCallbacks(mNextFrame);
        mPlaying = true;
        mFrame = 0;
        mHandler.post(mNextFrame);
    }

    public void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextFrame);
        if (mImageView != null && mImages != null && mImages.length > 0) {
            mImageView.setImageResource(mImages[mImages.length - 1]);
        }
    }
}
