package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Long press on the video with this video id.
 */
public class VideoLongPressEvent extends BaseEvent {
    public String id;

    public VideoLongPressEvent(String id) {
        this.id = id;
    }
}
