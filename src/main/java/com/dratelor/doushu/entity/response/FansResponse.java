package com.dratelor.doushu.entity.response;

/**
 * A fan, a followed user or a friend (fansList / messageFollowList / getFriendsList).
 */
public class FansResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String level;
    private String sign;
    private String verified;    // 0:未认证
    private String vip_status;  // 0:非会员 2:已过期
    private int is_follow;      // 1:已关注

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

    public String getVerified() {
        return verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
