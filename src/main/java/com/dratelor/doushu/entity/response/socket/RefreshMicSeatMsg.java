package com.dratelor.doushu.entity.response.socket;

import com.dratelor.doushu.entity.response.bean.PublicMicInfoBean;

/**
 * A voice room mic seat changed ("refreshMicSeat").
 */
public class RefreshMicSeatMsg extends BaseSocket<RefreshMicSeatMsg.DataBean> {

    public static class DataBean {
        private UserInfoBean user_info;
        private PublicMicInfoBean voice_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public PublicMicInfoBean getVoice_info() {
            return voice_info;
        }

        public void setVoice_info(PublicMicInfoBean voice_info) {
            this.voice_info = voice_info;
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
