package com.dratelor.doushu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Floating button that slides out below the screen edge while the attached list scrolls down and
 * comes back when it scrolls up.
 */
public class FloatingActionButton extends ImageButton {

    private static final long DURATION = 200;

    private boolean mVisible = true;
    private int mScrollThreshold;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrollThreshold = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (Math.abs(dy) <= mScrollThreshold) {
                    return;
                }
                if (dy > 0) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    public void show() {
        toggle(true);
    }

    public void hide() {
        toggle(false);
    }

    private void toggle(boolean visible) {
        if (mVisible == visible) {
            return;
        }
        mVisible = visible;
        int bottomMargin = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        }
        float translationY = visible ? 0 : getHeight() + bottomMargin;
        animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(DURATION)
                .translationY(translationY);
        setClickable(visible);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mVisible = true;
            setTranslationY(0);
        }
    }
}
