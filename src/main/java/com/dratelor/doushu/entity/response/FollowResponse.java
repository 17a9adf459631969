package com.dratelor.doushu.entity.response;

/**
 * A "new follower" message (msgFollowGetList).
 */
public class FollowResponse {
    private String send_uid;
    private String send_nickname;
    private String send_avatar;
    private String time_before;
    private int is_follow;      // 1:已回关

    public String getSend_uid() {
        return send_uid;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getTime_before() {
        return time_before;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
