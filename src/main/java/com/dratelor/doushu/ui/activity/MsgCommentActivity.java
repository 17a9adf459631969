package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.ui.adapter.MsgCommentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 评论提醒: the comments on the signed-in user's videos (message list, cat_type "comment"),
 * paged by offset; the same screen as the @ notices with its own rows.
 */
public class MsgCommentActivity extends MsgAtMeActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.screens_activity_msg_comment;
    }

    @Override
    protected String getScreenTitle() {
        return "评论";
    }

    @Override
    protected BaseQuickAdapter<CommentListResponse, BaseViewHolder> createAdapter() {
        return new MsgCommentAdapter(new ArrayList<>());
    }

    @Override
    protected String getCatType() {
        return "comment";
    }
}
