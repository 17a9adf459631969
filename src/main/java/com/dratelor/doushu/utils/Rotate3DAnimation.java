package com.dratelor.doushu.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY): turns half-turns of 180
 * degrees, 400 ms each, backwards when reverse.
 */
public class Rotate3DAnimation extends Animation {
    private static final long HALF_TURN_DURATION = 400;
    private final float mCenterX;
    private final float mCenterY;
    private final float mToDegrees;
    private final View mView;
    private Camera mCamera;

    public Rotate3DAnimation(float centerX, float centerY, int turns, boolean reverse, View view) {
        mCenterX = centerX;
        mCenterY = centerY;
        mToDegrees = (reverse ? -180f : 180f) * Math.max(1, turns);
        mView = view;
        setDuration(HALF_TURN_DURATION * Math.max(1, turns));
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
        if (mView != null) {
            float scale = mView.getResources().getDisplayMetrics().density;
            mCamera.setLocation(0, 0, -8 * scale);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mToDegrees * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
