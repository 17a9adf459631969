package com.dratelor.hipraiseanimation;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The live room "light" hearts: each praise rises from the bottom centre to the top along a
 * random curve, growing in at the start and fading out towards the end. Praises animate only
 * between start() and stop(); praises added while stopped wait for start().
 */
public class HiPraiseAnimationView extends View {

    private static final long DURATION = 3000;
    private static final int MAX_PRAISES = 60;

    private final List<Praise> mPraises = new ArrayList<>();
    private final List<HiPraiseWithCallback> mPending = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Random mRandom = new Random();
    private TimeAnimator mTicker;
    private boolean mStarted;
    private long mNow;

    public HiPraiseAnimationView(Context context) {
        this(context, null);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPraise(HiPraiseWithCallback praise) {
        if (praise == null || praise.getBitmap() == null) {
            return;
        }
        if (!mStarted || getWidth() == 0 || getHeight() == 0) {
            if (mPending.size() < MAX_PRAISES) {
                mPending.add(praise);
            }
            return;
        }
        if (mPraises.size() >= MAX_PRAISES) {
            return;
        }
        mPraises.add(new Praise(praise, mNow));
        ensureTicking();
    }

    public void start() {
        mStarted = true;
        if (!mPending.isEmpty()) {
            List<HiPraiseWithCallback> pending = new ArrayList<>(mPending);
            mPending.clear();
            for (HiPraiseWithCallback p : pending) {
                addPraise(p);
            }
        }
        ensureTicking();
    }

    public void stop() {
        mStarted = false;
        if (mTicker != null) {
            mTicker.cancel();
            mTicker = null;
        }
    }

    private void ensureTicking() {
        if (!mStarted || mPraises.isEmpty() || mTicker != null) {
            return;
        }
        mTicker = new TimeAnimator();
        mTicker.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                mNow += deltaTime;
                finishDone();
                invalidate();
                if (mPraises.isEmpty()) {
                    animation.cancel();
                    mTicker = null;
                }
            }
        });
        mTicker.start();
    }

    private void finishDone() {
        Iterator<Praise> it = mPraises.iterator();
        while (it.hasNext()) {
            Praise p = it.next();
            if (mNow - p.start >= DURATION) {
                it.remove();
                if (p.praise.getCallback() != null) {
                    p.praise.getCallback().onFinish();
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mStarted) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Praise p : mPraises) {
            float t = Math.min(1f, (mNow - p.start) / (float) DURATION);
            float u = 1 - t;
            // Cubic Bezier from the bottom centre to the top.
            float x = u * u * u * p.p0.x + 3 * u * u * t * p.p1.x + 3 * u * t * t * p.p2.x + t * t * t * p.p3.x;
            float y = u * u * u * p.p0.y + 3 * u * u * t * p.p1.y + 3 * u * t * t * p.p2.y + t * t * t * p.p3.y;
            float scale = t < 0.15f ? 0.4f + 0.6f * t / 0.15f : 1f;
            int alpha = t < 0.6f ? 255 : (int) (255 * (1f - (t - 0.6f) / 0.4f));
            Bitmap bitmap = p.praise.getBitmap();
            if (bitmap.isRecycled()) {
                continue;
            }
            mPaint.setAlpha(Math.max(0, alpha));
            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, mPaint);
            canvas.restore();
        }
    }

    private class Praise {
        final HiPraiseWithCallback praise;
        final long start;
        final PointF p0;
        final PointF p1;
        final PointF p2;
        final PointF p3;

        Praise(HiPraiseWithCallback praise, long start) {
            this.praise = praise;
            this.start = start;
            int w = getWidth();
            int h = getHeight();
            int size = Math.max(praise.getBitmap().getWidth(), praise.getBitmap().getHeight());
            p0 = new PointF(w / 2f, h - size / 2f);
            p1 = new PointF(mRandom.nextFloat() * w, h * (0.5f + mRandom.nextFloat() * 0.3f));
            p2 = new PointF(mRandom.nextFloat() * w, h * (0.1f + mRandom.nextFloat() * 0.3f));
            p3 = new PointF(w * (0.2f + mRandom.nextFloat() * 0.6f), size / 2f);
        }
    }
}
