package com.dratelor.doushu.widget.music;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Musical notes that rise from the lower right corner in an arc to the upper left, growing,
 * turning and fading, one every second while the layout is shown (beside the spinning music
 * disc of a video). One animator drives all notes.
 */
public class MusicalNoteLayout extends RelativeLayout {

    private static final long INTERVAL = 1000;
    private static final long DURATION = 3000;
    private static final String[] NOTES = {"\u266A", "\u266B", "\u266C"};

    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Note> mNotes = new ArrayList<>();
    private ValueAnimator mTicker;
    private long mLastSpawn;

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        Iterator<Note> it = mNotes.iterator();
        while (it.hasNext()) {
            if (now - it.next().start >= DURATION) {
                it.remove();
            }
        }
        if (now - mLastSpawn >= INTERVAL && getWidth() > 0 && getHeight() > 0) {
            mLastSpawn = now;
            Note note = new Note();
            note.start = now;
            note.glyph = NOTES[mRandom.nextInt(NOTES.length)];
            note.endX = getWidth() * (0.1f + mRandom.nextFloat() * 0.3f);
            note.endY = getHeight() * mRandom.nextFloat() * 0.3f;
            note.turn = mRandom.nextBoolean() ? 30 : -30;
            mNotes.add(note);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float startX = getWidth() - mPaint.getTextSize();
        float startY = getHeight() - mPaint.getTextSize() / 2f;
        for (Note note : mNotes) {
            float t = Math.min(1f, (now - note.start) / (float) DURATION);
            // Quadratic curve bending out to the right before it goes left.
            float ctrlX = getWidth() * 0.9f;
            float ctrlY = getHeight() * 0.4f;
            float u = 1 - t;
            float x = u * u * startX + 2 * u * t * ctrlX + t * t * note.endX;
            float y = u * u * startY + 2 * u * t * ctrlY + t * t * note.endY;
            float scale = 0.6f + 0.8f * t;
            mPaint.setAlpha((int) (255 * (t < 0.5f ? 1f : (1f - t) * 2f)));
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(note.turn * t);
            canvas.scale(scale, scale);
            canvas.drawText(note.glyph, 0, 0, mPaint);
            canvas.restore();
        }
    }

    private void updateRunning() {
        boolean run = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (run && mTicker == null) {
            mTicker = ValueAnimator.ofFloat(0f, 1f);
            mTicker.setDuration(INTERVAL);
            mTicker.setRepeatCount(ValueAnimator.INFINITE);
            mTicker.setInterpolator(new LinearInterpolator());
            mTicker.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tick();
                }
            });
            mTicker.start();
        } else if (!run && mTicker != null) {
            mTicker.cancel();
            mTicker = null;
            mNotes.clear();
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTicker != null) {
            mTicker.cancel();
            mTicker = null;
            mNotes.clear();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            updateRunning();
        }
    }

    private static class Note {
        long start;
        String glyph;
        float endX;
        float endY;
        float turn;
    }
}
