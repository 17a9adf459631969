package com.dratelor.doushu.entity.response;

/**
 * Short profile kept as JSON under "getUser" after login.
 */
public class UserInfo {
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String phone;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
