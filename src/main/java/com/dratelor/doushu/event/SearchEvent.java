package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Search tab type chosen ("all", "film", "live", ...).
 */
public class SearchEvent extends BaseEvent {
    private String type;

    public SearchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
