package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots of the like burst: two rings of dots fly out from the centre and shrink away as
 * currentProgress goes from 0 to 1 (animated by name from FollowLikeAnimationView).
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    private static final int OUTER_DOTS_POSITION_ANGLE = 360 / DOTS_COUNT;
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};

    private final Paint[] circlePaints = new Paint[4];

    private int centerX;
    private int centerY;
    private float maxOuterDotsRadius;
    private float maxInnerDotsRadius;
    private float maxDotSize;

    private float currentProgress = 0;
    private float currentRadius1 = 0;
    private float currentDotSize1 = 0;
    private float currentRadius2 = 0;
    private float currentDotSize2 = 0;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < circlePaints.length; i++) {
            circlePaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaints[i].setStyle(Paint.Style.FILL);
            circlePaints[i].setColor(COLORS[i]);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        maxDotSize = Math.min(w, h) / 40f + 2;
        maxOuterDotsRadius = Math.min(w, h) / 2f - maxDotSize * 2;
        maxInnerDotsRadius = 0.8f * maxOuterDotsRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE);
            float x = (float) (centerX + currentRadius1 * Math.cos(angle));
            float y = (float) (centerY + currentRadius1 * Math.sin(angle));
            canvas.drawCircle(x, y, currentDotSize1, circlePaints[i % circlePaints.length]);
        }
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE - 10);
            float x = (float) (centerX + currentRadius2 * Math.cos(angle));
            float y = (float) (centerY + currentRadius2 * Math.sin(angle));
            canvas.drawCircle(x, y, currentDotSize2, circlePaints[(i + 1) % circlePaints.length]);
        }
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        // Outer ring: flies out fast during the first 30 %, then slowly, and shrinks after 70 %.
        if (currentProgress < 0.3f) {
            currentRadius1 = map(currentProgress, 0f, 0.3f, 0, maxOuterDotsRadius * 0.8f);
        } else {
            currentRadius1 = map(currentProgress, 0.3f, 1f, 0.8f * maxOuterDotsRadius, maxOuterDotsRadius);
        }
        if (currentProgress == 0) {
            currentDotSize1 = 0;
        } else if (currentProgress < 0.7f) {
            currentDotSize1 = maxDotSize;
        } else {
            currentDotSize1 = map(currentProgress, 0.7f, 1f, maxDotSize, 0);
        }
        // Inner ring: follows the outer one, smaller and fading sooner.
        if (currentProgress < 0.3f) {
            currentRadius2 = map(currentProgress, 0f, 0.3f, 0f, maxInnerDotsRadius);
        } else {
            currentRadius2 = maxInnerDotsRadius;
        }
        if (currentProgress == 0) {
            currentDotSize2 = 0;
        } else if (currentProgress < 0.2f) {
            currentDotSize2 = maxDotSize;
        } else if (currentProgress < 0.5f) {
            currentDotSize2 = map(currentProgress, 0.2f, 0.5f, maxDotSize, 0.3f * maxDotSize);
        } else {
            currentDotSize2 = map(currentProgress, 0.5f, 1f, maxDotSize * 0.3f, 0);
        }
        postInvalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    private static float map(float value, float fromLow, float fromHigh, float toLow, float toHigh) {
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }
}
