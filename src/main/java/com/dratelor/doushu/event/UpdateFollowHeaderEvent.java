package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Follow state of userId changed; tag tells where ("footer", "body").
 */
public class UpdateFollowHeaderEvent extends BaseEvent {
    private String tag;
    private String userId;
    private int is_follow;

    public UpdateFollowHeaderEvent(String tag, String userId, int is_follow) {
        this.tag = tag;
        this.userId = userId;
        this.is_follow = is_follow;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
