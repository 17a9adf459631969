/*
 * Draws outlined text by pairing this view with a companion TextView whose paint strokes the
 * glyphs instead of filling them. The companion is never added to the view hierarchy. This view
 * copies its text, layout params, measure specs and layout bounds onto the companion. onDraw then
 * paints the white 2-pixel stroke first and this view's normal fill over it, so the outline shows
 * around the filled letters.
 */
package com.dratelor.doushu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class LiveStrokeTextView extends AppCompatTextView {
    /**
     * Each constructor builds the companion from the same arguments it receives, so text size and
     * other XML attributes match this view.
     */
    private TextView borderText = null; // 用于描边的 TextView

    public LiveStrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public LiveStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public LiveStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderText = new TextView(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        TextPaint borderPaint = borderText.getPaint();
        borderPaint.setStrokeWidth(2);  // 设置描边宽度
        borderPaint.setStyle(Paint.Style.STROKE);   // 对文字只描边
        borderText.setTextColor(Color.parseColor("#FFFFFF")); // 设置描边颜色
        // Gravity is copied only here, at construction; a later setGravity on this view does not
        // reach the stroke copy.
        borderText.setGravity(getGravity());    // 设置描边文字的重心
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置相同的文字
        CharSequence tt = borderText.getText();
        // The companion's text is refreshed only when it differs from this view's text, and
        // postInvalidate queues a redraw so the new outline is painted.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(this.getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The companion is measured with the same specs so both views break lines at the same
        // widths.
        borderText.measure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
