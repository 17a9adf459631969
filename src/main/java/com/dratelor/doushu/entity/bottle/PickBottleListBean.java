package com.dratelor.doushu.entity.bottle;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Bottles the user picked and answered (pickBottleList).
 */
public class PickBottleListBean extends BaseResponse<List<PickBottleListBean.DataBean>> {

    public static class DataBean {
        private String bottle_id;
        private String bottle_type;     // text / voice / video
        private int is_anonymous;       // 1:匿名
        private String respond_time;
        private String unread;
        private CommentBean comment;
        private UserInfoBean user_info;

        public String getBottle_id() {
            return bottle_id;
        }

        public String getBottle_type() {
            return bottle_type;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public String getRespond_time() {
            return respond_time;
        }

        public String getUnread() {
            return unread;
        }

        public CommentBean getComment() {
            return comment;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Last message of the conversation.
         */
        public static class CommentBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class UserInfoBean {
            private String user_id;
            private String nickname;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
