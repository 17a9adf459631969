package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.AuthorInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * The author info changed (e.g. follow state); the home page reloads.
 */
public class AuthorChangeUIEvent extends BaseEvent {
    private AuthorInfo authorInfo;

    public AuthorChangeUIEvent(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }
}
