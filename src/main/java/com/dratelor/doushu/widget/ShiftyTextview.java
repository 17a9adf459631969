package com.dratelor.doushu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * TextView for balances: setNumberString counts the number up from 0 to its value, keeping the
 * value's decimal places. Text that is no number is shown as it is.
 */
public class ShiftyTextview extends TextView {

    private static final long DURATION = 1000;

    private ValueAnimator mAnimator;

    public ShiftyTextview(Context context) {
        super(context);
    }

    public ShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiftyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(TextUtils.isEmpty(number) ? "0" : number.trim());
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }
        final int scale = Math.max(0, target.scale());
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                BigDecimal value = fraction >= 1f ? target
                        : target.multiply(new BigDecimal(fraction)).setScale(scale, BigDecimal.ROUND_DOWN);
                ShiftyTextview.super.setText(value.toPlainString(), BufferType.NORMAL);
            }
        });
        mAnimator.start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A plain setText replaces a running count.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        super.setText(text, type);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
