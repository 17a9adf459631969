package com.dratelor.doushu.entity.response;

/**
 * A song in the anchor's play list (table of MusicListDao); from 1 is an online song, 2 a local one.
 */
public class MusicList {
    private Long id;
    private String music_id;
    private String title;
    private String author;
    private String photo;
    private String duration;
    private String music_path;  // 本地文件
    private String lrc;
    private int from;
    private boolean isPlay;

    public MusicList(Long id, String music_id, String title, String author, String photo, String duration,
                     String music_path, String lrc, int from, boolean isPlay) {
        this.id = id;
        this.music_id = music_id;
        this.title = title;
        this.author = author;
        this.photo = photo;
        this.duration = duration;
        this.music_path = music_path;
        this.lrc = lrc;
        this.from = from;
        this.isPlay = isPlay;
    }

    public MusicList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMusic_path() {
        return music_path;
    }

    public void setMusic_path(String music_path) {
        this.music_path = music_path;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /** The same row of the table, whichever session read it. */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MusicList && id != null && id.equals(((MusicList) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
