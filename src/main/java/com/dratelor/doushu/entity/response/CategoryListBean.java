package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * A music category with its song sheets (categoryList).
 */
public class CategoryListBean {
    private String title;
    private List<ItemBean> item;

    public String getTitle() {
        return title;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private int category_id;
        private String title;
        private String icon;

        public int getCategory_id() {
            return category_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
