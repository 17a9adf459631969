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
     * view first cancels it.
     */
    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener listener) {
        final Runnable longClick = new Runnable() {
            @Override
            public void run() {
                listener.onLongClick(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacks(longClick);
                        handler.postDelayed(longClick, delayMillis);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getX() < 0 || event.getY() < 0
                                || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            handler.removeCallbacks(longClick);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(longClick);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
