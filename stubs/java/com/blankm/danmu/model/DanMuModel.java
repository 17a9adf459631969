// Stand-in for the blankm DanMu library's DanMuModel (not served): one danmaku: avatar, styled text on an optional background, direction, priority, and the listener told when it is tapped.
package com.blankm.danmu.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.blankm.danmu.view.OnDanMuTouchCallBackListener;

public class DanMuModel {

    public static final int RIGHT_TO_LEFT = 1;
    public static final int LEFT_TO_RIGHT = 2;

    public static final int PRIORITY_NORMAL = 50;
    public static final int PRIORITY_HIGH = 100;

    /** Round picture before the text, drawn at avatarWidth x avatarHeight px. */
    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;
    /** Gap in px kept before this danmaku in its lane. */
    public int marginLeft;
    /** The text, spans (colours, images) included. */
    public CharSequence text = "";
    /** Text size in px; 0 for 14sp. */
    public float textSize;
    public int textColor = Color.WHITE;
    /** Drawn behind the text. */
    public Drawable textBackground;

    private int mDisplayType = RIGHT_TO_LEFT;
    private int mPriority = PRIORITY_NORMAL;
    private boolean mTouchEnabled;
    private OnDanMuTouchCallBackListener mOnTouchCallBackListener;

    // where the view has put it
    public float x;
    public float y;
    public float width;
    public float height;
    public int lane = -1;

    public int getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * PRIORITY_HIGH goes ahead of the danmaku waiting for a lane.
     */
    public void setPriority(int priority) {
        mPriority = priority;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void enableTouch(boolean enable) {
        mTouchEnabled = enable;
    }

    public OnDanMuTouchCallBackListener getOnTouchCallBackListener() {
        return mOnTouchCallBackListener;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener listener) {
        mOnTouchCallBackListener = listener;
    }
}
