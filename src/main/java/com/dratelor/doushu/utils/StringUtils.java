package com.dratelor.doushu.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Null-safe conversions of server values (numbers often arrive as strings).
 */
public class StringUtils {
    private static StringUtils instance;

    public static synchronized StringUtils getInsatance() {
        if (instance == null) {
            instance = new StringUtils();
        }
        return instance;
    }

    /**
     * "" for null (or the text "null"), otherwise the value's text.
     */
    public String getNullProcessing(Object value) {
        if (value == null) {
            return "";
        }
        String text = String.valueOf(value);
        return "null".equals(text) ? "" : text;
    }

    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public int toInt(Object value) {
        return toInt(value, 0);
    }

    /**
     * The value as an int ("12", "12.7" give 12); def when it is not a number.
     */
    public int toInt(Object value, int def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = value.toString().trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public long toLong(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public float toFloat(Object value, float def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
