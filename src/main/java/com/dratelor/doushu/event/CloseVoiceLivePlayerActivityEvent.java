package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Asks the voice room player to close unless it shows roomId.
 */
public class CloseVoiceLivePlayerActivityEvent extends BaseEvent {
    private String roomId;

    public CloseVoiceLivePlayerActivityEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
