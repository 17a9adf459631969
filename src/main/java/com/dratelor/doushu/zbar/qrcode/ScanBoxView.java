package com.dratelor.doushu.zbar.qrcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan frame over the camera picture: the outside darkened, corner marks, a line sweeping
 * down the square and the tip text below it.
 */
public class ScanBoxView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFramingRect = new Rect();
    private String mTipText = "将二维码放入框内，即可自动扫描";
    private float mScanLineFraction;
    private ValueAnimator mAnimator;
    private boolean mShowRect = true;
    private final int mCornerColor = Color.parseColor("#FF01D0C5");
    private final float mDensity;

    public ScanBoxView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText == null ? "" : tipText;
        invalidate();
    }

    /**
     * The square, in this view's coordinates, in which codes are read.
     */
    public Rect getFramingRect() {
        return mFramingRect;
    }

    public void setShowRect(boolean show) {
        mShowRect = show;
        updateAnimation();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * 0.65f);
        int left = (w - size) / 2;
        int top = (h - size) / 2 - (int) (40 * mDensity);
        mFramingRect.set(left, Math.max(0, top), left + size, Math.max(0, top) + size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        if (mShowRect && isAttachedToWindow() && mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(2000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScanLineFraction = (Float) animation.getAnimatedValue();
                    invalidate(mFramingRect);
                }
            });
            mAnimator.start();
        } else if (!mShowRect && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect || mFramingRect.isEmpty()) {
            return;
        }
        Rect r = mFramingRect;
        int w = getWidth();
        int h = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#66000000"));
        canvas.drawRect(0, 0, w, r.top, mPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mPaint);
        canvas.drawRect(0, r.bottom, w, h, mPaint);

        float corner = 20 * mDensity;
        float thick = 3 * mDensity;
        mPaint.setColor(mCornerColor);
        canvas.drawRect(r.left, r.top, r.left + corner, r.top + thick, mPaint);
        canvas.drawRect(r.left, r.top, r.left + thick, r.top + corner, mPaint);
        canvas.drawRect(r.right - corner, r.top, r.right, r.top + thick, mPaint);
        canvas.drawRect(r.right - thick, r.top, r.right, r.top + corner, mPaint);
        canvas.drawRect(r.left, r.bottom - thick, r.left + corner, r.bottom, mPaint);
        canvas.drawRect(r.left, r.bottom - corner, r.left + thick, r.bottom, mPaint);
        canvas.drawRect(r.right - corner, r.bottom - thick, r.right, r.bottom, mPaint);
        canvas.drawRect(r.right - thick, r.bottom - corner, r.right, r.bottom, mPaint);

        float lineY = r.top + thick + (r.height() - 2 * thick) * mScanLineFraction;
        canvas.drawRect(r.left + corner / 2, lineY, r.right - corner / 2, lineY + 2 * mDensity, mPaint);

        if (mTipText.length() > 0) {
            StaticLayout layout = new StaticLayout(mTipText, mTipPaint, w - (int) (40 * mDensity),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(20 * mDensity, r.bottom + 20 * mDensity);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
