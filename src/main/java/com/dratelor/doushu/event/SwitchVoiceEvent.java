package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Turns video rendering of the voice room off (disable true) or on.
 */
public class SwitchVoiceEvent extends BaseEvent {
    private boolean disable;

    public SwitchVoiceEvent(boolean disable) {
        this.disable = disable;
    }

    public boolean isDisable() {
        return disable;
    }
}
