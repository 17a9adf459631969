package com.dratelor.doushu.entity.response.socket;

/**
 * A voice room user was muted or unmuted ("voiceBanPassive").
 */
public class VoiceBanPassive extends BaseSocket<VoiceBanPassive.DataBean> {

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
            private String ban_status;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getBan_status() {
                return ban_status;
            }

            public void setBan_status(String ban_status) {
                this.ban_status = ban_status;
            }
        }
    }
}
