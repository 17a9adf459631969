package com.dratelor.doushu.entity.response.bean;

/**
 * One preset voice room background.
 */
public class RoomPresetBackgroundDetailBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
