package com.dratelor.doushu.entity.response;

/**
 * A user the current user invited (getList).
 */
public class InviteFriendListResponse {
    private String create_time;
    private UserBean user;

    public String getCreate_time() {
        return create_time;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String nickname;
        private String avatar;
        private String sign;
        private String vip_status;  // 0:非会员

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSign() {
            return sign;
        }

        public String getVip_status() {
            return vip_status;
        }
    }
}
