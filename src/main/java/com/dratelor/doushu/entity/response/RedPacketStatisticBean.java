/*
 * Wraps red packet statistics in the shared BaseResponse envelope, with DataBean holding the
 * payload. Every field of DataBean is a String, counts and totals included, and any field absent
 * from the payload stays null.
 */
package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketStatisticBean extends BaseResponse<RedPacketStatisticBean.DataBean> {

    public static class DataBean {
        /**
         * total_bean, red_num and best_num are text, so a value such as "12" must be parsed before
         * it is added to another count.
         */
        private String total_bean;
        private String red_num;
        private String best_num;
        private String nickname;
        private String avatar;

        public String getTotal_bean() {
            return total_bean;
        }

        public void setTotal_bean(String total_bean) {
            this.total_bean = total_bean;
        }

        public String getRed_num() {
            return red_num;
        }

        public void setRed_num(String red_num) {
            this.red_num = red_num;
        }

        public String getBest_num() {
            return best_num;
        }

        public void setBest_num(String best_num) {
            this.best_num = best_num;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
