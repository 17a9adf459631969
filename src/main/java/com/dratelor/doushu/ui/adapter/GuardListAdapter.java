/*
 * Shows a guard list in a RecyclerView with two kinds of row. Position 0 uses layout_guard_head
 * and HeadHolder; every later position uses layout_guard_item and ViewHolder. getItemViewType
 * picks the kind, loadOnCreateViewHolder inflates the row and wires a click on the whole row, and
 * loadOnBindViewHolder fills the avatar, nickname, sign, level and sex icons and the VIP badge
 * from the bean at the same position. The list, inflater, context and click listener are held by
 * the base adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratelor.doushu.R;
import com.dratelor.doushu.base.RecyclerBaseAdapter;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;

public class GuardListAdapter extends RecyclerBaseAdapter<GuardListBean> {

    public GuardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Type 1 comes only from position 0 in getItemViewType.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.layout_guard_head, null);
            holder = new HeadHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_guard_item, null);
            holder = new ViewHolder(view);
        }
        final RecyclerView.ViewHolder finalHolder = holder;
        // The position is read at click time through getLayoutPosition, so a click reports where
        // the row sits now, not where it was when created. With no listener set, clicks do
        // nothing.
        view.setOnClickListener(view1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(view1, finalHolder.getLayoutPosition());
            }
        });

        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GuardListBean bean = list.get(position);
        // Dispatching on the holder class makes sure each branch uses the fields its holder
        // actually has.
        if (holder instanceof HeadHolder) {
            HeadHolder vh = (HeadHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), vh.riHeadFirst);
            vh.tvGuardNoOne.setText(bean.getNickname());
            vh.ivSex.setImageResource(LiveUtils.getSexRes(bean.getGender()));
            vh.ivLevel.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
            vh.tvSign.setText(bean.getSign());
            // Only "0" hides the VIP icon; null or any other value shows it.
            if (TextUtils.equals("0", bean.getVip_status())) {
                vh.ivVip.setVisibility(View.GONE);
            } else {
                vh.ivVip.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), vh.riHead);
            vh.tvNickName.setText(bean.getNickname());
            vh.tvSign.setText(bean.getSign());
            vh.tvLevel.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));
            vh.ivSex.setImageResource(LiveUtils.getSexRes(bean.getGender()));
            vh.tvSign.setText(bean.getSign());
            if (TextUtils.equals("0", bean.getVip_status())) {
                vh.ivVip.setVisibility(View.GONE);
            } else {
                vh.ivVip.setVisibility(View.VISIBLE);
            }
        }
        // Rows are inflated with a null parent, which drops the layout parameters of the XML root.
        // Each row is therefore given full width and content height here.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }



    @Override
    public int getItemViewType(int position) {

        // The first row gets type 1 and all others get 2. For example, a three-item list yields
        // types 1, 2, 2.
        return (position == 0) ? 1 : 2;
    }

    /**
     * Holds the first row's views. ButterKnife fills these fields through the matching binding
     * class, so they cannot be private.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ri_head_first)
        ImageView riHeadFirst;
        @BindView(R.id.fl_head_first)
        RelativeLayout flHeadFirst;
        @BindView(R.id.tv_guardNoOne)
        TextView tvGuardNoOne;
        @BindView(R.id.iv_nick_masaike)
        ImageView ivNickMasaike;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds an ordinary row's views, bound the same way. Its level icon field is an ImageView
     * despite its prefix.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ri_head)
        ImageView riHead;
        @BindView(R.id.fl_head)
        RelativeLayout flHead;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_level)
        ImageView tvLevel;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
