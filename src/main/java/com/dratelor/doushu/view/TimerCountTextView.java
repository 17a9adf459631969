/*
 * A text view that shows a countdown in seconds and turns into a clickable, selected resend button
 * when the countdown ends. newTimerCount must run before startTimerCount, which otherwise does
 * nothing. stopTimerCount ends the countdown early and shows the finished look at once. Detaching
 * from the window cancels and discards the timer.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerCountTextView extends AppCompatTextView {

    /**
     * 用来计时
     */
    private TimerCountDown mTimerCountDown;
    /**
     * 设置总时间
     */
    private int mMillisInFuture;
    /**
     * 设置间隔时间
     */
    private int mCountDownInterval;

    public TimerCountTextView(Context context) {
        this(context, null, 0);
    }

    public TimerCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
    }

    public void newTimerCount(int millisInFuture, int countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        // Only the first call builds a timer. Later calls while a timer exists keep its original
        // duration and interval, though the stored interval used for the displayed number still
        // changes.
        if (mTimerCountDown == null) {
            mTimerCountDown = new TimerCountDown(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mCountDownInterval > 0) {
                        // Dividing by the interval gives the number shown: with an interval of
                        // 1000 and 5400 ms left, the text reads 5, then a tab and 秒.
                        setText((millisUntilFinished / mCountDownInterval) + "\t秒");
                    } else {
                        // An interval of zero or less cannot be divided by, so it is rejected when
                        // the first tick arrives rather than when the timer is created.
                        throw new RuntimeException("mCountDownInterval需要大于0的值");
                    }

                }

                @Override
                public void onFinish() {
                    // Finishing makes the view clickable again, so a tap can start another round.
                    setClickable(true);
                    setSelected(true);//设置背景
                    setText("重新发送");
                }
            };
        }
    }

    public void startTimerCount(){//开始计时
        if (mTimerCountDown != null){
            mTimerCountDown.start();
        }
    }
    public void stopTimerCount(){//结束计时
        if (mTimerCountDown != null){
            // Stops the countdown, then applies the finished state at once: clickable, selected
            // background and the resend text.
            mTimerCountDown.cancel();
            mTimerCountDown.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimerCountDown != null){
            // Stops the countdown and drops the reference, so a later newTimerCount builds a new timer.
            mTimerCountDown.cancel();
            mTimerCountDown = null;
        }
    }
}
