package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * The anchor's wishes (useLastWish): a gift, how many are wished and reached, and the reward promised.
 */
public class UseLastWishInfo extends BaseResponse<List<UseLastWishInfo.DataBean>> {

    public static class DataBean {
        private String gift_id;
        private String name;
        private String picture_url;
        private String gift_number;
        private String reach_number;
        private String repay;               // 报答方式
        private String is_continue_use;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public String getReach_number() {
            return reach_number;
        }

        public void setReach_number(String reach_number) {
            this.reach_number = reach_number;
        }

        public String getRepay() {
            return repay;
        }

        public void setRepay(String repay) {
            this.repay = repay;
        }

        public String getIs_continue_use() {
            return is_continue_use;
        }

        public void setIs_continue_use(String is_continue_use) {
            this.is_continue_use = is_continue_use;
        }
    }
}
