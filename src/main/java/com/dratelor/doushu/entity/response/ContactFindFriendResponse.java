package com.dratelor.doushu.entity.response;

/**
 * A phone contact or a recommended user (bookslist / recommendFriends).
 */
public class ContactFindFriendResponse {
    private String addbook_id;
    private String addbook_name;    // 通讯录里的名字
    private String friend_id;       // 已注册时的用户id
    private String nickname;
    private String avatar;
    private String gender;
    private String level;
    private String is_follow;       // 1:已关注
    private String tip;

    public String getAddbook_id() {
        return addbook_id;
    }

    public String getAddbook_name() {
        return addbook_name;
    }

    public String getFriend_id() {
        return friend_id;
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

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getTip() {
        return tip;
    }
}
