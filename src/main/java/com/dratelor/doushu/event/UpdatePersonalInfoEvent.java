package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A personal info field changed (gender, nickname, sign, buyvip).
 */
public class UpdatePersonalInfoEvent extends BaseEvent {
    private String type;

    public UpdatePersonalInfoEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
