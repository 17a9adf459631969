package com.dratelor.doushu.utils;

/**
 * Snaps a horizontal list so the first visible item lines up with the given edge
 * (Gravity.START etc.).
 */
public class GravitySnapHelper extends com.github.rubensousa.gravitysnaphelper.GravitySnapHelper {

    public GravitySnapHelper(int gravity) {
        super(gravity);
    }
}
