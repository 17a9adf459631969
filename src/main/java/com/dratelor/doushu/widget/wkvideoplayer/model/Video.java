package com.dratelor.doushu.widget.wkvideoplayer.model;

import java.util.ArrayList;

/**
 * One entry of the SuperVideoPlayer's play list: its name and its addresses.
 */
public class Video {

    private String videoName;
    private ArrayList<VideoUrl> videoUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
