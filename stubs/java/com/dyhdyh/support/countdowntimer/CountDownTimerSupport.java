// Stand-in for CountDownTimerSupport (com.dyhdyh.support.countdowntimer, not served): a countdown on the main thread that starts, pauses (keeping the time left), resumes, and stops (which also reports the end).
package com.dyhdyh.support.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {

    private static final int STATE_FINISH = 0;
    private static final int STATE_START = 1;
    private static final int STATE_PAUSE = 2;

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;
    private long mMillisUntilFinished;
    private long mStopTimeInFuture;
    private int mState = STATE_FINISH;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_START) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mState = STATE_FINISH;
                mMillisUntilFinished = mMillisInFuture;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            mMillisUntilFinished = left;
            long tickStart = SystemClock.elapsedRealtime();
            if (mListener != null) {
                mListener.onTick(left);
            }
            if (mState != STATE_START) {
                return;
            }
            // the next tick on the interval, less the time the listener took; no later than the end
            long delay = Math.min(left, mCountDownInterval) - (SystemClock.elapsedRealtime() - tickStart);
            mHandler.postDelayed(this, Math.max(0, delay));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /**
     * Starts the countdown from the full time (does nothing while it runs; a paused one is resumed).
     */
    public void start() {
        if (mState == STATE_START) {
            return;
        }
        if (mState == STATE_FINISH) {
            mMillisUntilFinished = mMillisInFuture;
        }
        run(mMillisUntilFinished);
    }

    /**
     * Stops the ticks, keeping the time left.
     */
    public void pause() {
        if (mState != STATE_START) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mMillisUntilFinished = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
        mState = STATE_PAUSE;
    }

    /**
     * Goes on with the time left at pause (only when paused).
     */
    public void resume() {
        if (mState == STATE_PAUSE) {
            run(mMillisUntilFinished);
        }
    }

    /**
     * Ends a running or paused countdown and reports onFinish; start() begins again from the full time.
     */
    public void stop() {
        mHandler.removeCallbacks(mTick);
        boolean wasActive = mState != STATE_FINISH;
        mState = STATE_FINISH;
        mMillisUntilFinished = mMillisInFuture;
        if (wasActive && mListener != null) {
            mListener.onFinish();
        }
    }

    private void run(long millis) {
        mHandler.removeCallbacks(mTick);
        mStopTimeInFuture = SystemClock.elapsedRealtime() + millis;
        mState = STATE_START;
        mHandler.post(mTick);
    }
}
