package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Who got what from a red packet (getRedPacketDetail).
 */
public class RedPacketDetailBean extends BaseResponse<RedPacketDetailBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickname;
            private String avatar;
            private String gender;
            private String level;
            private String vip_status;  // 0:非会员 2:已过期
            private String verified;    // 0:未认证
            private String bean;
            private String is_best;     // 1:手气最佳
            private String create_time;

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

            public String getVip_status() {
                return vip_status;
            }

            public String getVerified() {
                return verified;
            }

            public String getBean() {
                return bean;
            }

            public String getIs_best() {
                return is_best;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
