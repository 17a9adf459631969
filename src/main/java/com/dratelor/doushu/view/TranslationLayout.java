/*
 * A vertical linear layout that the user drags with a finger, moved by translation rather than by
 * layout position. The drag limits come from four pixel margins, set from XML attributes or the
 * setters, together with the screen height and status bar height read once at construction.
 * dispatchTouchEvent tracks the raw pointer, shifts the view on each move event and then passes
 * the event on to the children. onInterceptTouchEvent asks the parent not to intercept, and
 * onTouchEvent claims the down event so the rest of the gesture reaches this layout.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dratelor.doushu.R;
import com.sobot.chat.widget.kpswitch.util.StatusBarHeightUtil;

/**
 * 可移动的自定义布局
 */
public class TranslationLayout extends LinearLayout {

    /**
     * The setters take pixels and only affect how later move events are clamped; the current
     * offset is not clamped again.
     */
    public void setmLeftMargin(int mLeftMargin) {
        this.mLeftMargin = mLeftMargin;
    }

    public void setmRightMargin(int mRightMargin) {
        this.mRightMargin = mRightMargin;
    }

    public void setmTopMargin(int mTopMargin) {
        this.mTopMargin = mTopMargin;
    }

    public void setmBottomMargin(int mBottomMargin) {
        this.mBottomMargin = mBottomMargin;
    }

    private int mScreenHeight;//屏幕高度
    private int mStatusBarHeight;//状态栏高度
    private int mViewHeiht;//布局显示的高度
    private int mLeftMargin;//移动的左边距离
    private int mRightMargin;//移动的右边距离
    private int mTopMargin;//移动的上边距离
    private int mBottomMargin;//移动的下边距离

    public TranslationLayout(Context context) {
        this(context, null);
    }

    public TranslationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The one-argument constructor also passes through here, so layouts built in code and
        // those inflated from XML are both vertical.
        setOrientation(VERTICAL);
    }

    public TranslationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取系统参数
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mStatusBarHeight = StatusBarHeightUtil.getStatusBarHeight(context);
        //获取布局设置的参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TranslationLayout);
        mLeftMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_move_left_margin, 0);
        mRightMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_move_right_margin, 0);
        mTopMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_move_top_margin, 0);
        mBottomMargin = typedArray.getDimensionPixelSize(R.styleable.TranslationLayout_move_bottom_margin, 0);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {//消费按下事件
            // Returning true for the down event makes this view the touch target, so it keeps
            // receiving move events even when no child handles the touch.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This stops ancestors, such as scrolling containers, from intercepting the gesture and
        // taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The offsets accumulate across gestures, so each new drag continues from where the last one
     * left the view.
     */
    private float translationX;//布局在X轴上移动的距离
    private float translationY;//布局在Y轴上移动的距离
    /**
     * The last pointer position in raw screen coordinates. Raw values are used so that moving the
     * view does not shift the frame the pointer is measured in.
     */
    private float actionX;
    private float actionY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Masking with ACTION_MASK drops the pointer index, so only the action type is compared.
        int action = event.getAction() & MotionEvent.ACTION_MASK;//取出事件类型
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //获取点击的坐标
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE://move里面移动布局
                // Adds the pointer's change since the last event. For example, translationX 10
                // with the last raw X at 100 and the new raw X at 130 gives 40.
                translationX = translationX + event.getRawX() - actionX;
                translationY = translationY + event.getRawY() - actionY;
                //左右
                if (translationX < -mLeftMargin) {//超出左边的距离就归位
                    translationX = -mLeftMargin;
                } else if (translationX > mRightMargin) {//超出右边的距离就归位
                    translationX = mRightMargin;
                }
                setTranslationX(translationX);
                // The height is read on each move, so the lower limit follows changes in the
                // layout's size.
                mViewHeiht = getHeight();
                if (translationY < -mTopMargin) {//超出上边的距离就归位
                    translationY = -mTopMargin;
                } else if (translationY > mScreenHeight - mViewHeiht - mStatusBarHeight - mBottomMargin - mTopMargin) {//超出下边的距离就归位
                    translationY = mScreenHeight - mViewHeiht - mStatusBarHeight - mBottomMargin - mTopMargin;
                }
                setTranslationY(translationY);
                Log.w("移动的距离", "mScreenHeight:" + mScreenHeight + "\n" +
                        "mViewHeiht:" + mViewHeiht + "\n" +
                        "mStatusBarHeight:" + mStatusBarHeight + "\n" +
                        "translationX:" + translationX + "\n" +
                        "translationY:" + translationY + "\n" +
                        "mLeftMargin:" + mLeftMargin + "\n" +
                        "mRightMargin:" + mRightMargin + "\n" +
                        "mTopMargin:" + mTopMargin + "\n" +
                        "mBottomMargin:" + mBottomMargin + "\n" +
                        "actionX:" + actionX + "\n" +
                        "actionY:" + actionY

                );
                // The reference point moves to the current position, so the next move adds only
                // its own change and not the whole distance since the down event.
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
        }
        // Events always continue through normal dispatch, so children still receive touches while
        // the layout is being dragged.
        return super.dispatchTouchEvent(event);//分发事件给子控件处理

    }

    /**
     * Sets the vertical offset directly, without clamping and without updating translationY. The
     * next drag therefore starts from the stored value, not from this one.
     */
    public void move(float translationY) {
        setTranslationY(translationY);
    }

}
