/*
 * TextView that centers its left compound drawable and its text as one group by shifting the
 * canvas before the normal draw.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // The whole text is measured as a single line.
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float total = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
            // Shift is half the free width: in a 300 px view, 100 px of text, a 40 px drawable and
            // 10 px padding total 150 px, so content moves right by (300-150)/2 = 75 px.
            float a = (getWidth() - total) / 2;
            canvas.translate(a, 0);
        }
        super.onDraw(canvas);
    }
}
