package com.dratelor.doushu.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

/**
 * Swipe-to-clear for a live room: a horizontal swipe to the right slides the animation view
 * (the room's overlay) out of the screen, a swipe to the left brings it back. A release past a
 * third of the width completes the slide, otherwise the view springs back.
 */
public class TCSwipeAnimationController {

    private static final long DURATION = 300;

    private Context mContext;
    private View mAnimationView;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;
    /**
     * true while the view is slid out.
     */
    private boolean mHidden;
    private ValueAnimator mAnimator;

    public TCSwipeAnimationController(Context context) {
        mContext = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimationView(View animationView) {
        mAnimationView = animationView;
    }

    /**
     * Feeds one touch event. Returns true while this controller handles the gesture.
     */
    public boolean processEvent(MotionEvent event) {
        if (mAnimationView == null) {
            return false;
        }
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();
                }
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTranslation = mAnimationView.getTranslationX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                    } else {
                        return true;
                    }
                }
                float t = mStartTranslation + dx;
                if (t < 0) {
                    t = 0;
                } else if (t > width) {
                    t = width;
                }
                mAnimationView.setTranslationX(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    if (mAnimationView.getTranslationX() != (mHidden ? width : 0)) {
                        animateTo(mHidden ? width : 0);
                    }
                    return false;
                }
                mDragging = false;
                float moved = mAnimationView.getTranslationX() - mStartTranslation;
                boolean hide;
                if (mHidden) {
                    hide = -moved < width / 3f;
                } else {
                    hide = moved > width / 3f;
                }
                animateTo(hide ? width : 0);
                mHidden = hide;
                return true;
            default:
                return false;
        }
    }

    private int getWidth() {
        int width = mAnimationView.getWidth();
        if (width <= 0) {
            width = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    private void animateTo(float target) {
        mAnimator = ValueAnimator.ofFloat(mAnimationView.getTranslationX(), target);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimationView.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
