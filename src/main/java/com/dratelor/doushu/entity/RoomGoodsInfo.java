package com.dratelor.doushu.entity;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Goods of a live room or of the shelf (roomGoodsList / shelvesGoodsList).
 */
public class RoomGoodsInfo extends BaseResponse<List<RoomGoodsInfo.DataBean>> {

    public static class DataBean {
        private String id;
        private String title;
        private String display_url;
        private String price;
        private String sales;
        private String platform;
        private String is_explain;  // 1:讲解中
        private String is_shelves;  // 1:已上架

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDisplay_url() {
            return display_url;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getPlatform() {
            return platform;
        }

        public String getIs_explain() {
            return is_explain;
        }

        public void setIs_explain(String is_explain) {
            this.is_explain = is_explain;
        }

        public String getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(String is_shelves) {
            this.is_shelves = is_shelves;
        }
    }
}
