package com.dratelor.doushu.entity.response.socket;

/**
 * A user is kicked out ("kicking").
 */
public class Kicking extends BaseSocket<Kicking.DataBean> {

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
