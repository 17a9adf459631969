// Part of the stand-in for the textutillib rich-text library (not served): draws an emoji at its own size, aligned to the line bottom (0) or the baseline (1).
package com.shuyu.textutillib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class EmojiSpan extends ReplacementSpan {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;

    private final int mSize;
    private final int mAlign;

    public EmojiSpan(int size, int align) {
        mSize = size;
        mAlign = align;
    }

    private Paint emojiPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(mSize);
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = emojiPaint(paint);
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            Paint.FontMetricsInt big = p.getFontMetricsInt();
            int shift = mAlign == ALIGN_BOTTOM ? own.descent - big.descent : 0;
            fm.ascent = Math.min(own.ascent, big.ascent + shift);
            fm.top = Math.min(own.top, big.top + shift);
            fm.descent = Math.max(own.descent, big.descent + shift);
            fm.bottom = Math.max(own.bottom, big.bottom + shift);
            fm.leading = own.leading;
        }
        return Math.round(p.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint p = emojiPaint(paint);
        float baseline = y;
        if (mAlign == ALIGN_BOTTOM) {
            baseline = bottom - p.getFontMetrics().descent;
        }
        canvas.drawText(text, start, end, x, baseline, p);
    }
}
