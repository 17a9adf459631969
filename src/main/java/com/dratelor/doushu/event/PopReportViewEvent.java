package com.dratelor.doushu.event;

import com.dratelor.doushu.entity.response.AuthorInfo;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * Asks a screen to open the report dialog. type is "comment", "user" or "film"; from tells which
 * screen asked, so only that one opens it.
 */
public class PopReportViewEvent extends BaseEvent {
    public String type;
    public String id;
    public int from;
    public int position;
    public AuthorInfo authorInfo;
    public VideoInfo videoInfo;

    public PopReportViewEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public PopReportViewEvent(String type, int from, AuthorInfo authorInfo) {
        this.type = type;
        this.from = from;
        this.authorInfo = authorInfo;
    }

    public PopReportViewEvent(String type, int from, int position, VideoInfo videoInfo) {
        this.type = type;
        this.from = from;
        this.position = position;
        this.videoInfo = videoInfo;
    }
}
