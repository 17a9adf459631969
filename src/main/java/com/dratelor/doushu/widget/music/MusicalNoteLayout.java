package com.dratelor.doushu.widget.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Musical notes that rise from the lower right corner in an arc to the upper left, growing and
 * fading, one every second while the layout is shown (beside the spinning music disc of a
 * video).
 */
public class MusicalNoteLayout extends RelativeLayout {

    private static final long INTERVAL = 1000;
    private static final long DURATION = 3000;
    private static final String[] NOTES = {"\u266A", "\u266B", "\u266C"};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private boolean mRunning;
    private final Runnable mAddNote = new Runnable() {
        @Override
        public void run() {
            addNote();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    private void addNote() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final TextView note = new TextView(getContext());
        note.setText(NOTES[mRandom.nextInt(NOTES.length)]);
        note.setTextColor(Color.WHITE);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        note.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(note, lp);

        float dx = -getWidth() * (0.6f + mRandom.nextFloat() * 0.3f);
        float dy = -getHeight() * (0.7f + mRandom.nextFloat() * 0.3f);
        ObjectAnimator tx = ObjectAnimator.ofFloat(note, View.TRANSLATION_X, 0, dx * 0.4f, dx);
        ObjectAnimator ty = ObjectAnimator.ofFloat(note, View.TRANSLATION_Y, 0, dy);
        ObjectAnimator sx = ObjectAnimator.ofFloat(note, View.SCALE_X, 0.6f, 1.4f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(note, View.SCALE_Y, 0.6f, 1.4f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(note, View.ALPHA, 1f, 1f, 0f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(note, View.ROTATION, 0, mRandom.nextBoolean() ? 30 : -30);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(tx, ty, sx, sy, alpha, rotation);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(note);
            }
        });
        set.start();
    }

    private void updateRunning() {
        boolean run = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (run && !mRunning) {
            mRunning = true;
            mHandler.post(mAddNote);
        } else if (!run && mRunning) {
            mRunning = false;
            mHandler.removeCallbacks(mAddNote);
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
        updateRunning();
        removeAllViews();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            updateRunning();
        }
    }
}
