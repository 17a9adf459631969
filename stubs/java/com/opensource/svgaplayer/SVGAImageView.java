// Stand-in for SVGAPlayer's SVGAImageView (not served): plays the SVGADrawable it holds frame by
// frame at the animation's frame rate (this plain renderer draws nothing) and reports each step, each
// repeat and the end to its SVGACallback. It plays loopCount times (the layout attribute app:loopCount,
// 1 when unset; 0 repeats forever).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SVGACallback mCallback;
    private int mLoops = 1;
    private int mLoopsPlayed;
    private int mFrame;
    private boolean mAnimating;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            SVGADrawable drawable = svgaDrawable();
            if (drawable == null || !mAnimating) {
                return;
            }
            SVGAVideoEntity video = drawable.getVideoItem();
            int frames = video.getFrames();
            if (mFrame >= frames) {
                mLoopsPlayed++;
                if (mLoops > 0 && mLoopsPlayed >= mLoops) {
                    mAnimating = false;
                    if (mCallback != null) {
                        mCallback.onFinished();
                    }
                    return;
                }
                mFrame = 0;
                if (mCallback != null) {
                    mCallback.onRepeat();
                }
            }
            drawable.setCurrentFrame(mFrame);
            if (mCallback != null) {
                mCallback.onStep(mFrame, frames > 0 ? (mFrame + 1) / (double) frames : 1.0);
            }
            mFrame++;
            mHandler.postDelayed(this, 1000L / Math.max(1, video.getFPS()));
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readLoops(attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readLoops(attrs);
    }

    private void readLoops(AttributeSet attrs) {
        if (attrs != null) {
            mLoops = attrs.getAttributeIntValue(RES_AUTO, "loopCount", 1);
        }
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        mHandler.removeCallbacks(mStep);
        if (svgaDrawable() == null) {
            return;
        }
        mFrame = 0;
        mLoopsPlayed = 0;
        mAnimating = true;
        mHandler.post(mStep);
    }

    public void pauseAnimation() {
        mHandler.removeCallbacks(mStep);
        mAnimating = false;
        if (mCallback != null) {
            mCallback.onPause();
        }
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }
}
