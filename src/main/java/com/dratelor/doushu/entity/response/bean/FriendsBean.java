/*
 * Holds two FriendBean lists, contact and follows, through plain accessors. Either list stays null
 * until set, and the setters keep the list they are given.
 */
package com.dratelor.doushu.entity.response.bean;

import java.util.List;

public class FriendsBean {

    private List<FriendBean> contact;
    private List<FriendBean> follows;

    public List<FriendBean> getContact() {
        return contact;
    }

    public void setContact(List<FriendBean> contact) {
        this.contact = contact;
    }

    public List<FriendBean> getFollows() {
        return follows;
    }

    public void setFollows(List<FriendBean> follows) {
        this.follows = follows;
    }
}
