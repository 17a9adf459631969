package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * A comment on a video with its first replies (getCommentList / subCommentList); offset counts the
 * replies already shown.
 */
public class VideoComment {
    private String comment_id;
    private String video_id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String is_anchor;       // 1:作者
    private String content;
    private String publish_time;
    private String reply_nickname;
    private int is_reply;           // 1:回复别人的回复
    private int is_like;            // 1:已点赞
    private String like_count;
    private int reply_count;
    private List<VideoInfo.FriendGroupBean> friend_group;
    private List<VideoComment> child_list;
    private int offset;

    public String getComment_id() {
        return comment_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getContent() {
        return content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public List<VideoComment> getChild_list() {
        return child_list;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
