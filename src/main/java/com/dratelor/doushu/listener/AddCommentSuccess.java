/*
 * Declares a callback taking a result string, a VideoComment and a name string.
 */
package com.dratelor.doushu.listener;

import com.dratelor.doushu.entity.response.VideoComment;

public interface AddCommentSuccess {
    void addCommentSuccess(String res, VideoComment bean, String sel_name);
}
