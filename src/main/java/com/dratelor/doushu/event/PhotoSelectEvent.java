package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Number of photos checked so far.
 */
public class PhotoSelectEvent extends BaseEvent {
    private int count;

    public PhotoSelectEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
