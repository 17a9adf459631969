package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * New comment count of a video; type "1" is a count to show.
 */
public class EventCommentCount extends BaseEvent {
    public String count;
    public String video_i;
    public String type;

    public EventCommentCount(String count, String video_i, String type) {
        this.count = count;
        this.video_i = video_i;
        this.type = type;
    }
}
