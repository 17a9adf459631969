package com.dratelor.doushu.utils.lrc;

import android.text.TextUtils;

import com.dratelor.doushu.entity.LrcRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC lyrics ("[mm:ss.xx]text", several time tags per line allowed) into rows sorted by
 * start time. Lines without a time tag (title, artist...) are skipped.
 */
public class DefaultLrcBuilder {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (TextUtils.isEmpty(rawLrc)) {
            return rows;
        }
        for (String line : rawLrc.split("\\r?\\n|\\r")) {
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long minutes = Long.parseLong(matcher.group(1));
                long seconds = Long.parseLong(matcher.group(2));
                long millis = 0;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    millis = Long.parseLong(fraction);
                    if (fraction.length() == 1) {
                        millis *= 100;
                    } else if (fraction.length() == 2) {
                        millis *= 10;
                    }
                }
                times.add(minutes * 60000 + seconds * 1000 + millis);
                end = matcher.end();
            }
            if (times.isEmpty()) {
                continue;
            }
            String content = line.substring(end).trim();
            for (Long time : times) {
                rows.add(new LrcRow(time, content));
            }
        }
        Collections.sort(rows, new Comparator<LrcRow>() {
            @Override
            public int compare(LrcRow o1, LrcRow o2) {
                return Long.compare(o1.startTime, o2.startTime);
            }
        });
        return rows;
    }
}
