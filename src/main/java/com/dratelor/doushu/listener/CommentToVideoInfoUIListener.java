/*
 * Single-method callback passing one VideoComment together with its integer position to the
 * implementer.
 */
package com.dratelor.doushu.listener;

import com.dratelor.doushu.entity.response.VideoComment;

public interface CommentToVideoInfoUIListener {

    /**
     * 是否全屏
     */
    void isFullscreen(VideoComment one, int position);//视频评论全屏切换
}
