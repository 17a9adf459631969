package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A screenshot finished; state tells whether it succeeded.
 */
public class startShotFinishScreen extends BaseEvent {
    private boolean state;

    public startShotFinishScreen(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
