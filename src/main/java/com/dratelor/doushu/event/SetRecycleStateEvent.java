package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Recycle state text for the works list.
 */
public class SetRecycleStateEvent extends BaseEvent {
    private String str;

    public SetRecycleStateEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
