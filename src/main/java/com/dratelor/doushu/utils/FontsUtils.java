package com.dratelor.doushu.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Font faces for number texts: assets/fonts/<name>.ttf when the app ships it, otherwise the
 * system's sans-serif-<name> family.
 */
public class FontsUtils {
    private static FontsUtils instance;
    private final Map<String, Typeface> mTypefaces = new HashMap<>();

    public static synchronized FontsUtils getInstance() {
        if (instance == null) {
            instance = new FontsUtils();
        }
        return instance;
    }

    public void setOcticons(String name, TextView textView) {
        if (textView == null) {
            return;
        }
        Typeface typeface = mTypefaces.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                typeface = Typeface.create("sans-serif-" + name, Typeface.NORMAL);
            }
            mTypefaces.put(name, typeface);
        }
        textView.setTypeface(typeface);
    }
}
