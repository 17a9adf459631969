package com.dratelor.doushu.entity.response.socket;

/**
 * Voice room info changed ("refreshRoomInfo").
 */
public class RefreshRoomInfoMsg extends BaseSocket<RefreshRoomInfoMsg.DataBean> {

    public static class DataBean {
        private RoomInfoBean room_info;

        public RoomInfoBean getRoom_info() {
            return room_info;
        }

        public void setRoom_info(RoomInfoBean room_info) {
            this.room_info = room_info;
        }

        public static class RoomInfoBean {
            private String title;
            private String type;
            private String type_val;
            private String cover_url;
            private String room_channel;
            private String background;
            private String rule_notice;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeX() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_val() {
                return type_val;
            }

            public void setType_val(String type_val) {
                this.type_val = type_val;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getRoom_channel() {
                return room_channel;
            }

            public void setRoom_channel(String room_channel) {
                this.room_channel = room_channel;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public String getRule_notice() {
                return rule_notice;
            }

            public void setRule_notice(String rule_notice) {
                this.rule_notice = rule_notice;
            }
        }
    }
}
