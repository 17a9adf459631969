// Stand-in for ENViews' ENDownloadView (moe.codeest.enviews, not served): a round download / loading indicator; idle it shows a down arrow in a ring, started it spins an arc until reset.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ENDownloadView extends View {

    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_RESET = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCurrentState = STATE_PRE;
    private float mAngle;
    private ValueAnimator mAnimator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Starts the spinning (loading) state.
     */
    public void start() {
        stopAnimator();
        mCurrentState = STATE_DOWNLOADING;
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Back to the idle arrow.
     */
    public void reset() {
        stopAnimator();
        mCurrentState = STATE_PRE;
        mAngle = 0;
        invalidate();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (mCurrentState == STATE_DOWNLOADING) {
            mPaint.setAlpha(80);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setAlpha(255);
            canvas.drawArc(mRect, mAngle - 90, 90, false, mPaint);
        } else {
            mPaint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius, mPaint);
            float arrow = radius * 0.45f;
            canvas.drawLine(cx, cy - arrow, cx, cy + arrow, mPaint);
            canvas.drawLine(cx - arrow * 0.6f, cy + arrow * 0.4f, cx, cy + arrow, mPaint);
            canvas.drawLine(cx + arrow * 0.6f, cy + arrow * 0.4f, cx, cy + arrow, mPaint);
        }
    }
}
