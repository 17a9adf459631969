package com.dratelor.doushu.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bubble with a pointer at the anchor view, offering the live picture quality: standard ("sd"),
 * high ("hd") or super ("fhd"). A choice goes to the OnResolutionCallback and closes the bubble.
 * Gravity.BOTTOM places the bubble below the anchor (pointer up), Gravity.TOP above it.
 */
public class CustomBubblePopup {

    public interface OnResolutionCallback {
        void onCallback(String sharpnessType);
    }

    private final Context mContext;
    private OnResolutionCallback mCallback;
    private int mGravity = Gravity.BOTTOM;
    private View mAnchorView;
    private float mTriangleWidth = 12;
    private float mTriangleHeight = 6;
    private Animator mShowAnim;
    private Animator mDismissAnim;
    private PopupWindow mPopupWindow;

    public CustomBubblePopup(Context context) {
        mContext = context;
    }

    public CustomBubblePopup setOnResolutionCallback(OnResolutionCallback callback) {
        mCallback = callback;
        return this;
    }

    public CustomBubblePopup gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CustomBubblePopup anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    /**
     * Pointer width in dp.
     */
    public CustomBubblePopup triangleWidth(float triangleWidth) {
        mTriangleWidth = triangleWidth;
        return this;
    }

    /**
     * Pointer height in dp.
     */
    public CustomBubblePopup triangleHeight(float triangleHeight) {
        mTriangleHeight = triangleHeight;
        return this;
    }

    /**
     * Animator played on the content when shown; null for none.
     */
    public CustomBubblePopup showAnim(Animator showAnim) {
        mShowAnim = showAnim;
        return this;
    }

    /**
     * Animator played on the content before it closes; null for none.
     */
    public CustomBubblePopup dismissAnim(Animator dismissAnim) {
        mDismissAnim = dismissAnim;
        return this;
    }

    public void show() {
        if (mAnchorView == null) {
            return;
        }
        boolean below = mGravity != Gravity.TOP;
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        int tri = dp(mTriangleHeight);
        content.setPadding(pad, pad + (below ? tri : 0), pad, pad + (below ? 0 : tri));
        content.setBackground(new BubbleDrawable(dp(mTriangleWidth), tri, below, dp(6)));
        content.addView(createItem("标清", "sd"));
        content.addView(createItem("高清", "hd"));
        content.addView(createItem("超清", "fhd"));

        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (mAnchorView.getWidth() - content.getMeasuredWidth()) / 2;
        int yOff = below ? 0 : -(mAnchorView.getHeight() + content.getMeasuredHeight());
        mPopupWindow.showAsDropDown(mAnchorView, xOff, yOff);
        if (mShowAnim != null) {
            mShowAnim.setTarget(content);
            mShowAnim.start();
        }
    }

    public void dismiss() {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }
        if (mDismissAnim != null) {
            mDismissAnim.setTarget(mPopupWindow.getContentView());
            mDismissAnim.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(this);
                    mPopupWindow.dismiss();
                }
            });
            mDismissAnim.start();
        } else {
            mPopupWindow.dismiss();
        }
    }

    private TextView createItem(String text, final String type) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER);
        item.setPadding(dp(16), dp(8), dp(16), dp(8));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCallback(type);
                }
                dismiss();
            }
        });
        return item;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Dark rounded box with a pointer centred on its top (below) or bottom (above) edge.
     */
    private static class BubbleDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mTriangleWidth;
        private final int mTriangleHeight;
        private final boolean mPointerUp;
        private final int mRadius;

        BubbleDrawable(int triangleWidth, int triangleHeight, boolean pointerUp, int radius) {
            mTriangleWidth = triangleWidth;
            mTriangleHeight = triangleHeight;
            mPointerUp = pointerUp;
            mRadius = radius;
            mPaint.setColor(Color.parseColor("#CC000000"));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            RectF box = new RectF(b.left, b.top + (mPointerUp ? mTriangleHeight : 0),
                    b.right, b.bottom - (mPointerUp ? 0 : mTriangleHeight));
            mPath.reset();
            mPath.addRoundRect(box, mRadius, mRadius, Path.Direction.CW);
            float cx = b.exactCenterX();
            if (mPointerUp) {
                mPath.moveTo(cx - mTriangleWidth / 2f, box.top);
                mPath.lineTo(cx, b.top);
                mPath.lineTo(cx + mTriangleWidth / 2f, box.top);
            } else {
                mPath.moveTo(cx - mTriangleWidth / 2f, box.bottom);
                mPath.lineTo(cx, b.bottom);
                mPath.lineTo(cx + mTriangleWidth / 2f, box.bottom);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
