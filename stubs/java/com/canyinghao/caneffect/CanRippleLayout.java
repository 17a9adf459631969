// Stand-in for CanEffect's CanRippleLayout (com.canyinghao.caneffect, not served): a frame put around a view (Builder.on(view)...create()) that shows a ripple with rounded corners when the view is pressed.
package com.canyinghao.caneffect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CanRippleLayout extends FrameLayout {

    public CanRippleLayout(Context context) {
        super(context);
        // the pressed state of the wrapped view lights the ripple
        setAddStatesFromChildren(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getForeground() != null) {
            getForeground().setHotspot(ev.getX(), ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    void setRipple(int color, float corner) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(0xFFFFFFFF);
        mask.setCornerRadius(corner);
        setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, mask));
    }

    /**
     * Wraps a view: Builder.on(view).rippleCorner(px).create().
     */
    public static class Builder {

        private final View mView;
        private float mCorner;
        private int mColor = 0x33000000;

        private Builder(View view) {
            mView = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder rippleCorner(float corner) {
            mCorner = corner;
            return this;
        }

        public Builder rippleColor(int color) {
            mColor = color;
            return this;
        }

        /**
         * Puts the view inside a new CanRippleLayout, where the view was in its parent.
         */
        public CanRippleLayout create() {
            CanRippleLayout layout = new CanRippleLayout(mView.getContext());
            layout.setRipple(mColor, mCorner);
            ViewGroup parent = (ViewGroup) mView.getParent();
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            if (parent != null) {
                int index = parent.indexOfChild(mView);
                parent.removeView(mView);
                layout.addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (params != null) {
                    parent.addView(layout, index, params);
                } else {
                    parent.addView(layout, index);
                }
            } else {
                layout.addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            return layout;
        }
    }
}
