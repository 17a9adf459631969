package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Full-screen playback ended at seek (ms) for the feed item at position.
 */
public class PlayingEvent extends BaseEvent {
    private int position;
    private long seek;

    public PlayingEvent(int position, long seek) {
        this.position = position;
        this.seek = seek;
    }

    public int getPosition() {
        return position;
    }

    public long getSeek() {
        return seek;
    }
}
