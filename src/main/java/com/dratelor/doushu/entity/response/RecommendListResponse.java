package com.dratelor.doushu.entity.response;

/**
 * A recommended user to follow (recommend); gender "1" male, "2" female.
 */
public class RecommendListResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String level;
    private int is_follow;  // 1:已关注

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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
