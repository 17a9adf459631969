package com.dratelor.hipraiseanimation;

/**
 * Told when a praise has finished its flight.
 */
public interface OnDrawCallback {
    void onFinish();
}
