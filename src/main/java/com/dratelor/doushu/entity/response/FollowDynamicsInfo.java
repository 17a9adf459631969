package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Follow feed page (getFollowDynamics): videos plus live rooms, each live room with the index it goes to.
 */
public class FollowDynamicsInfo extends BaseResponse<FollowDynamicsInfo.DataBean> {

    public static class DataBean {
        private List<VideoInfo> video;
        private List<LiveBean> live;

        public List<VideoInfo> getVideo() {
            return video;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public static class LiveBean {
            private int index;          // 在列表中的位置
            private String nickname;
            private String avatar;
            private String cover_url;
            private String title;
            private String audience;
            private String jump;

            public int getIndex() {
                return index;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getTitle() {
                return title;
            }

            public String getAudience() {
                return audience;
            }

            public String getJump() {
                return jump;
            }
        }
    }
}
