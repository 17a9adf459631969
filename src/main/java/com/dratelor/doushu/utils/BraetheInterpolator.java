package com.dratelor.doushu.utils;

import android.animation.TimeInterpolator;

/**
 * "Breathing" timing: rises and falls smoothly once per cycle (0 -> 1 -> 0).
 */
public class BraetheInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * input));
    }
}
