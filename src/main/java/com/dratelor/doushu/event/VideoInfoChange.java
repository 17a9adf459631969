package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * A video changed (flag: "commend", "collect", "dislike", "treasure", ...). pos is the feed row,
 * -1 when the sender has none.
 */
public class VideoInfoChange extends BaseEvent {
    public String flag;
    public VideoInfo videoInfo;
    public int pos = -1;

    public VideoInfoChange(String flag, VideoInfo videoInfo) {
        this.flag = flag;
        this.videoInfo = videoInfo;
    }

    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
    }
}
