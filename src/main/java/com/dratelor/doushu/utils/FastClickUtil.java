package com.dratelor.doushu.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Guards against repeated taps, and a long press of a chosen length.
 */
public class FastClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the previous call was less than 500 ms ago (the tap is a repeat to drop).
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME && now >= lastClickTime;
        lastClickTime = now;
        return fast;
    }

    /**
     * Calls listener once the view has been held down for delayMillis; lifting or leaving the
     * view first cancels it. The view's own touch handling goes on, so a short tap still clicks; a
     * lift after the long press has fired is taken, so it does not click as well.
     */
    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener listener) {
        final boolean[] fired = new boolean[1];
        final Runnable longClick = new Runnable() {
            @Override
            public void run() {
                fired[0] = true;
                listener.onLongClick(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fired[0] = false;
                        handler.removeCallbacks(longClick);
                        handler.postDelayed(longClick, delayMillis);
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getX() < 0 || event.getY() < 0
                                || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            handler.removeCallbacks(longClick);
                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(longClick);
                        return fired[0];
                    default:
                        return false;
                }
            }
        });
    }
}
