package com.dratelor.doushu.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html tag handler for the chat lines: &lt;size value="16"&gt; sets the text size in sp and
 * &lt;color value="#FF0000"&gt; the colour; a colour that is missing or unreadable falls back to
 * the text view's own colour.
 */
public class CustomTagHandler implements Html.TagHandler {

    private final Context mContext;
    private final ColorStateList mOriginColors;
    private final Deque<Integer> mStarts = new ArrayDeque<>();
    private final Deque<String> mValues = new ArrayDeque<>();

    public CustomTagHandler(Context context, ColorStateList originColors) {
        mContext = context;
        mOriginColors = originColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase();
        if (!"size".equals(name) && !"color".equals(name)) {
            return;
        }
        if (opening) {
            mStarts.push(output.length());
            String value = getAttribute(xmlReader, "value");
            mValues.push(value == null ? "" : value);
            return;
        }
        if (mStarts.isEmpty()) {
            return;
        }
        int start = mStarts.pop();
        String value = mValues.pop();
        int end = output.length();
        if (start >= end) {
            return;
        }
        if ("size".equals(name)) {
            try {
                float sp = Float.parseFloat(value);
                int px = (int) (sp * mContext.getResources().getDisplayMetrics().scaledDensity);
                output.setSpan(new AbsoluteSizeSpan(px), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
                // no size given: the text keeps its size
            }
        } else {
            int color;
            try {
                color = Color.parseColor(value);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                color = mOriginColors == null ? Color.BLACK : mOriginColors.getDefaultColor();
            }
            output.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The tag handler gets no attributes, so they are read from the parser's element in progress.
     */
    private static String getAttribute(XMLReader xmlReader, String attr) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            org.xml.sax.Attributes atts = (org.xml.sax.Attributes) attsField.get(element);
            return atts == null ? null : atts.getValue(attr);
        } catch (Exception e) {
            return null;
        }
    }
}
