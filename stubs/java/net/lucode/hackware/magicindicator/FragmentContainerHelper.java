// Stand-in for MagicIndicator's FragmentContainerHelper (not served): moves a MagicIndicator to a selected page with an animation, for pages not driven by scrolling.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

public class FragmentContainerHelper {

    private final MagicIndicator mMagicIndicator;
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            mScrollAnimator = null;
        }
    };

    /** Turns the animated value (a page index with a fraction) into page-scrolled events. */
    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float positionOffsetSum = (Float) animation.getAnimatedValue();
            int position = (int) positionOffsetSum;
            float positionOffset = positionOffsetSum - position;
            if (positionOffsetSum < 0) {
                position = position - 1;
                positionOffset = positionOffset + 1.0f;
            }
            mMagicIndicator.onPageScrolled(position, positionOffset, 0);
        }
    };

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    /** Selects the page and slides the indicator there from the last selected one. */
    public void handlePageSelected(int selectedIndex) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator == null || !mScrollAnimator.isRunning()) {
            mMagicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        }
        mMagicIndicator.onPageSelected(selectedIndex);
        float currentPositionOffsetSum = mLastSelectedIndex;
        if (mScrollAnimator != null) {
            currentPositionOffsetSum = (Float) mScrollAnimator.getAnimatedValue();
            mScrollAnimator.removeAllListeners();
            mScrollAnimator.cancel();
        }
        mScrollAnimator = new ValueAnimator();
        mScrollAnimator.setFloatValues(currentPositionOffsetSum, selectedIndex);
        mScrollAnimator.addUpdateListener(mUpdateListener);
        mScrollAnimator.addListener(mAnimatorListener);
        mScrollAnimator.setInterpolator(mInterpolator);
        mScrollAnimator.setDuration(mDuration);
        mScrollAnimator.start();
        mLastSelectedIndex = selectedIndex;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }
}
