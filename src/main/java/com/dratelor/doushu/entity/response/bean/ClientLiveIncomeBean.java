package com.dratelor.doushu.entity.response.bean;

import java.util.List;

/**
 * What a viewer sees when a live ends: the anchor and recommended rooms.
 */
public class ClientLiveIncomeBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    private int is_follow;
    private RecommendLiveBean recommendLive;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public RecommendLiveBean getRecommendLive() {
        return recommendLive;
    }

    public void setRecommendLive(RecommendLiveBean recommendLive) {
        this.recommendLive = recommendLive;
    }

    public static class RecommendLiveBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {
            private String cover_url;
            private String jump;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }
        }
    }
}
