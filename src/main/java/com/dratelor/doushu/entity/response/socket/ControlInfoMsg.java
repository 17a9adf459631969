package com.dratelor.doushu.entity.response.socket;

/**
 * Manager state of a voice room user changed ("setControlInfo").
 */
public class ControlInfoMsg extends BaseSocket<ControlInfoMsg.DataBean> {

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
            private int control_status;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getControl_status() {
                return control_status;
            }

            public void setControl_status(int control_status) {
                this.control_status = control_status;
            }
        }
    }
}
