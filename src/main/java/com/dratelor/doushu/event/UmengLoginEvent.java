package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.User;
import com.star.baselibrary.base.BaseEvent;

/**
 * Third-party login finished with this user.
 */
public class UmengLoginEvent extends BaseEvent {
    private User user;

    public UmengLoginEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
