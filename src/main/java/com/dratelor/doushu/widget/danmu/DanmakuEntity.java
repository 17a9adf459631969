package com.dratelor.doushu.widget.danmu;

/**
 * One paid danmaku of a room: who sent it (user id, name, avatar, level, noble role, vip) and the
 * text. type 1 is a user's danmaku. role is the noble level, -1 for none.
 */
public class DanmakuEntity {

    private String userId;
    private String name;
    private String avatar;
    private String level;
    private int role = -1;
    private int type;
    private String vip;
    private String text;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
