package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.AddComment;
import com.star.baselibrary.base.BaseEvent;

/**
 * A top-level comment was added to the video at position.
 */
public class AddCommendEvent extends BaseEvent {
    private int position;
    private AddComment content;

    public AddCommendEvent(int position, AddComment content) {
        this.position = position;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public AddComment getContent() {
        return content;
    }
}
