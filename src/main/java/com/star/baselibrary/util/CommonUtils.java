package com.star.baselibrary.util;

import android.view.View;

/**
 * View helpers.
 */
public class CommonUtils {

    /**
     * The view's top-left corner on the screen: [x, y].
     */
    public static int[] getViewScreenLocation(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }
}
