/*
 * Shows online audience avatars in a RecyclerView. Each row loads the avatar, and rows 0 to 2 get
 * a ranked frame and crown only when the viewer's level is at least 30. A level badge is chosen
 * from nine level bands. Row clicks go to the onItemClickListener inherited from
 * RecyclerBaseAdapter, along with the row's position at the time of the click.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.RecyclerBaseAdapter;
import com.dratelor.doushu.entity.response.bean.OnlineAudienceBean;
import com.dratelor.doushu.utils.GlideUtil;

/**
 * The data list, inflater, context and click listener all come from RecyclerBaseAdapter.
 */
public class AudienceAdapter extends RecyclerBaseAdapter<OnlineAudienceBean> {

    public AudienceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item is attached later by RecyclerView.
        View view = inflater.inflate(R.layout.item_menber_img, null);
        ViewHolder holder = new ViewHolder(view);
        // The click handler is set once per holder and reads getLayoutPosition when clicked, so it
        // stays correct after the holder is reused for another row.
        view.setOnClickListener(view1 -> {
            // Clicks are ignored when no listener has been set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(view1,holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OnlineAudienceBean onlineAudienceBean = list.get(position);
        // A null avatar clears the image, so a reused row does not keep the previous user's
        // picture.
        if (onlineAudienceBean.getAvatar() != null) {
            GlideUtil.getInstance().loadRound(mContext, onlineAudienceBean.getAvatar(), viewHolder.ivAudienceHead);
        } else {
            viewHolder.ivAudienceHead.setImageDrawable(null);
        }

        // Below level 30 no rank frame or crown is shown, whatever the position; INVISIBLE keeps
        // the crown's space in the layout.
        if (Integer.parseInt(onlineAudienceBean.getLevel()) < 30) {
            viewHolder.flHead.setBackground(null);
            viewHolder.ivKing.setVisibility(View.INVISIBLE);
        } else {
            // Position, not level, picks which rank is shown; for example, level 35 at position 0
            // gets the first-place frame and crown.
            if (position == 0) {
                viewHolder.flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_first_circle));
                viewHolder.ivKing.setVisibility(View.VISIBLE);
                viewHolder.ivKing.setImageResource(R.mipmap.ic_king_first);
            } else if (position == 1) {
                viewHolder.flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_second_circle));
                viewHolder.ivKing.setVisibility(View.VISIBLE);
                viewHolder.ivKing.setImageResource(R.mipmap.ic_king_second);
            } else if (position == 2) {
                viewHolder.flHead.setBackground(mContext.getResources().getDrawable(R.drawable.shape_third_circle));
                viewHolder.ivKing.setVisibility(View.VISIBLE);
                viewHolder.ivKing.setImageResource(R.mipmap.ic_king_third);
            } else {
                viewHolder.flHead.setBackground(null);
                viewHolder.ivKing.setVisibility(View.INVISIBLE);
            }
        }

        int level = Integer.parseInt(onlineAudienceBean.getLevel());
        // The bands are half-open ranges: 1-6, 7-10, 11-15, 16-20, 21-26, 27-33, 34-40, 41-50 and
        // 51-80 map to badges 1 to 9. For example, level 35 falls in 34-40 and shows ic_level_7.
        if (1 <= level && level < 7) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_1);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (7 <= level && level < 11) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_2);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (11 <= level && level < 16) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_3);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (16 <= level && level < 21) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_4);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (21 <= level && level < 27) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_5);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (27 <= level && level < 34) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_6);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (34 <= level && level < 41) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_7);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (41 <= level && level < 51) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_8);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else if (51 <= level && level < 81) {
            viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_9);
            viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
        } else {
            // Level 0, negative levels and levels of 81 or more hide the badge with GONE.
            viewHolder.ivAudienceFlag.setVisibility(View.GONE);
        }
    }


    /**
     * The holder's views are filled in by ButterKnife.bind in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_audienceHead)
        ImageView ivAudienceHead;
        @BindView(R.id.fl_head)
        FrameLayout flHead;
        @BindView(R.id.iv_king)
        ImageView ivKing;
        @BindView(R.id.iv_audienceFlag)
        ImageView ivAudienceFlag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
