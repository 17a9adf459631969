package com.dratelor.doushu.entity.response.socket;

/**
 * Red packet chat line ("redpacketData").
 */
public class RedMsg extends BaseSocket<RedMsg.DataBean> {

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
