/*
 * A plain AppCompatTextView subclass that adds no behavior; its three constructors only pass their
 * arguments to the matching superclass constructors.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LrcView extends AppCompatTextView {
    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
