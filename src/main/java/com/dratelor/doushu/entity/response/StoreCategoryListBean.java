package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Shop categories to choose from (storeCategoryList); the chosen ones go back as a Serializable list.
 */
public class StoreCategoryListBean extends BaseResponse<List<StoreCategoryListBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
