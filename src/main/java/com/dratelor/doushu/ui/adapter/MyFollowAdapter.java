/*
 * Binds a followed user's avatar, level, gender, name and signature into the same row layout the
 * fans list uses. The layout becomes a read-only row: the arrow is shown and the follow button is
 * hidden. No click handling is set up in this adapter.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.MyFollowResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowResponse.ListBean, BaseViewHolder> {

    public MyFollowAdapter() {
        super(R.layout.adapter_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFollowResponse.ListBean item) {
        final Context context = holder.itemView.getContext();
        TextView tv = holder.getView(R.id.tv_content);
        // Keeps long signatures on one line; the fans adapter, which binds the same layout, does
        // not do this.
        tv.setSingleLine(true);
        ImageView imageView = holder.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), imageView);
        // Appending "" turns the level into the String that getLevelRes is called with, whatever
        // type getLevel returns.
        holder.setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel() + ""));
        holder.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));
        // The VIP badge shows unless vip_status is "0" or "2". The verified and creation badges
        // show unless their value is "0". A null value is not equal to "0", so it shows the badge.
        holder.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_content, item.getSign())
                .setVisible(R.id.iv_arrow,true)
                .setGone(R.id.tv_masterFollow, false)
                .setGone(R.id.vip_iv,!TextUtils.equals("0",item.getVip_status())&&!TextUtils.equals("2",item.getVip_status()))
                .setGone(R.id.verify_iv,!TextUtils.equals("0",item.getVerified()))
                .setGone(R.id.creation_iv,!TextUtils.equals("0",item.getIs_creation()));
    }
}
