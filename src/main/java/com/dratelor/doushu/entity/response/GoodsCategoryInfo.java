package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Goods categories of the user's shop (goodsCategoryList); a category is passed on as Serializable.
 */
public class GoodsCategoryInfo extends BaseResponse<List<GoodsCategoryInfo.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;              // 0:未分类
        private String name;
        private String goods_amount;    // 商品数
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
