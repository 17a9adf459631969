package com.dratelor.doushu.entity.response;

/**
 * The user's own friend slogan (getfriendcode).
 */
public class SloganResponse {
    private String text;
    private String code;
    private String avatar;

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public String getAvatar() {
        return avatar;
    }
}
