package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Owner of a shop window (storeGetUserGoodsInfo).
 */
public class UserGoodsInfo extends BaseResponse<UserGoodsInfo.DataBean> {

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String cover;
        private String goods_total;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCover() {
            return cover;
        }

        public String getGoods_total() {
            return goods_total;
        }
    }
}
