package com.dratelor.db;

/**
 * A downloaded video (table of VideoDownDao). progress is the watched share in percent; isSelect
 * is list state only and is not stored.
 */
public class VideoDown {
    private Long id;
    private String video_id;
    private String title;
    private String cover_url;
    private String duration;
    private String film_size;
    private int progress;
    private boolean isSelect;

    public VideoDown(Long id, String video_id, String title, String cover_url, String duration, String film_size,
                     int progress) {
        this.id = id;
        this.video_id = video_id;
        this.title = title;
        this.cover_url = cover_url;
        this.duration = duration;
        this.film_size = film_size;
        this.progress = progress;
    }

    public VideoDown() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFilm_size() {
        return film_size;
    }

    public void setFilm_size(String film_size) {
        this.film_size = film_size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
