package com.dratelor.doushu.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A video download finished at videoPath.
 */
public class VideoDownLoadEvent extends BaseEvent {
    private String videoPath;

    public VideoDownLoadEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
