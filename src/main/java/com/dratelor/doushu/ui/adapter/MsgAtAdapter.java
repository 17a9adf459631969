/*
 * Shows @-mention entries with the sender's round avatar, a square cover, the sender's nickname,
 * the mention text, and a line that joins the mention label and the relative time with a tab.
 * Clicks on the avatar and the username are registered as child clicks, so the owner receives them
 * through the base adapter's child-click listener rather than the row click.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgAtAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {


    public MsgAtAdapter(List<CommentListResponse> data) {
        super(R.layout.adapter_msg_at,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        // Uses the row view's own context for both image loads.
        Context context = helper.itemView.getContext();
        ImageView avatarImageView = helper.getView(R.id.avatar);
        ImageView coverImageView = helper.getView(R.id.content_cover);
        GlideUtil.getInstance().loadRound(context,item.getSend_avatar(),avatarImageView);
        GlideUtil.getInstance().loadSquareDefaultCorner(context,item.getCover_url(),coverImageView);
        helper.setText(R.id.username,item.getSend_nickname())
                .setText(R.id.content_tv,item.getAlt())
                .setText(R.id.tv_date,item.getAt_alt()+"\t"+item.getTime_before());
        helper.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username);
    }
}
