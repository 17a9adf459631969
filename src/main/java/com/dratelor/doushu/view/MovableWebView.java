/*
 * Lets the user drag a WebView around the screen. onMeasure caches the view size and the full
 * screen size. Touch handling moves the view by the finger's offset from the DOWN point once that
 * offset passes 10 pixels. It clamps the box to the screen and re-lays the view out with
 * RelativeLayout params, so the view expects a RelativeLayout parent.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * desc: 拖动布局
 */
public class MovableWebView extends WebView {


    private Context context;
    private int width;
    private int height;
    private float downX;
    private float downY;
    private int screenWidth;
    private int screenHeight;
    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    public MovableWebView(Context context) {
        super(context);
        this.context = context;
    }

    public MovableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MovableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The WebView's own handling runs first and still sees every event, but this method's
        // result replaces its return value.
        super.onTouchEvent(event);
        if(this.isEnabled()){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    // Stored in view coordinates; since the view follows the finger, each MOVE
                    // delta is the finger's offset from where it first grabbed the view.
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

                        // Example with height 600 and screen height 2000: a top of 1500 gives a
                        // bottom of 2100, so bottom becomes 2000 and top 1400; a negative top
                        // becomes 0.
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
            return true;
        }

        return false;
    }


    private void setRelativeViewLocation(View v, int l, int t, int r, int b) {
        // Fresh params each time, anchored top-left, with the clamped left and top as margins and
        // the measured size as width and height.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                r - l, b - t);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.setMargins(l, t, 0, 0);
        v.setLayoutParams(params);
    }
}
