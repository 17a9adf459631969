// Stand-in for the blankm DanMu library's DanMuView (not served): a layer where added danmaku fly across (right to left or left to right) in lanes, waiting when every lane is busy (high priority first); a tap on a touchable one tells its listener.
package com.blankm.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.blankm.danmu.model.DanMuModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DanMuView extends View {

    private final List<DanMuModel> mShowing = new ArrayList<>();
    private final LinkedList<DanMuModel> mWaiting = new LinkedList<>();
    private final Map<DanMuModel, StaticLayout> mLayouts = new HashMap<>();
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final RectF mDst = new RectF();
    private boolean mPrepared;
    private long mLastFrame;
    private DanMuModel mPressed;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Starts the view: danmaku added from now on fly.
     */
    public void prepare() {
        mPrepared = true;
        mLastFrame = 0;
        invalidate();
    }

    /**
     * Adds a danmaku; it starts when a lane is free.
     */
    public void add(DanMuModel model) {
        if (model == null) {
            return;
        }
        if (model.getPriority() >= DanMuModel.PRIORITY_HIGH) {
            int index = 0;
            while (index < mWaiting.size() && mWaiting.get(index).getPriority() >= DanMuModel.PRIORITY_HIGH) {
                index++;
            }
            mWaiting.add(index, model);
        } else {
            mWaiting.add(model);
        }
        invalidate();
    }

    /**
     * Stops the view and drops every danmaku, flying or waiting.
     */
    public void release() {
        mPrepared = false;
        mShowing.clear();
        mWaiting.clear();
        mLayouts.clear();
        invalidate();
    }

    private float laneHeight() {
        return dp(36);
    }

    private void measure(DanMuModel model) {
        mPaint.setTextSize(model.textSize > 0 ? model.textSize
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mPaint.setColor(model.textColor);
        CharSequence text = model.text == null ? "" : model.text;
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, mPaint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), mPaint, Math.max(1, textWidth))
                .setMaxLines(1).setIncludePad(false).build();
        mLayouts.put(model, layout);
        float avatarWidth = model.avatar != null ? model.avatarWidth : 0;
        float avatarHeight = model.avatar != null ? model.avatarHeight : 0;
        float textHeight = layout.getHeight() + dp(8);
        model.height = Math.max(avatarHeight, textHeight);
        model.width = avatarWidth + dp(6) + textWidth + dp(12);
    }

    /**
     * A lane whose last danmaku has fully come in, -1 when none.
     */
    private int freeLane(DanMuModel next) {
        int lanes = Math.max(1, (int) (getHeight() / laneHeight()));
        boolean toLeft = next.getDisplayType() != DanMuModel.LEFT_TO_RIGHT;
        for (int lane = 0; lane < lanes; lane++) {
            boolean free = true;
            for (DanMuModel shown : mShowing) {
                if (shown.lane != lane) {
                    continue;
                }
                float gap = next.marginLeft + dp(16);
                boolean busy = toLeft ? shown.x + shown.width + gap > getWidth() : shown.x < gap;
                if (busy || shown.getDisplayType() != next.getDisplayType()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return lane;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mPrepared || getWidth() == 0) {
            return;
        }
        long now = System.nanoTime();
        float seconds = mLastFrame == 0 ? 0 : (now - mLastFrame) / 1e9f;
        mLastFrame = now;
        while (!mWaiting.isEmpty()) {
            DanMuModel model = mWaiting.getFirst();
            int lane = freeLane(model);
            if (lane < 0) {
                break;
            }
            mWaiting.removeFirst();
            measure(model);
            model.lane = lane;
            model.x = model.getDisplayType() == DanMuModel.LEFT_TO_RIGHT ? -model.width : getWidth();
            model.y = lane * laneHeight() + (laneHeight() - model.height) / 2f;
            mShowing.add(model);
        }
        float step = dp(90) * seconds;
        for (int i = mShowing.size() - 1; i >= 0; i--) {
            DanMuModel model = mShowing.get(i);
            boolean toLeft = model.getDisplayType() != DanMuModel.LEFT_TO_RIGHT;
            model.x += toLeft ? -step : step;
            if (toLeft ? model.x + model.width < 0 : model.x > getWidth()) {
                mShowing.remove(i);
                mLayouts.remove(model);
                continue;
            }
            drawDanMu(canvas, model);
        }
        if (!mShowing.isEmpty() || !mWaiting.isEmpty()) {
            postInvalidateOnAnimation();
        } else {
            mLastFrame = 0;
        }
    }

    private void drawDanMu(Canvas canvas, DanMuModel model) {
        StaticLayout layout = mLayouts.get(model);
        float left = model.x;
        float top = model.y;
        float textLeft = left;
        if (model.avatar != null) {
            // the band starts under the middle of the avatar
            textLeft = left + model.avatarWidth / 2f;
        }
        Drawable background = model.textBackground;
        if (background != null) {
            float bandHeight = layout == null ? model.height : layout.getHeight() + dp(8);
            float bandTop = top + (model.height - bandHeight) / 2f;
            background.setBounds((int) textLeft, (int) bandTop, (int) (left + model.width), (int) (bandTop + bandHeight));
            background.draw(canvas);
        }
        if (model.avatar != null) {
            mSrc.set(0, 0, model.avatar.getWidth(), model.avatar.getHeight());
            float avatarTop = top + (model.height - model.avatarHeight) / 2f;
            mDst.set(left, avatarTop, left + model.avatarWidth, avatarTop + model.avatarHeight);
            canvas.drawBitmap(model.avatar, mSrc, mDst, mBitmapPaint);
        }
        if (layout != null) {
            float avatarWidth = model.avatar != null ? model.avatarWidth : 0;
            canvas.save();
            canvas.translate(left + avatarWidth + dp(6), top + (model.height - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private DanMuModel findAt(float x, float y) {
        for (int i = mShowing.size() - 1; i >= 0; i--) {
            DanMuModel model = mShowing.get(i);
            if (x >= model.x && x <= model.x + model.width && y >= model.y && y <= model.y + model.height) {
                return model;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DanMuModel model = findAt(event.getX(), event.getY());
                mPressed = model != null && model.isTouchEnabled() && model.getOnTouchCallBackListener() != null ? model : null;
                // touches beside the danmaku go to the views below
                return mPressed != null;
            case MotionEvent.ACTION_UP:
                DanMuModel pressed = mPressed;
                mPressed = null;
                if (pressed != null && mShowing.contains(pressed)) {
                    pressed.getOnTouchCallBackListener().callBack(pressed);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPressed = null;
                return true;
            default:
                return mPressed != null;
        }
    }
}
