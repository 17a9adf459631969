/*
 * Binds hot-search ranking rows: rank number, title, score text and an optional badge icon. The
 * first three adapter positions get a highlight colour for the rank number, and the badge string
 * decides which icon appears, if any.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.HotSearchHotRankListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 文件描述：热力值
 */
public class HotSearchRankListAdapter extends BaseQuickAdapter<HotSearchHotRankListResponse, BaseViewHolder> {
    public HotSearchRankListAdapter() {
        super(R.layout.adapter_hotsearchranklist_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotSearchHotRankListResponse list) {
        int posi = holder.getAdapterPosition();
        TextView numsTv = holder.getView(R.id.nums_tv);
        // The colour depends on the row's adapter position, not on the rank value it shows.
        // Positions 0 to 2 get textColor9 and all later rows get textColor3.
        if (posi == 0 || posi == 1 || posi == 2) {
            numsTv.setTextColor(mContext.getResources().getColor(R.color.textColor9));
        } else {
            numsTv.setTextColor(mContext.getResources().getColor(R.color.textColor3));
        }
        numsTv.setText(list.getRank() + ".");

        TextView titleTv = holder.getView(R.id.tv_title);
        ImageView iconIv = holder.getView(R.id.iv);

        holder.setText(R.id.money_nums, list.getRank_score_str());
        titleTv.setText(list.getTitle());
        // An empty or null badge hides the icon. "new" and "hot" pick their own images. Any other
        // non-empty value makes the icon visible without setting a new image.
        if (TextUtils.isEmpty(list.getBadge())) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            if (TextUtils.equals("new", list.getBadge())) {
                iconIv.setImageResource(R.mipmap.new_icon);
            } else if (TextUtils.equals("hot", list.getBadge())) {
                iconIv.setImageResource(R.mipmap.hot_icon);
            }
        }
    }
}
