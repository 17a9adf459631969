package com.dratelor.doushu.entity.response.socket;

/**
 * This user was removed from the room ("kickRoom").
 */
public class KickRoomBean extends BaseSocket<KickRoomBean.DataBean> {

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
