/*
 * Binds user ranking rows: rank number, round avatar, nickname, score text, and a progress bar
 * filled by the user's share of the total score. The first three positions get a highlighted rank
 * colour.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.HotSearchUserRankListResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class HotSearchUserRankListAdapter extends BaseQuickAdapter<HotSearchUserRankListResponse, BaseViewHolder> {
    public HotSearchUserRankListAdapter() {
        super(R.layout.adapter_hotsearchr_user_anklist_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotSearchUserRankListResponse list) {

        int posi = holder.getAdapterPosition();
        TextView numsTv = holder.getView(R.id.nums_tv);
        // Positions 0 to 2 are highlighted by adapter position, whatever rank number they show.
        if (posi == 0 || posi == 1 || posi == 2) {
            numsTv.setTextColor(mContext.getResources().getColor(R.color.textColor9));
        } else {
            numsTv.setTextColor(mContext.getResources().getColor(R.color.textColor3));
        }
        numsTv.setText(list.getRank() + ".");

        ImageView imageView = holder.getView(R.id.cover);
        GlideUtil.getInstance().loadRound(mContext, list.getAvatar(), imageView);
        holder.setText(R.id.nickname, list.getNickname());

        ProgressBar progressBar = holder.getView(R.id.progressBar);
        //进度条设置
        int score = list.getRank_score();
        int total = list.getRank_score_total();
        // A total of 0 gives a ratio of 0 and avoids dividing by zero. Otherwise the float share
        // is rounded half-up to two decimals and then scaled to a percent. Example: score 3 and
        // total 4 give 0.75, then 0.75, then 75.0, so the progress is set to 75.
        BigDecimal ratio = new BigDecimal(total == 0 ? 0f : (float) score / total);
        BigDecimal rounded = ratio.setScale(2, BigDecimal.ROUND_HALF_UP);
        double res = rounded.doubleValue();
        Double percent = res * 100;
        progressBar.setProgress(percent.intValue());
        holder.setText(R.id.hot_value_tv, list.getRank_score_str());
    }
}
