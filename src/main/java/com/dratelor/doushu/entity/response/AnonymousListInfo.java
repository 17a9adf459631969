package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * One page of a drift bottle conversation (anonymousList).
 */
public class AnonymousListInfo extends BaseResponse<AnonymousListInfo.DataBean> {

    public static class DataBean {
        private int is_over;        // 1:已到最早一条
        private List<InfoBean> info;

        public int getIs_over() {
            return is_over;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private String bottle_id;
            private String respond_id;
            private String avatar;
            private int is_mine;        // 1:本人发送
            private String type;        // text / voice / video
            private String content;
            private int duration;       // 秒
            private String file_url;
            private String create_time;

            public void setBottle_id(String bottle_id) {
                this.bottle_id = bottle_id;
            }

            public String getRespond_id() {
                return respond_id;
            }

            public void setRespond_id(String respond_id) {
                this.respond_id = respond_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getIs_mine() {
                return is_mine;
            }

            public void setIs_mine(int is_mine) {
                this.is_mine = is_mine;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
