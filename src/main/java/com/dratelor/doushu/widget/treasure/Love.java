package com.dratelor.doushu.widget.treasure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratelor.doushu.R;

import java.util.Random;

/**
 * Overlay of the video screens on which a tap leaves a heart: it pops up tilted where the finger
 * was, then floats up, grows and fades. From the second tap in a row the tap count shows above
 * it. The overlay itself takes no touches.
 */
public class Love extends RelativeLayout {

    private static final float[] ANGLES = {-30f, -15f, 0f, 15f, 30f};

    private final Random mRandom = new Random();
    private final int mHeartSize;

    public Love(Context context) {
        this(context, null);
    }

    public Love(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Love(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeartSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        setClipChildren(false);
    }

    /**
     * Adds a heart at the screen point (rawX, rawY); count is the taps in a row so far.
     */
    public void addLoveView(float rawX, float rawY, int count) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = rawX - location[0];
        float y = rawY - location[1];

        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        heart.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize);
        lp.leftMargin = (int) (x - mHeartSize / 2f);
        lp.topMargin = (int) (y - mHeartSize);
        heart.setRotation(ANGLES[mRandom.nextInt(ANGLES.length)]);
        addView(heart, lp);

        AnimatorSet set = new AnimatorSet();
        AnimatorSet popIn = new AnimatorSet();
        popIn.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 1.6f, 0.9f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1.6f, 0.9f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0f, 1f));
        popIn.setDuration(150);
        popIn.setInterpolator(new OvershootInterpolator());
        AnimatorSet floatAway = new AnimatorSet();
        floatAway.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -mHeartSize * 1.5f),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.9f, 1.8f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.9f, 1.8f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        floatAway.setDuration(700);
        floatAway.setStartDelay(300);
        floatAway.setInterpolator(new LinearInterpolator());
        set.playSequentially(popIn, floatAway);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();

        if (count > 1) {
            final TextView countView = new TextView(getContext());
            countView.setText("x" + count);
            countView.setTextColor(Color.WHITE);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            countView.setShadowLayer(4, 0, 2, Color.parseColor("#80000000"));
            LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            clp.leftMargin = (int) x;
            clp.topMargin = (int) (y - mHeartSize * 1.3f);
            addView(countView, clp);
            countView.animate().translationY(-mHeartSize).alpha(0f).setDuration(1000)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeView(countView);
                        }
                    }).start();
        }
    }
}
