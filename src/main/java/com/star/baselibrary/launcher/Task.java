package com.star.baselibrary.launcher;

import android.content.Context;

/**
 * One start-up step run by TaskDispatcher: on a worker thread unless runOnMainThread, and
 * awaited by TaskDispatcher.await when needWait.
 */
public abstract class Task implements Runnable {
    protected Context mContext = TaskDispatcher.getContext();

    public boolean runOnMainThread() {
        return false;
    }

    public boolean needWait() {
        return false;
    }
}
