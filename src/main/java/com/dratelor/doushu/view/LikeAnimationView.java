package com.dratelor.doushu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratelor.doushu.R;

/**
 * The like (heart) button of the video screens. setDig(true) shows the liked icon with the circle
 * and dots burst, setDig(false) the plain icon with a short pulse; setSelected only switches the
 * icon without animation.
 */
public class LikeAnimationView extends FrameLayout {
    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    private ImageView ivLike;
    private CircleView vCircleView;
    private DotsView vDotsView;
    private AnimatorSet animatorSet;

    public LikeAnimationView(Context context) {
        this(context, null);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        vDotsView = new DotsView(context);
        addView(vDotsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vCircleView = new CircleView(context);
        addView(vCircleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ivLike = new ImageView(context);
        ivLike.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        addView(ivLike, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The icon takes the middle of the view; the burst uses the whole of it.
        int padX = w / 5;
        int padY = h / 5;
        ivLike.setPadding(padX, padY, padX, padY);
    }

    private void start() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_selected);
        cancelAnimation();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0.1f, 1f);
        outerCircleAnimator.setDuration(250);
        outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0.1f, 1f);
        innerCircleAnimator.setDuration(200);
        innerCircleAnimator.setStartDelay(200);
        innerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0.2f, 1f);
        scaleYAnimator.setDuration(350);
        scaleYAnimator.setStartDelay(250);
        scaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0.2f, 1f);
        scaleXAnimator.setDuration(350);
        scaleXAnimator.setStartDelay(250);
        scaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0, 1f);
        dotsAnimator.setDuration(900);
        dotsAnimator.setStartDelay(50);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, scaleYAnimator, scaleXAnimator, dotsAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                resetBurst();
            }
        });
        animatorSet.start();
    }

    private void stop() {
        ivLike.setImageResource(R.mipmap.xiaoshipin_icon_zan_default);
        cancelAnimation();
        resetBurst();
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 1f, 0.8f, 1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 1f, 0.8f, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        animatorSet.start();
    }

    private void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    private void resetBurst() {
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);
        ivLike.setScaleX(1);
        ivLike.setScaleY(1);
    }

    /**
     * true: liked, with the burst; false: not liked, with a pulse.
     */
    public void setDig(boolean dig) {
        super.setSelected(dig);
        if (dig) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (ivLike == null) {
            return;
        }
        ivLike.setImageResource(selected ? R.mipmap.xiaoshipin_icon_zan_selected : R.mipmap.xiaoshipin_icon_zan_default);
    }
}
