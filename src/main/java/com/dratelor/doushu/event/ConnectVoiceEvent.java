package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Host invites a user (at a list position) to link mic.
 */
public class ConnectVoiceEvent extends BaseEvent {
    private String userId;
    private int position;

    public ConnectVoiceEvent(String userId, int position) {
        this.userId = userId;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }
}
