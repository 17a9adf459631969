package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A goods found by link or refreshed (storeSearchGoods / storeRefreshGoodsInfo); passed to the edit screen as Serializable.
 */
public class StoreSearchGoodsBean extends BaseResponse<StoreSearchGoodsBean.DataBean> {

    public static class DataBean implements Serializable {
        private String store_id;
        private String title;
        private String short_title;
        private String display_url;
        private String final_price;
        private String sales;
        private List<String> images;
        private CatInfoBean cat_info;

        public String getStore_id() {
            return store_id;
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

        public String getFinal_price() {
            return final_price;
        }

        public String getSales() {
            return sales;
        }

        public List<String> getImages() {
            return images;
        }

        public CatInfoBean getCat_info() {
            return cat_info;
        }

        /**
         * Category of the goods in the user's shop.
         */
        public static class CatInfoBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
