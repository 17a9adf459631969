// Stand-in for SwipeRecyclerView's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe, not served): one button of an item's swipe menu (background colour, text, text colour and size, width and height in px).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {

    private final Context mContext;
    private int mBackgroundColor = Color.LTGRAY;
    private String mText;
    private int mTextColor = Color.WHITE;
    private int mTextSize = 16;
    private int mWidth = -2;
    private int mHeight = -1;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * Text size in sp.
     */
    public SwipeMenuItem setTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    /**
     * Width in px.
     */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * Height in px; -1 for the item's full height.
     */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
