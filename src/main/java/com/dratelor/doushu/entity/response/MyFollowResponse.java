package com.dratelor.doushu.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Followed users shown in the follow header (currentFollow / followList); item type 1 is a user, 2 the empty cell.
 */
public class MyFollowResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {
        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private String level;
        private String sign;
        private String verified;        // 0:未认证
        private String vip_status;      // 0:非会员 2:已过期
        private String is_creation;     // 0:非创作者
        private int is_live;            // 0:未开播
        private int is_see;             // 0:未看过
        private String jump;
        private int itemType = 1;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getSign() {
            return sign;
        }

        public String getVerified() {
            return verified;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public int getIs_live() {
            return is_live;
        }

        public int getIs_see() {
            return is_see;
        }

        public String getJump() {
            return jump;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
