/*
 * A single-line TextView that scrolls overflowing text as a marquee that repeats forever (limit
 * -1), whether or not it really holds focus.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context) {
        this(context,null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setFocusable(true);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setFocusableInTouchMode(true);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Always reporting focus keeps the marquee running while other views hold focus, since
     * TextView scrolls a marquee only for focused or selected views.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
