/*
 * Lets the user drag this RelativeLayout within the screen and reports where it was dropped. Each
 * MOVE past a 10-pixel threshold clamps a new box to the screen width and to the screen height
 * less 55 dp. It then places the box through RelativeLayout margins, with the top margin kept at
 * least 95 dp, and stores the box. On UP the stored box is turned into horizontal and vertical
 * position ratios, which go to the registered callback.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratelor.doushu.listener.MultipleCallback;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * desc: 拖动布局
 */
public class MovableRelativeLayout extends RelativeLayout {


    private Context context;
    private int width;
    private int height;
    private float downX;
    private float downY;
    private int screenWidth;
    private int screenHeight;
    private boolean isDrag = false;
    /**
     * Last clamped box from a MOVE, before the 95 dp placement limit; the UP handler reads these
     * fields, so they stay 0 until a drag has happened.
     */
    private float left = 0;
    private float top = 0;
    private float right = 0;
    private float bottom = 0;

    public boolean isDrag() {
        return isDrag;
    }

    public MovableRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public void setMultipleCallback(MultipleCallback<String, Float, Float> multipleCallback) {
        this.multipleCallback = multipleCallback;
    }

    /**
     * When set, this callback gets an empty string plus the horizontal and vertical ratios on each
     * UP.
     */
    private MultipleCallback<String,Float,Float> multipleCallback;

    public MovableRelativeLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MovableRelativeLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = this.getMeasuredWidth() ;    //控件width
        this.height = this.getMeasuredHeight() ;  //控件height
        this.screenWidth = ScreenUtils.getScreenWidth();
        // Taking 55 dp off the height keeps the dragged box from reaching the bottom strip of the
        // screen.
        this.screenHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(55);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // super.onTouchEvent runs first for its pressed-state and click handling, but its return
        // value is ignored.
        super.onTouchEvent(event);
        if(this.isEnabled()){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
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
                        left = l;
                        top = t;
                        right = r;
                        bottom = b;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false) ;
                    if (multipleCallback!=null){
                        // sw and sh are the free travel ranges: the screen width less the view
                        // width, and the screen height less the view height and a further 160 dp.
                        int sw = (int)(ScreenUtils.getScreenWidth()-(right-left));
                        int sh = (int)(ScreenUtils.getScreenHeight()-(bottom-top))-SizeUtils.dp2px(160);
                        // Example with 95 dp at 285 px: a top of 150 is raised to 285, giving h1
                        // 0. A top of 585 that the cap leaves alone gives h1 300, so with sh 1500
                        // hRate is 0.2.
                        float newTop = Math.max(SizeUtils.dp2px(95),top);
                        float h1 = newTop-SizeUtils.dp2px(95);
                        float hRate = h1/sh;
                        // When the top is below the 95 dp line, the ratio uses the top measured
                        // from that line, capped so the view ends 55 dp above the app
                        // screen bottom.
                        if (top>SizeUtils.dp2px(95)&&top<ScreenUtils.getScreenHeight()){
                            newTop = Math.min(ScreenUtils.getAppScreenHeight()-SizeUtils.dp2px(55)-(bottom-top),top);
                            h1 = newTop-SizeUtils.dp2px(95);
                            hRate = h1/sh;
                        }
                        // wRate is the left edge over the horizontal range; for example, left 440
                        // with sw 880 gives 0.5.
                        float wRate = left/sw;
                        LogUtils.eTag("Mr.Meng","newTop:"+newTop+",sh:"+sh);
                        LogUtils.eTag("Mr.Meng","wRate:"+wRate+",hRate:"+hRate);
                        // Ratios are sent on every UP, even without a drag, using the box stored
                        // by the last drag.
                        multipleCallback.onSingleCallback("",wRate,hRate);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false) ;
                    break;
            }
            return true;
        }

        return false;
    }


    private void setRelativeViewLocation(View v, int l, int t, int r, int b) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                r - l, b - t);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Placement keeps the top margin at least 95 dp. Below that line it is also capped so the
        // view ends 65 dp above the screen bottom.
        int newTop = Math.max(SizeUtils.dp2px(95),t);
        if (t>SizeUtils.dp2px(95)&&t<ScreenUtils.getScreenHeight()){
            newTop = Math.min(ScreenUtils.getScreenHeight()-SizeUtils.dp2px(65)-(b-t),t);
        }
        LogUtils.eTag("Mr.Meng","t:"+newTop+",h:"+ScreenUtils.getScreenHeight());
        params.setMargins(l, newTop, 0, 0);
        v.setLayoutParams(params);
    }
}
