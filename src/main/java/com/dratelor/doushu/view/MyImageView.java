/*
 * Ignores its own drawable and paints two bitmaps, given through setBitmap, into two adjacent
 * four-sided regions that meet along a slanted edge. Each bitmap is scaled uniformly to cover the
 * view and then used as a clamped shader to fill its region.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {
    /**
     * 圆角的大小
     */
    private int mBorderRadius = 10;

    private Paint mPaint;

    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    private Bitmap mbitmap01;
    private Bitmap mbitmap02;

    public MyImageView(Context context) {
        super(context);

    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyImageView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Only stores the references; they show up on the next onDraw.
     */
    public void setBitmap(Bitmap mbitmap01, Bitmap mbitmap02) {
        this.mbitmap01 = mbitmap01;
        this.mbitmap02 = mbitmap02;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If either bitmap is missing, nothing is painted. super.onDraw is never called, so a
        // drawable set through the usual ImageView setters never appears.
        if (mbitmap01==null||mbitmap02==null)return;

        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);


        mBitmapShader = new BitmapShader(mbitmap01, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Takes the larger of the width and height ratios so the bitmap covers the view and is
        // cropped in the other direction. For example, a 150x600 bitmap in a 300x300 view gets
        // max(2.0, 0.5) = 2.0 and becomes 300x1200.
        float scale = 1.0f;
        /**
         *  拉伸图片
         */
        if (mbitmap01.getWidth() != getWidth() || mbitmap01.getHeight()!= getHeight())
            scale = Math.max(getWidth() * 1.0f / mbitmap01.getWidth(), getHeight() * 1.0f / mbitmap01.getHeight());

        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        Path path = new Path();
        // The left region is in fixed pixels, whatever the view size: its top edge runs from 0 to
        // 200, its bottom edge from 0 to 100, and it is 300 tall.
        path.moveTo(0, 0);
        path.lineTo(200, 0);
        path.lineTo(100, 300);
        path.lineTo(0, 300);
        path.close();
        canvas.drawPath(path, mPaint);

        // The first region is already drawn, so the paint and the matrix are reused for the second
        // bitmap.
        mBitmapShader = new BitmapShader(mbitmap02, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        scale = 1.0f;
        if (mbitmap02.getWidth() != getWidth()|| mbitmap02.getHeight() != getHeight())
            scale = Math.max(getWidth() * 1.0f / mbitmap02.getWidth(), getHeight() * 1.0f / mbitmap02.getHeight());

        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        Path path2 = new Path();
        // The right region shares the slanted edge from (200,0) to (100,300), so together the two
        // regions fill the 300x300 square with no gap.
        path2.moveTo(200, 0);
        path2.lineTo(300, 0);
        path2.lineTo(300, 300);
        path2.lineTo(100, 300);
        path2.close();
        canvas.drawPath(path2, mPaint);

    }

    /**
     * 获得自定义的图片
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is. Any other drawable is rendered into a
        // new ARGB_4444 bitmap at its intrinsic size, or at the view's size when the drawable
        // reports zero or less.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
