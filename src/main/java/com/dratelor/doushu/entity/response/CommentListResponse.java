package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * One message of the like / comment / @ lists (msgGetList).
 */
public class CommentListResponse {
    private String send_uid;
    private String send_nickname;
    private String send_avatar;
    private String film_id;
    private String cover_url;
    private String alt;         // 提示文字
    private String at_alt;
    private String content;
    private String time_before;
    private List<FriendGroupBean> friend_group;

    public String getSend_uid() {
        return send_uid;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getFilm_id() {
        return film_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getAlt() {
        return alt;
    }

    public String getAt_alt() {
        return at_alt;
    }

    public String getContent() {
        return content;
    }

    public String getTime_before() {
        return time_before;
    }

    public List<FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public static class FriendGroupBean {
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
