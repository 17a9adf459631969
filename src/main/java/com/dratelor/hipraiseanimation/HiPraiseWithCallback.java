package com.dratelor.hipraiseanimation;

import android.graphics.Bitmap;

/**
 * One praise for HiPraiseAnimationView: the picture that flies and who to tell when it is done.
 */
public class HiPraiseWithCallback {

    private final Bitmap mBitmap;
    private final OnDrawCallback mCallback;

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback callback) {
        mBitmap = bitmap;
        mCallback = callback;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public OnDrawCallback getCallback() {
        return mCallback;
    }
}
