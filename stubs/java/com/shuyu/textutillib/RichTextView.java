// Stand-in for the textutillib rich-text library's RichTextView (not served): a TextView whose @user, #topic# and link spans are tappable; a tap on a span does not also click the view.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class RichTextView extends AppCompatTextView {

    private int mEmojiVerticalAlignment = EmojiSpan.ALIGN_BOTTOM;
    private ClickableSpan mPressedSpan;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0: emoji sit on the line bottom, 1: on the text baseline (used by RichTextBuilder).
     */
    public void setEmojiVerticalAlignment(int emojiVerticalAlignment) {
        mEmojiVerticalAlignment = emojiVerticalAlignment;
    }

    public int getEmojiVerticalAlignment() {
        return mEmojiVerticalAlignment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = findSpan(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = span;
            if (span != null) {
                return true;
            }
        } else if (mPressedSpan != null) {
            if (action == MotionEvent.ACTION_UP) {
                ClickableSpan pressed = mPressedSpan;
                mPressedSpan = null;
                if (pressed == span) {
                    pressed.onClick(this);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPressedSpan = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan findSpan(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        for (ClickableSpan span : spans) {
            Spanned text = (Spanned) getText();
            // a span ending at the offset only counts when the touch is left of its end
            if (text.getSpanEnd(span) > offset || layout.getPrimaryHorizontal(offset) > x) {
                return span;
            }
        }
        return null;
    }
}
