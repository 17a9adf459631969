package com.dratelor.videoupload.event;

import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.star.baselibrary.base.BaseEvent;

/**
 * Upload of bean ended: state 1 done, 2 failed.
 */
public class VideoUploadChangedEvent extends BaseEvent {
    public VideoUpload bean;
    public int state;

    public VideoUploadChangedEvent(VideoUpload bean, int state) {
        this.bean = bean;
        this.state = state;
    }
}
