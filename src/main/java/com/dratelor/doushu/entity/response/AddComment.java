/*
 * Holds what comes back after adding a comment: the video's and the reply's comment counts as
 * strings, plus the new comment as a VideoComment object.
 */
package com.dratelor.doushu.entity.response;

public class AddComment {
    private String video_comment_count;
    private String reply_comment_count;
    /**
     * The newly added comment itself; it is null if the response omits it.
     */
    private VideoComment now_comment_data;

    public String getVideo_comment_count() {
        return video_comment_count;
    }

    public void setVideo_comment_count(String video_comment_count) {
        this.video_comment_count = video_comment_count;
    }

    public String getReply_comment_count() {
        return reply_comment_count;
    }

    public void setReply_comment_count(String reply_comment_count) {
        this.reply_comment_count = reply_comment_count;
    }

    public VideoComment getNow_comment_data() {
        return now_comment_data;
    }

    public void setNow_comment_data(VideoComment now_comment_data) {
        this.now_comment_data = now_comment_data;
    }
}
