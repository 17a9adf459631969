package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Goods of the user's shop window (storeGoodsList); selected is local state.
 */
public class StoreGoodsListInfo extends BaseResponse<List<StoreGoodsListInfo.DataBean>> {

    public static class DataBean {
        private String id;
        private String title;
        private String short_title;
        private String display_url;
        private String price;
        private String sales;
        private String platform;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShort_title() {
            return short_title;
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
