package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video at position played once more.
 */
public class VideoPlayNumEvent extends BaseEvent {
    private int position;

    public VideoPlayNumEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
