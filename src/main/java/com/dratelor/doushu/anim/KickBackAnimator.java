/*
 * Provides a float evaluator that moves from start to end along an ease-out curve, passing beyond
 * end before settling on it.
 */
package com.dratelor.doushu.anim;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {

    public KickBackAnimator() {
    }

    private final float overshoot = 1.70158f;

    float mDuration = 0;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float start, Float end) {
        // The duration cancels out (t/d equals fraction), so it only needs to be nonzero.
        return calculate(fraction * mDuration, start, end - start, mDuration);
    }

    public Float calculate(float t, float b, float c, float d) {
        float s = overshoot;
        // With t shifted to fraction-1: fraction 0 gives b (start), fraction 1 gives b+c (end).
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }
}
