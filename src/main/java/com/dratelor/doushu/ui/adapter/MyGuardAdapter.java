/*
 * Binds each guard entry's avatar, level, gender, name and signature into the shared fans row
 * layout, turned into a read-only row with an arrow and no follow button. The list is passed in
 * through the constructor, and this adapter sets up no click handling.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.bean.GuardListBean;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的守护
 *
 */
public class MyGuardAdapter extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {

    public MyGuardAdapter(List<GuardListBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuardListBean item) {
        final Context context = holder.itemView.getContext();
        TextView tv = holder.getView(R.id.tv_content);
        // Limits the signature to one line, as the follow list does for the same layout.
        tv.setSingleLine(true);
        ImageView imageView = holder.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), imageView);
        // The level is joined with "" so that getLevelRes receives a String.
        holder.setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel() + ""));
        holder.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));
        // Badge visibility follows setGone's true-means-visible rule. VIP is hidden only for
        // vip_status "0" or "2". Verified and creation are hidden only for "0", so null values
        // leave them shown.
        holder.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_content, item.getSign())
                .setVisible(R.id.iv_arrow,true)
                .setGone(R.id.tv_masterFollow, false)
                .setGone(R.id.vip_iv,!TextUtils.equals("0",item.getVip_status())&&!TextUtils.equals("2",item.getVip_status()))
                .setGone(R.id.verify_iv,!TextUtils.equals("0",item.getVerified()))
                .setGone(R.id.creation_iv,!TextUtils.equals("0",item.getIs_creation()));
    }
}
