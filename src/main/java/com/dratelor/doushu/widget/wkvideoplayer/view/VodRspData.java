package com.dratelor.doushu.widget.wkvideoplayer.view;

/**
 * What the SuperVideoPlayer learnt about the video it prepared: its address, length (ms) and
 * picture size.
 */
public class VodRspData {

    public String url;
    public int duration;
    public int width;
    public int height;

    public VodRspData(String url, int duration, int width, int height) {
        this.url = url;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }
}
