package com.dratelor.doushu.entity.response.bean;

/**
 * One viewer in the room audience list.
 */
public class OnlineAudienceBean {
    private String user_id;
    private String avatar;
    private String level;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
