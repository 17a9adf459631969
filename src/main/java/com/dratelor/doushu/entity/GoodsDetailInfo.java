package com.dratelor.doushu.entity;

import com.dratelor.doushu.entity.response.GoodsInfo;
import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Goods detail (goodsDetail): pictures, price, seller, the outside shop and related goods.
 */
public class GoodsDetailInfo extends BaseResponse<GoodsDetailInfo.DataBean> {

    public static class DataBean {
        private String title;
        private String price;
        private String sales;
        private String display_url;
        private List<String> images;
        private String is_collection;   // 1:已收藏
        private String platform;        // 淘宝 / 京东 / 天猫
        private String scheme_url;
        private String out_url;
        private String content;         // 详情 html
        private String goods_total;     // 店铺商品总数
        private SellerInfoBean seller_info;
        private List<GoodsInfo> recommend_list;
        private List<GoodsInfo> guess_like;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getDisplay_url() {
            return display_url;
        }

        public List<String> getImages() {
            return images;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public String getPlatform() {
            return platform;
        }

        public String getScheme_url() {
            return scheme_url;
        }

        public String getOut_url() {
            return out_url;
        }

        public String getContent() {
            return content;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public SellerInfoBean getSeller_info() {
            return seller_info;
        }

        public List<GoodsInfo> getRecommend_list() {
            return recommend_list;
        }

        public List<GoodsInfo> getGuess_like() {
            return guess_like;
        }

        public static class SellerInfoBean {
            private String user_id;
            private String nickname;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
