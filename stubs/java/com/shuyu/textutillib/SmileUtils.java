// Stand-in for the textutillib rich-text library's SmileUtils (not served): the emoji registry (text tokens such as "[e]default_1[e]" with their images; Unicode emoji when none is registered) and the turning of emoji in a text into sized spans.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {

    private static final int[] UNICODE_EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F923, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A,
            0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F619, 0x1F61A, 0x1F642, 0x1F917, 0x1F914,
            0x1F610, 0x1F611, 0x1F636, 0x1F644, 0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F62F, 0x1F62A,
            0x1F62B, 0x1F634, 0x1F60C, 0x1F61B, 0x1F61C, 0x1F61D, 0x1F612, 0x1F613, 0x1F614, 0x1F615,
            0x1F632, 0x1F641, 0x1F616, 0x1F61E, 0x1F61F, 0x1F624, 0x1F622, 0x1F62D, 0x1F626, 0x1F627,
            0x1F628, 0x1F629, 0x1F62C, 0x1F630, 0x1F631, 0x1F633, 0x1F635, 0x1F621, 0x1F620, 0x1F637,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F44C, 0x270C, 0x1F91D, 0x2764, 0x1F494,
            0x1F339, 0x1F381, 0x1F389, 0x1F525, 0x2B50, 0x1F31F, 0x1F4AF, 0x1F648, 0x1F436, 0x1F431
    };

    private static final Map<Pattern, Integer> sEmoticons = new LinkedHashMap<>();
    private static final Map<String, Integer> sTextImages = new LinkedHashMap<>();

    /**
     * The registry that addPatternAll fills: token pattern to image resource.
     */
    public static Map<Pattern, Integer> getEmoticons() {
        return sEmoticons;
    }

    /**
     * Registers each text token with the image at the same index.
     */
    public static void addPatternAll(Map<Pattern, Integer> emoticons, List<String> texts, List<Integer> images) {
        int count = Math.min(texts.size(), images.size());
        for (int i = 0; i < count; i++) {
            emoticons.put(Pattern.compile(Pattern.quote(texts.get(i))), images.get(i));
            if (emoticons == sEmoticons) {
                sTextImages.put(texts.get(i), images.get(i));
            }
        }
    }

    /**
     * What the emoji panel offers: the registered tokens, or Unicode emoji when none is registered.
     */
    public static List<String> getPanelEmojis() {
        List<String> list = new ArrayList<>(sTextImages.keySet());
        if (list.isEmpty()) {
            for (int cp : UNICODE_EMOJI) {
                list.add(new String(Character.toChars(cp)));
            }
        }
        return list;
    }

    /**
     * The registered token that the text ends with, or null.
     */
    public static String tokenEndingAt(CharSequence text, int end) {
        String before = text.subSequence(0, end).toString();
        for (String token : sTextImages.keySet()) {
            if (before.endsWith(token)) {
                return token;
            }
        }
        return null;
    }

    /**
     * Turns the registered tokens into images and Unicode emoji into sized glyphs, size in px
     * (0 or less: tokens at 1.3 times the text size, Unicode left as it is), align 0 bottom / 1 baseline.
     */
    public static void addSmiles(Context context, Spannable text, int size, int align) {
        for (Map.Entry<Pattern, Integer> entry : sEmoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            while (matcher.find()) {
                if (text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                    continue;
                }
                Drawable drawable = ContextCompat.getDrawable(context, entry.getValue());
                if (drawable == null) {
                    continue;
                }
                int side = size > 0 ? size : Math.round(context.getResources().getDisplayMetrics().scaledDensity * 18);
                drawable.setBounds(0, 0, side, side);
                text.setSpan(new ImageSpan(drawable, align), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (size <= 0) {
            return;
        }
        int i = 0;
        int length = text.length();
        while (i < length) {
            int cp = Character.codePointAt(text, i);
            if (isEmoji(cp)) {
                int start = i;
                while (i < length) {
                    int c = Character.codePointAt(text, i);
                    // variation selectors and joiners stay with the emoji
                    if (isEmoji(c) || c == 0xFE0F || c == 0x200D) {
                        i += Character.charCount(c);
                    } else {
                        break;
                    }
                }
                text.setSpan(new EmojiSpan(size, align), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                i += Character.charCount(cp);
            }
        }
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x2B50 || codePoint == 0x2B55;
    }
}
