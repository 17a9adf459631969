package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * Like count of a video changed; from tells the page.
 */
public class UpdateZanNumsEvent extends BaseEvent {
    private VideoInfo videoInfo;
    private int from;

    public UpdateZanNumsEvent(VideoInfo videoInfo, int from) {
        this.videoInfo = videoInfo;
        this.from = from;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getFrom() {
        return from;
    }
}
