/*
 * A FrameLayout the user drags around by translation while its children still receive touches.
 * dispatchTouchEvent adds raw finger movement into translationX and translationY. It clamps both
 * so the view stays inside the screen less the configured margins, measured from the screen
 * location read at the first DOWN. Margins come from XML attributes, with the top defaulting to
 * the status bar height, and the setters can change them.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dratelor.doushu.R;
import com.sobot.chat.widget.kpswitch.util.StatusBarHeightUtil;

public class MoveTXCloudVideoLayout extends FrameLayout {
    private float translationX, translationY;
    private int mViewWidth, mViewHeight;
    private float actionX, actionY;
    private int mScreenWidth, mScreenHeight;
    private int mLocationX, mLocationY;
    private int mLeftMargin, mRightMargin, mTopMargin, mBottomMargin, mStatusBarHeight;

    public void setLeftMargin(int leftMargin) {
        this.mLeftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.mRightMargin = rightMargin;
    }

    public void setTopMargin(int topMargin) {
        this.mTopMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.mBottomMargin = bottomMargin;
    }

    public MoveTXCloudVideoLayout(Context context) {
        this(context, null);
    }

    public MoveTXCloudVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mStatusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context);
        // Margins are read once here; a setter called later overrides them for the next drag.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MoveTXCloudVideoLayout);
        mLeftMargin = arr.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_move_left_margin, 0);
        mRightMargin = arr.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_move_right_margin, 0);
        mTopMargin = arr.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_move_top_margin, mStatusBarHeight);
        mBottomMargin = arr.getDimensionPixelSize(R.styleable.MoveTXCloudVideoLayout_move_bottom_margin, 0);
        arr.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for a DOWN that no child took keeps this view the touch target, so later
        // MOVE events still come through its dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //消费掉down事件，子类依然可以拿到down事件
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //在事件分发的时候 禁止父类拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //事件开始获取屏幕以及控件坐标
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are used because translation moves the view, which would shift
                // view-relative coordinates under the finger.
                actionX = event.getRawX();
                actionY = event.getRawY();
                mViewWidth = getWidth();
                mViewHeight = getHeight();
                // The location is read only while both stored values are 0, so the limits always
                // use the position found at the first DOWN.
                if (mLocationX == 0 && mLocationY == 0) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    mLocationX = location[0];//getLocationOnScreen获得该控件左上角位置的x值
                    mLocationY = location[1];//getLocationOnScreen获得该控件左上角位置的y值
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Each MOVE adds the raw step since the last event; the last position is updated
                // below, so no step is counted twice.
                translationX = translationX + event.getRawX() - actionX;
                translationY = translationY + event.getRawY() - actionY;

                //  不能拖出边界,这边对控件的XY坐标进行计算，如果没有超出边界，则改变控件的位置,超过边界，则保持当前位置
                if ((translationX < -mLocationX + mLeftMargin)) {
                    translationX = -mLocationX + mLeftMargin; // 0是mScreenWidth的左顶点坐标，只是一个参考点
                } else if (translationX > (mScreenWidth - (mLocationX + mViewWidth) - mRightMargin)) {
                    translationX = mScreenWidth - (mLocationX + mViewWidth) - mRightMargin;
                }
                // Example: location x 100, left margin 20, right margin 0, width 300 and screen
                // 1080 keep translationX between -80 and 680.
                this.setTranslationX(translationX);

                if (translationY < -mLocationY + mTopMargin) {
                    translationY = -mLocationY + mTopMargin;
                } else if (translationY > (mScreenHeight - (mViewHeight) - mLocationY + mStatusBarHeight - mBottomMargin)) {
                    // Example: display height 2000, status bar 60, view height 400, location y 300
                    // and bottom margin 0 cap translationY at 1360.
                    translationY = mScreenHeight - (mViewHeight) - mLocationY + mStatusBarHeight - mBottomMargin;
                }
                this.setTranslationY(translationY);
                actionX = event.getRawX();
                actionY = event.getRawY();
                Log.w("移动的距离", mLocationX + "   " + mLocationY + "   " + mViewWidth + "     " + mViewHeight + "      " + translationX + "       " + translationY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
        }
        // Events always go on to the normal dispatch, so children still get both taps and drags.
        return super.dispatchTouchEvent(event);
    }

}
