// Stand-in for CountDownTimerSupport's OnCountDownTimerListener (com.dyhdyh.support.countdowntimer, not served): told the time left at every tick and when the countdown ends or is stopped.
package com.dyhdyh.support.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
