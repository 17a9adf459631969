package com.dratelor.doushu.task;

import com.shuyu.textutillib.SmileUtils;
import com.star.baselibrary.launcher.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the app's emoji images (drawables e1..e63, shown for the text "[e]default_<n>[e]")
 * with the rich-text library, for the comment emoji panels; images the app does not ship are
 * skipped.
 */
public class EmojiTask extends Task {
    private static final int EMOJI_COUNT = 63;

    @Override
    public void run() {
        List<String> texts = new ArrayList<>();
        List<Integer> images = new ArrayList<>();
        for (int i = 1; i <= EMOJI_COUNT; i++) {
            int resId = mContext.getResources().getIdentifier("e" + i, "drawable",
                    mContext.getPackageName());
            if (resId != 0) {
                texts.add("[e]default_" + i + "[e]");
                images.add(resId);
            }
        }
        if (!texts.isEmpty()) {
            SmileUtils.addPatternAll(SmileUtils.getEmoticons(), texts, images);
        }
    }
}
