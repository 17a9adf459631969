/*
 * Lets the user drag this LinearLayout around the screen. onMeasure records the view and screen
 * sizes, and a DOWN touch stores the grab point. Each MOVE past a 10-pixel threshold computes a
 * new box clamped to the screen and applies it as RelativeLayout margins, so the view expects a
 * RelativeLayout parent. isDrag tells callers whether the last gesture moved the view.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * desc: 拖动布局
 */
public class MovableLinearLayout extends LinearLayout {


    private Context context;
    private int width;
    private int height;
    private float downX;
    private float downY;
    private int screenWidth;
    private int screenHeight;
    /**
     * Reset on each DOWN and set once a MOVE passes the threshold, so after the gesture callers
     * can tell a drag from a tap.
     */
    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    public MovableLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MovableLinearLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MovableLinearLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = this.getMeasuredWidth() ;    //控件width
        this.height = this.getMeasuredHeight() ;  //控件height
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight() ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        super.onTouchEvent(event);
        if(this.isEnabled()){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    // getX is relative to this view, so downX is the grab point inside it; because
                    // the view follows the finger, later deltas measure how far the finger has
                    // moved from that point.
                    downX = event.getX() ;
                    downY =  event.getY() ;
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e("kid","ACTION_MOVE");
                    float deltaX = event.getX() - downX ;
                    float deltaY = event.getY() - downY ;
                    //判断是否为拖动操作
                    if(Math.abs(deltaX)>10 || Math.abs(deltaY) > 10){
                        Log.e("kid","Drag");
                        isDrag = true;
                        int l = (int) (this.getLeft() + deltaX );
                        int r = l + this.width ;
                        int t = (int) (this.getTop() + deltaY);
                        int b = t + this.height ;
                        // Example with width 200 on a 1080-pixel screen: a left of 950 gives a
                        // right of 1150, so right becomes 1080 and left becomes 880.
                        if(l < 0){
                            l = 0;
                            r = l + this.width ;
                        }else if(r > screenWidth){
                            r = screenWidth;
                            l = r - this.width ;
                        }

                        if(t<0){
                            t = 0 ;
                            b = t + this.height;
                        }else if(b > screenHeight){
                            b = screenHeight;
                            t = b - this.height ;
                        }
                        setRelativeViewLocation(this, l, t,r, b) ;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false) ;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false) ;
                    break;
            }
            // Returning true while enabled consumes the gesture so MOVE and UP keep arriving here;
            // a disabled view returns false.
            return true;
        }

        return false;
    }


    private void setRelativeViewLocation(View v, int l, int t, int r, int b) {
        // New params replace any earlier ones, pinning the view to the parent's top-left with the
        // clamped left and top as margins and the view's measured size.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                r - l, b - t);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.setMargins(l, t, 0, 0);
        v.setLayoutParams(params);
    }
}
