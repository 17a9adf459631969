package com.dratelor.doushu.widget.wkvideoplayer.model;

/**
 * One playable address of a Video: its format (e.g. "720P"), the URL and, for an ad, the link
 * opened from it.
 */
public class VideoUrl {

    private String formatName;
    private String formatUrl;
    private String adUrl;

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
