package com.dratelor.doushu.entity.response;

/**
 * The user's invitation code card (generate).
 */
public class MyCodeResponse {
    private String user_id;
    private String nickname;
    private String img_url;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg_url() {
        return img_url;
    }
}
