/*
 * Like button that plays a burst animation when turned on and a short pulse when turned off. init
 * inflates the layout and finds the icon, a CircleView and a DotsView. start and stop each cancel
 * any running set, reset the icon and build a fresh AnimatorSet, and the icon stays disabled until
 * that set ends. setDig picks start or stop, while setSelected only swaps the image without
 * animating.
 */
package com.dratelor.doushu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratelor.doushu.R;

public class FollowLikeAnimationView extends FrameLayout {
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 pushes the scale further past its target than the default tension of 2.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    private Context context;

    private ImageView ivLike;
    private CircleView vCircleView;
    private DotsView vDotsView;

    /**
     * Kept so that the next start or stop can cancel the running animation before building its
     * own.
     */
    private AnimatorSet animatorSet;

    public FollowLikeAnimationView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FollowLikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_like_button_follow, this, true);
        ivLike = findViewById(R.id.ivLike);
        vCircleView = findViewById(R.id.vCircle);
        vDotsView = findViewById(R.id.vDotsView);
    }

    public void start() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        // Cancel also fires the old set's onAnimationEnd, which re-enables the icon, so the
        // disable below must come after it.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        // All progress values go back to 0 so the burst starts from nothing even after an
        // interrupted run.
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        animatorSet = new AnimatorSet();

        // These property names are applied through the matching setters, such as
        // setOuterCircleRadiusProgress on CircleView.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        // The inner ring finishes 100 ms after the outer ring.
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // Scale passes keyframes 0, 0.5, 1.2 and 1 spaced evenly over 1200 ms, with the overshoot
        // interpolator applied on top.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0f, 0.5f, 1.2f, 1f);
        starScaleYAnimator.setDuration(1200);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0f, 0.5f, 1.2f, 1f);
        starScaleXAnimator.setDuration(1200);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0f, 1f);
        dotsAnimator.setDuration(850);
        // The dots run from 100 ms to 950 ms, inside the 1200 ms icon scale.
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        // The set lasts as long as its longest animator, 1200 ms, when onAnimationEnd re-enables
        // the icon.
        animatorSet.playTogether(
                outerCircleAnimator,
                innerCircleAnimator,
                starScaleYAnimator,
                starScaleXAnimator,
                dotsAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);
            }
        });

        animatorSet.start();
    }

    public void stop() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ivLike.setEnabled(false);
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);

        // Unlike start, stop leaves the circle and dots at whatever progress they had reached.
        animatorSet = new AnimatorSet();

        // The off pulse grows the icon to 1.2 and returns it to 1 over 1200 ms.
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y,  1f, 1.2f,1f);
        starScaleYAnimator.setDuration(1200);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X,  1f, 1.2f, 1f);
        starScaleXAnimator.setDuration(1200);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.playTogether(
                starScaleYAnimator,
                starScaleXAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);
            }
        });

        animatorSet.start();
    }

    public void setDig(boolean dig) {
        // Both branches animate even when the state has not changed.
        if (dig) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void setSelected(boolean select) {
        if (select) {
            ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        } else {
            ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        }
    }
}
