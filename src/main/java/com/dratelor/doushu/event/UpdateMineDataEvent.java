package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * Own works changed (optionally this video).
 */
public class UpdateMineDataEvent extends BaseEvent {
    private VideoInfo videoInfo;

    public UpdateMineDataEvent() {
    }

    public UpdateMineDataEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
