package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Follow state of user_id changed.
 */
public class UserAttentionAction extends BaseEvent {
    public String user_id;
    public int attention_status;

    public UserAttentionAction(String user_id, int attention_status) {
        this.user_id = user_id;
        this.attention_status = attention_status;
    }
}
