package com.dratelor.doushu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * CollapsingToolbarLayout that tells a listener when its scrim (the collapsed toolbar colour)
 * appears or goes.
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public interface OnScrimsListener {
        void onScrimsStateChange(boolean shown);
    }

    private OnScrimsListener mOnScrimsListener;
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mOnScrimsListener = listener;
        if (listener != null) {
            listener.onScrimsStateChange(mScrimsShown);
        }
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mOnScrimsListener != null) {
                mOnScrimsListener.onScrimsStateChange(shown);
            }
        }
    }
}
