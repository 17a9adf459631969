package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Gift number choices for a wish (getGiftNumConfig); selected is local state.
 */
public class GiftNumConfigBean extends BaseResponse<List<GiftNumConfigBean.DataBean>> {

    public static class DataBean {
        private String name;
        private String gift_number;
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getGift_number() {
            return gift_number;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
