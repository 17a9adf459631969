package com.dratelor.doushu.entity.response;

/**
 * The user behind a copied friend slogan (friendcodeto).
 */
public class QrCodeSloganResponse {
    private String user_id;
    private String nickname;
    private String avatar;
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

    public int getIs_follow() {
        return is_follow;
    }
}
