package com.dratelor.doushu.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp conversion and the display size.
 */
public class DimensUtil {
    private static DimensUtil instance;

    public static synchronized DimensUtil getInsatance() {
        if (instance == null) {
            instance = new DimensUtil();
        }
        return instance;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public int getwidthPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getheightPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
