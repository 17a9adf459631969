package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Sets the search page type.
 */
public class SearchFocusPageEvent extends BaseEvent {
    private String type;

    public SearchFocusPageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
