package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Avatar or cover changed; type "avatar" or "cover".
 */
public class UpdatePersonalAvatar extends BaseEvent {
    private String type;

    public UpdatePersonalAvatar(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
