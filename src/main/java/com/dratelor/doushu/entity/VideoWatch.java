/*
 * Records one watch of a video: the video id, a start time, the longest and the summed durations
 * as strings, and an int upload status. The full constructor fills every field; the empty one
 * leaves them null or zero.
 */
package com.dratelor.doushu.entity;

public class VideoWatch {
    /**
     * A boxed Long, so an instance from the no-argument constructor has a null id, and unboxing it
     * to long would throw.
     */
    private Long video_id;
    private String max_duration;
    private String start_time;
    private String sum_duration;
    /**
     * A primitive int, so it is 0 when the object is built through the empty constructor.
     */
    private int upload_status;

    /**
     * Takes the durations and start time as already-formatted strings; nothing here checks or
     * parses them.
     */
    public VideoWatch(Long video_id, String max_duration, String start_time, String sum_duration, int upload_status) {
        this.video_id = video_id;
        this.max_duration = max_duration;
        this.start_time = start_time;
        this.sum_duration = sum_duration;
        this.upload_status = upload_status;
    }

    public VideoWatch() {
    }

    public Long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(Long video_id) {
        this.video_id = video_id;
    }

    public String getMax_duration() {
        return max_duration;
    }

    public void setMax_duration(String max_duration) {
        this.max_duration = max_duration;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSum_duration() {
        return sum_duration;
    }

    public void setSum_duration(String sum_duration) {
        this.sum_duration = sum_duration;
    }

    public int getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }
}
