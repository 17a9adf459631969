package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A link-mic invite was sent for the user at position.
 */
public class InviteEvent extends BaseEvent {
    private int position;

    public InviteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
