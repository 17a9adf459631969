/*
 * WebView that clips its drawing to a rounded rectangle whose rounded corners are chosen in XML.
 * The constructor turns four corner flags and one radius into radiusArray. onMeasure caches the
 * measured size, and onDraw builds a rounded path of that size at the current scroll offset. It
 * clips the canvas to that path before the WebView draws.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dratelor.doushu.R;

public class CornersWebView extends WebView {
    /**
     * Holds x and y radius pairs in the order Path.addRoundRect expects; a corner left at 0 stays
     * square.
     */
    private float[] radiusArray = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f}; //左上角 右上角 右下角 左下角
    private int vWidth;
    private int vHeight;

    public CornersWebView(Context context) {
        this(context, null);
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornersWebView);
        boolean leftTop = a.getBoolean(R.styleable.CornersWebView_cwv_round_left_top, false);
        boolean rightTop = a.getBoolean(R.styleable.CornersWebView_cwv_round_upper_right, false);
        boolean rightBottom = a.getBoolean(R.styleable.CornersWebView_cwv_round_bottom_right, false);
        boolean leftBottom = a.getBoolean(R.styleable.CornersWebView_cwv_round_lower_left, false);
        // Falls back to the dp5 dimension when no radius is given; the float is truncated to whole
        // pixels.
        int radius = (int) a.getDimension(R.styleable.CornersWebView_cwv_radius, getResources().getDimensionPixelSize(R.dimen.dp5));

        if (leftTop) {
            // Setting a corner's x and y radii to the same value makes it circular.
            radiusArray[1] = radiusArray[0] = radius;
        }
        if (rightTop) {
            radiusArray[3] = radiusArray[2] = radius;
        }
        if (rightBottom) {
            radiusArray[5] = radiusArray[4] = radius;
        }
        if (leftBottom) {
            radiusArray[7] = radiusArray[6] = radius;
        }
        // Returns the typed array to the system; it must not be read after this.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw; before the first measure both are 0, which gives an empty clip.
        vWidth = getMeasuredWidth();
        vHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The canvas is already shifted by the scroll, so the visible area starts at the scroll
        // offset; without it the clip would move away with the content.
        int scrollx = this.getScrollX();
        int scrolly = this.getScrollY();
        Path path = new Path();
        RectF rect = new RectF(scrollx, scrolly, scrollx + vWidth, scrolly + vHeight);
        path.addRoundRect(rect, radiusArray, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);

    }
}
