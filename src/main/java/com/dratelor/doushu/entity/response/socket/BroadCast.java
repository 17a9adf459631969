package com.dratelor.doushu.entity.response.socket;

/**
 * Room-wide broadcast banner ("broadCast").
 */
public class BroadCast extends BaseSocket<BroadCast.DataBean> {

    public static class DataBean {
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean {
            private String user_id;
            private String nice_name;
            private String avatar;
            private String to_nickname;
            private String bc_msg;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTo_nickname() {
                return to_nickname;
            }

            public void setTo_nickname(String to_nickname) {
                this.to_nickname = to_nickname;
            }

            public String getBc_msg() {
                return bc_msg;
            }

            public void setBc_msg(String bc_msg) {
                this.bc_msg = bc_msg;
            }
        }
    }
}
