package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Contribution ranking of a user (getContrRank).
 */
public class BeanRankResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String level;
        private String millet;
        private String is_follow;   // 1:已关注
        private String is_show;     // 1:可查看主页

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getMillet() {
            return millet;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_show() {
            return is_show;
        }
    }
}
