package com.dratelor.doushu.widget.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager inside a SlideMenuLayout: while it can still page in the swipe's direction it keeps
 * the swipe from the slide menu; disabled (setEnabled(false)), or while the slide menu is open
 * (setSlidinMenuState(true)), it does not page by swiping and leaves the swipe to the menu.
 */
public class HorizontalViewPager extends ViewPager {

    private float mDownX;
    private boolean mSlideMenuOpen;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the enclosing slide menu is open.
     */
    public void setSlidinMenuState(boolean open) {
        mSlideMenuOpen = open;
    }

    private boolean canSwipe() {
        return isEnabled() && !mSlideMenuOpen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(canSwipe());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A finger moving left pages forward (+1), moving right pages back (-1).
                boolean canPage = canSwipe() && dx != 0 && canScrollHorizontally(dx < 0 ? 1 : -1);
                getParent().requestDisallowInterceptTouchEvent(canPage);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onTouchEvent(ev);
    }
}
