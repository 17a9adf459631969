package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.AddComment;
import com.star.baselibrary.base.BaseEvent;

/**
 * A reply was added; comment lists reload.
 */
public class AddSubCommentEvent extends BaseEvent {
    private AddComment content;

    public AddSubCommentEvent(AddComment content) {
        this.content = content;
    }

    public AddComment getContent() {
        return content;
    }
}
