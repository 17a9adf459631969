package com.dratelor.doushu.entity;

/**
 * One lyric line: its start time in milliseconds and its text.
 */
public class LrcRow {
    public long startTime;
    public String content;

    public LrcRow(long startTime, String content) {
        this.startTime = startTime;
        this.content = content;
    }
}
