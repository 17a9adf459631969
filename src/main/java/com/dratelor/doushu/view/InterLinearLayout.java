/*
 * A LinearLayout that consumes every touch event that reaches it. dispatchTouchEvent returns true
 * without calling the superclass, so neither its children nor its own onTouchEvent or click
 * handling receive the events. onTouch also returns true, which consumes the events of any view it
 * is registered on.
 */
package com.dratelor.doushu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class InterLinearLayout extends LinearLayout  implements View.OnTouchListener{

    public InterLinearLayout(Context context) {
        super(context);
    }

    public InterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Skipping super.dispatchTouchEvent is what keeps children from receiving touches, while
        // returning true still claims the whole gesture for this layout.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }
}
