package com.dratelor.doushu.utils;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays an animation-list drawable on an ImageView one frame at a time, so only the frame shown
 * is loaded instead of the whole list.
 */
public class AnimationDrawableUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Reads the frames (drawable and duration of each item) of the animation-list resource and
     * shows them in turn; onStart runs before the first frame and onComplete once the last one
     * has had its time (either may be null).
     */
    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView, Runnable onStart, final Runnable onComplete) {
        List<int[]> frames = new ArrayList<>();
        XmlResourceParser parser = imageView.getContext().getResources().getXml(resourceId);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int drawable = 0;
                    int duration = 0;
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        if ("drawable".equals(parser.getAttributeName(i))) {
                            drawable = parser.getAttributeResourceValue(i, 0);
                        } else if ("duration".equals(parser.getAttributeName(i))) {
                            duration = parser.getAttributeIntValue(i, 0);
                        }
                    }
                    frames.add(new int[]{drawable, duration});
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            TLog.error("animateRawManuallyFromXML: " + e.getMessage());
        } finally {
            parser.close();
        }
        if (onStart != null) {
            onStart.run();
        }
        showFrame(imageView, frames, 0, onComplete);
    }

    private static void showFrame(final ImageView imageView, final List<int[]> frames, final int index, final Runnable onComplete) {
        if (index >= frames.size()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        int[] frame = frames.get(index);
        imageView.setImageResource(frame[0]);
        HANDLER.postDelayed(() -> showFrame(imageView, frames, index + 1, onComplete), frame[1]);
    }
}
