package com.dratelor.doushu.entity.response;

/**
 * A user found by search (searchUsers).
 */
public class UserSearchResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String level;
    private String sign;
    private String is_official;     // 1:官方
    private String vip_status;
    private String verified;
    private int is_follow;          // 0:未关注

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getSign() {
        return sign;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getVerified() {
        return verified;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
