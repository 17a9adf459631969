/*
 * Draws its text through a horizontal gradient that goes from the lyric color to white and back,
 * and slides the gradient rightward each time start runs. The first call that finds a measured
 * width builds the gradient and puts it on the text paint. Each call then shifts the gradient
 * matrix by a fifth of the width and schedules a redraw 10 ms later.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dratelor.doushu.R;

public class LrcTextView extends AppCompatTextView {
    private Paint mPaint=null;
    private LinearGradient mLinearGradient;
    private Matrix mGradientMatrix;
    private int mViewWidth=0;
    private int mTranslate;

    public LrcTextView(Context context) {
        this(context,null);
    }
    public LrcTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LrcTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void start(){
        // mViewWidth stays 0 until a call finds the view measured, so calls made before layout
        // only request a redraw and retry the setup next time.
        if (mViewWidth==0){
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                int lrcColor = ContextCompat.getColor(getContext(), R.color.lrc_color);
                mLinearGradient = new LinearGradient(
                        0, 0, mViewWidth, 0,
                        new int[] {
                                lrcColor,Color.WHITE ,
                                lrcColor,
                        },
                        null, Shader.TileMode.CLAMP);

                mPaint.setShader(mLinearGradient);
                //创建渐变矩阵
                mGradientMatrix = new Matrix();
            }
        }
        if (mGradientMatrix !=null){
            //每次移动view(ViewWidth / 5)的宽度
            mTranslate += mViewWidth / 5;
            //TextView宽度的两倍时，恢复开始位置
            if (mTranslate > 2* mViewWidth){
                mTranslate = - mViewWidth;
            }
            //设置matrix的平移位置
            mGradientMatrix.setTranslate(mTranslate,0);
            //设置matrix
            mLinearGradient.setLocalMatrix(mGradientMatrix);
        }

        //间隔10毫秒再次画
        postInvalidateDelayed(10);
    }

}
