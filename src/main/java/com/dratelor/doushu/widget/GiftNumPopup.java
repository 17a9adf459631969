package com.dratelor.doushu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the small list popups of the gift panel, shown just above the view that opens them.
 * Subclasses build the content; the OnViewListener hears when it is built and which row is
 * picked.
 */
public abstract class GiftNumPopup<T extends GiftNumPopup<T>> extends PopupWindow {

    public interface OnViewListener<T> {
        void initViews(View view, T popWindow);

        void onItemClick(int position);
    }

    protected final Context mContext;
    protected OnViewListener<T> mOnViewListener;

    protected GiftNumPopup(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the content view.
     */
    protected abstract View createContentView();

    @SuppressWarnings("unchecked")
    public T setOnViewListener(OnViewListener<T> listener) {
        mOnViewListener = listener;
        return (T) this;
    }

    /**
     * Shows the popup above the anchor, right-aligned with it.
     */
    @SuppressWarnings("unchecked")
    public void show(View anchor) {
        View content = createContentView();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E6222222"));
        bg.setCornerRadius(dp(8));
        content.setBackground(bg);
        setContentView(content);
        if (mOnViewListener != null) {
            mOnViewListener.initViews(content, (T) this);
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + anchor.getWidth() - content.getMeasuredWidth();
        int y = location[1] - content.getMeasuredHeight() - dp(4);
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    protected void onItemClick(int position) {
        if (mOnViewListener != null) {
            mOnViewListener.onItemClick(position);
        }
        dismiss();
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
