package com.dratelor.videoupload.uploadmodule;

/**
 * One video in the upload queue (table of VideoUploadDao): the local files, what the publish
 * screen filled in, the state of the upload and, once uploaded, the cloud id and addresses.
 * Records are equal when their sign and creation time are.
 */
public class VideoUpload {
    private Long id;
    private String sign;  // upload signature from Common.getQcludSign
    private String time;  // creation time (ms) as text
    private String describe;
    private String video_id;
    private String video_url;
    private String cover_url;
    private String videopath;
    private String duration;
    private int mState;  // 2 waiting, 3 uploading, 4 failed
    private String coverPath;
    private String user_id;
    private String isDown;  // whether others may download the video
    private String topic;
    private String friends;
    private boolean isSaveLocal;  // keep a copy on the phone
    private String visible;  // 0 public, 1 friends, 2 only me
    private String music_id;
    private String location_name;
    private String lng;
    private String lat;
    private String poi_id;
    private String regeo_level;  // place precision sent with the location

    public VideoUpload(Long id, String sign, String time, String describe, String video_id,
            String video_url, String cover_url, String videopath, String duration, int mState,
            String coverPath, String user_id, String isDown, String topic, String friends,
            boolean isSaveLocal, String visible, String music_id, String location_name, String lng,
            String lat, String poi_id, String regeo_level) {
        this.id = id;
        this.sign = sign;
        this.time = time;
        this.describe = describe;
        this.video_id = video_id;
        this.video_url = video_url;
        this.cover_url = cover_url;
        this.videopath = videopath;
        this.duration = duration;
        this.mState = mState;
        this.coverPath = coverPath;
        this.user_id = user_id;
        this.isDown = isDown;
        this.topic = topic;
        this.friends = friends;
        this.isSaveLocal = isSaveLocal;
        this.visible = visible;
        this.music_id = music_id;
        this.location_name = location_name;
        this.lng = lng;
        this.lat = lat;
        this.poi_id = poi_id;
        this.regeo_level = regeo_level;
    }

    /**
     * A new record from the publish screen (visible and regeo_level as numbers).
     */
    public VideoUpload(String sign, String time, String describe, String video_id, String video_url,
            String cover_url, String videopath, String duration, int mState, String coverPath,
            String user_id, String isDown, String topic, String friends, boolean isSaveLocal,
            int visible, String music_id, String location_name, String lng, String lat,
            String poi_id, int regeo_level) {
        this.sign = sign;
        this.time = time;
        this.describe = describe;
        this.video_id = video_id;
        this.video_url = video_url;
        this.cover_url = cover_url;
        this.videopath = videopath;
        this.duration = duration;
        this.mState = mState;
        this.coverPath = coverPath;
        this.user_id = user_id;
        this.isDown = isDown;
        this.topic = topic;
        this.friends = friends;
        this.isSaveLocal = isSaveLocal;
        this.visible = String.valueOf(visible);
        this.music_id = music_id;
        this.location_name = location_name;
        this.lng = lng;
        this.lat = lat;
        this.poi_id = poi_id;
        this.regeo_level = String.valueOf(regeo_level);
    }

    public VideoUpload() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getMState() {
        return mState;
    }

    public void setMState(int mState) {
        this.mState = mState;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIsDown() {
        return isDown;
    }

    public void setIsDown(String isDown) {
        this.isDown = isDown;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public boolean getIsSaveLocal() {
        return isSaveLocal;
    }

    public void setIsSaveLocal(boolean isSaveLocal) {
        this.isSaveLocal = isSaveLocal;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getRegeo_level() {
        return regeo_level;
    }

    public void setRegeo_level(String regeo_level) {
        this.regeo_level = regeo_level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoUpload)) {
            return false;
        }
        VideoUpload other = (VideoUpload) o;
        return same(sign, other.sign) && same(time, other.time);
    }

    @Override
    public int hashCode() {
        return (sign == null ? 0 : sign.hashCode()) * 31 + (time == null ? 0 : time.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
