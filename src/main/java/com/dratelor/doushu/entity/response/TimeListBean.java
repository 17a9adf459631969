package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Time lock choices (timeList): a name and its value in minutes; selected is local state.
 */
public class TimeListBean extends BaseResponse<List<TimeListBean.DataBean>> {

    public static class DataBean {
        private String name;
        private String value;
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
