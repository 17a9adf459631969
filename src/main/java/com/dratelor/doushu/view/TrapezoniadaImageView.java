package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Cover image of a PK pair, cut as a trapezoid so the two covers meet along a slanted line: the
 * one in the left half of its parent loses the lower right corner, the other the upper left.
 */
public class TrapezoniadaImageView extends ImageView {

    private final Path mPath = new Path();

    public TrapezoniadaImageView(Context context) {
        super(context);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrapezoniadaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isLeftOne() {
        if (!(getParent() instanceof View)) {
            return true;
        }
        View parent = (View) getParent();
        return getLeft() + getWidth() / 2 <= parent.getWidth() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float slant = Math.min(w / 5f, h / 4f);
        mPath.reset();
        if (isLeftOne()) {
            mPath.moveTo(0, 0);
            mPath.lineTo(w, 0);
            mPath.lineTo(w - slant, h);
            mPath.lineTo(0, h);
        } else {
            mPath.moveTo(slant, 0);
            mPath.lineTo(w, 0);
            mPath.lineTo(w, h);
            mPath.lineTo(0, h);
        }
        mPath.close();
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
