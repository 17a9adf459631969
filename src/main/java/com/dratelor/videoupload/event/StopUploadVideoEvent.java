package com.dratelor.videoupload.event;

import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.star.baselibrary.base.BaseEvent;

/**
 * Stops the upload of bean if it is the one running.
 */
public class StopUploadVideoEvent extends BaseEvent {
    public VideoUpload bean;

    public StopUploadVideoEvent(VideoUpload bean) {
        this.bean = bean;
    }
}
