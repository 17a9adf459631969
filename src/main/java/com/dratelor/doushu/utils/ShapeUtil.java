package com.dratelor.doushu.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Rounded-rectangle backgrounds built in code.
 */
public class ShapeUtil {

    /**
     * Corner radii in dp (top-left, top-right, bottom-right, bottom-left), stroke width in dp,
     * stroke and fill colours.
     */
    public static GradientDrawable getShape(int topLeft, int topRight, int bottomRight, int bottomLeft,
                                            int strokeWidth, int strokeColor, int solidColor) {
        float tl = SizeUtils.dp2px(topLeft);
        float tr = SizeUtils.dp2px(topRight);
        float br = SizeUtils.dp2px(bottomRight);
        float bl = SizeUtils.dp2px(bottomLeft);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        drawable.setStroke(SizeUtils.dp2px(strokeWidth), strokeColor);
        drawable.setColor(solidColor);
        return drawable;
    }

    /**
     * A fully rounded label background in the given colour ("#RRGGBB"; grey when unreadable).
     */
    public static GradientDrawable getShape(Context context, String color) {
        int value;
        try {
            value = Color.parseColor(color);
        } catch (RuntimeException e) {
            value = Color.GRAY;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(SizeUtils.dp2px(20));
        drawable.setColor(value);
        return drawable;
    }
}
