/*
 * Binds one like notification per row: the sender's round avatar, the content cover, the nickname,
 * the alt text in the content field and the relative time. Avatar and nickname taps are registered
 * as child clicks for the host to handle, and nothing else in the row is made clickable here.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.CommentListResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgDiggerAdapter extends BaseQuickAdapter<CommentListResponse,BaseViewHolder> {


    public MsgDiggerAdapter(@Nullable List<CommentListResponse> data) {
        // Reads the same CommentListResponse type as the comment list but inflates the
        // adapter_msg_digger layout.
        super(R.layout.adapter_msg_digger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        BaseViewHolder baseViewHolder = helper;
        Context context = baseViewHolder.itemView.getContext();
        ImageView head_img = baseViewHolder.getView(R.id.avatar);
        ImageView pictureImg = baseViewHolder.getView(R.id.content_cover);

        //加载头像
        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), head_img);
        GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getCover_url(), pictureImg);

        //设置内容
        baseViewHolder.setText(R.id.username, item.getSend_nickname())
                .setText(R.id.content_tv,item.getAlt())
                .setText(R.id.tv_date, item.getTime_before());
        // Avatar and nickname become child clicks, and the host tells them apart by view ID.
        baseViewHolder.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username)
        .addOnClickListener(R.id.avatar);



    }

}
