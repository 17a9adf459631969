package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * New blacklist state of the shown user.
 */
public class UpdateBlackListTxtEvent extends BaseEvent {
    private String str;

    public UpdateBlackListTxtEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
