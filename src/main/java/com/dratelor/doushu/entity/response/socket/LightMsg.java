package com.dratelor.doushu.entity.response.socket;

/**
 * A viewer lit the room ("lightMsg").
 */
public class LightMsg extends BaseSocket<LightMsg.DataBean> {

    public static class DataBean {
        private String content;
        private UserInfoBean user_info;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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
            private String level;
            private String vip_status;
            private String control_status;
            private String guard_status;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getVip_status() {
                return vip_status;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
            }

            public String getControl_status() {
                return control_status;
            }

            public void setControl_status(String control_status) {
                this.control_status = control_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public void setGuard_status(String guard_status) {
                this.guard_status = guard_status;
            }
        }
    }
}
