package com.dratelor.doushu.entity.response;

/**
 * A song found on the device; isSelect is read directly by the chooser.
 */
public class SongBean {
    private long id;
    private String title;
    private String artist;
    private String url;
    private String duration;
    public boolean isSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
