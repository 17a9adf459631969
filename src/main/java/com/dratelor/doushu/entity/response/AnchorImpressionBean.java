package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Impression labels of an anchor (impression), with the viewer's and the anchor's own choice.
 */
public class AnchorImpressionBean extends BaseResponse<List<AnchorImpressionBean.AnchorImpression>> {

    public static class AnchorImpression {
        private String id;
        private String name;
        private String color;
        private int user_select;    // 1:当前用户选中
        private int anchor_select;  // 1:主播已有

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public int getUser_select() {
            return user_select;
        }

        public void setUser_select(int user_select) {
            this.user_select = user_select;
        }

        public int getAnchor_select() {
            return anchor_select;
        }
    }
}
