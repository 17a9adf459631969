package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Follow state of the row at position changed on the page named type.
 */
public class UpdateFollowEvent extends BaseEvent {
    private String type;
    private int position;
    private int isFollow;

    public UpdateFollowEvent(String type, int position, int isFollow) {
        this.type = type;
        this.position = position;
        this.isFollow = isFollow;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
