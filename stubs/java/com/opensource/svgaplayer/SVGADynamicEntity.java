// Stand-in for SVGAPlayer's SVGADynamicEntity (not served): the images and texts that replace an
// animation's slots, by slot key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> mDynamicImages = new HashMap<>();
    private final Map<String, String> mDynamicImageUrls = new HashMap<>();
    private final Map<String, String> mDynamicTexts = new HashMap<>();
    private final Map<String, TextPaint> mDynamicTextPaints = new HashMap<>();
    private final Map<String, StaticLayout> mDynamicLayouts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        mDynamicImages.put(forKey, bitmap);
    }

    public void setDynamicImage(String url, String forKey) {
        mDynamicImageUrls.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        mDynamicTexts.put(forKey, text);
        mDynamicTextPaints.put(forKey, textPaint);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        mDynamicLayouts.put(forKey, layoutText);
    }
}
