/*
 * Abstract CountDownTimer subclass that only passes the total duration and tick interval up,
 * leaving onTick and onFinish to callers.
 */
package com.dratelor.doushu.view;

import android.os.CountDownTimer;

public abstract class TimerCountDown extends CountDownTimer {
    /**
     *
     * @param millisInFuture    总计时时长
     * @param countDownInterval 时间间隔（多长时间当前方法执行一次）
     */
    public TimerCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
