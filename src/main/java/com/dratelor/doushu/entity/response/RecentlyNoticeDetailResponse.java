package com.dratelor.doushu.entity.response;

/**
 * A coming live show on the time line (getTimeLine); date_str like "MM-DD".
 */
public class RecentlyNoticeDetailResponse {
    private String date_str;
    private String time;
    private String title;
    private String live_cover;
    private String time_status;     // 0:未开始

    public String getDate_str() {
        return date_str;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getTime_status() {
        return time_status;
    }
}
