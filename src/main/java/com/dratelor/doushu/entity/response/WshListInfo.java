package com.dratelor.doushu.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * The anchor's wishes as the audience sees them (wishList); item type 2 marks a wish already reached.
 */
public class WshListInfo extends BaseResponse<List<WshListInfo.DataBean>> {

    public static class DataBean implements MultiItemEntity {
        private String picture_url;
        private String gift_number;
        private String reach_number;
        private String repay;
        private String status;      // 0:未达成
        private List<RankBean> rank;
        private int itemType;

        public String getPicture_url() {
            return picture_url;
        }

        public String getGift_number() {
            return gift_number;
        }

        public String getReach_number() {
            return reach_number;
        }

        public String getRepay() {
            return repay;
        }

        public String getStatus() {
            return status;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * A top giver of the wished gift.
         */
        public static class RankBean {
            private String user_id;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
