/*
 * Binds video ranking rows: rank number, cover image, description, author nickname and like total.
 * The first three adapter positions get a highlighted rank colour.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.VideoInfo;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HotSearchVideoRankListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public HotSearchVideoRankListAdapter() {
        super(R.layout.adapter_hotsearchr_video_anklist_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoInfo list) {
        int posi = holder.getAdapterPosition();
        TextView numsTv = holder.getView(R.id.nums_tv);
        // The colour is chosen by adapter position. Positions 0, 1 and 2 use textColor9 and the
        // rest use textColor3.
        if (posi == 0 || posi == 1 || posi == 2) {
            numsTv.setTextColor(mContext.getResources().getColor(R.color.textColor9));
        } else {
            numsTv.setTextColor(mContext.getResources().getColor(R.color.textColor3));
        }
        numsTv.setText(list.getRank() + ".");

        ImageView imageView = holder.getView(R.id.cover);

        // The cover uses the height-width rectangle loader with the default corner.
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, list.getCover_url(), imageView);
        // The play_nums view is filled from getZan_sum().
        holder.setText(R.id.content, list.getDescribe())
                .setText(R.id.tv_nickname, list.getNickname())
                .setText(R.id.play_nums, list.getZan_sum());
    }
}
