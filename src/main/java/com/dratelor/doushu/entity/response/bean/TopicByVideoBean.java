package com.dratelor.doushu.entity.response.bean;

import com.dratelor.doushu.entity.response.VideoInfo;

import java.util.List;

/**
 * A topic with its videos.
 */
public class TopicByVideoBean {
    private String title;
    private String icon;
    private String descr;
    private String play_total;
    private int is_collection;
    private List<VideoInfo> video;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getPlay_total() {
        return play_total;
    }

    public void setPlay_total(String play_total) {
        this.play_total = play_total;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<VideoInfo> getVideo() {
        return video;
    }

    public void setVideo(List<VideoInfo> video) {
        this.video = video;
    }
}
