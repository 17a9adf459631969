// Stand-in for EasyPopup's BasePopup (com.zyyoona7.popup, not served): a PopupWindow built on first show from a layout (initAttributes, then initViews), shown below/beside an anchor or at a place in the window.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> extends PopupWindow {

    /** Vertical places for showAtAnchorView: centred on, above, below, top-aligned with, bottom-aligned with the anchor. */
    public static final int Y_CENTER = 0;
    public static final int Y_ABOVE = 1;
    public static final int Y_BELOW = 2;
    public static final int Y_ALIGN_TOP = 3;
    public static final int Y_ALIGN_BOTTOM = 4;
    /** Horizontal places for showAtAnchorView: centred on, left of, right of, left-aligned with, right-aligned with the anchor. */
    public static final int X_CENTER = 0;
    public static final int X_LEFT = 1;
    public static final int X_RIGHT = 2;
    public static final int X_ALIGN_LEFT = 3;
    public static final int X_ALIGN_RIGHT = 4;

    private Context mContext;
    private int mLayoutId;
    private View mLayoutView;
    private boolean mApplied;

    public BasePopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets width, height, focus and the like; called once, before the views are built.
     */
    protected abstract void initAttributes();

    /**
     * Finds and sets up the popup's views; called once, when the popup is first shown.
     */
    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        mContext = context;
        return self();
    }

    public Context getContext() {
        return mContext;
    }

    public T setContentView(int layoutId) {
        mLayoutId = layoutId;
        mLayoutView = null;
        return self();
    }

    /**
     * Focusable, and closed by a touch outside it.
     */
    public T setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        return self();
    }

    /**
     * Builds the popup (once): attributes, layout, views.
     */
    public T apply() {
        if (mApplied) {
            return self();
        }
        mApplied = true;
        initAttributes();
        if (mLayoutView == null && mLayoutId != 0 && mContext != null) {
            mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, new FrameLayout(mContext), false);
        }
        if (mLayoutView != null) {
            super.setContentView(mLayoutView);
            initViews(mLayoutView, self());
        }
        return self();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        apply();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        apply();
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup at a place next to the anchor (Y_... and X_... codes), moved by x and y px.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        apply();
        View content = getContentView();
        int width = getWidth();
        int height = getHeight();
        if (content != null && (width <= 0 || height <= 0)) {
            content.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (width <= 0) {
                width = content.getMeasuredWidth();
            }
            if (height <= 0) {
                height = content.getMeasuredHeight();
            }
        }
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int xOff = 0;
        int yOff = 0;
        switch (yGravity) {
            case Y_ABOVE:
                yOff = -(anchorHeight + height);
                break;
            case Y_ALIGN_TOP:
                yOff = -anchorHeight;
                break;
            case Y_ALIGN_BOTTOM:
                yOff = -height;
                break;
            case Y_CENTER:
                yOff = -(anchorHeight + height) / 2;
                break;
            default:
                break;
        }
        switch (xGravity) {
            case X_LEFT:
                xOff = -width;
                break;
            case X_RIGHT:
                xOff = anchorWidth;
                break;
            case X_ALIGN_RIGHT:
                xOff = anchorWidth - width;
                break;
            case X_CENTER:
                xOff = (anchorWidth - width) / 2;
                break;
            default:
                break;
        }
        super.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }
}
