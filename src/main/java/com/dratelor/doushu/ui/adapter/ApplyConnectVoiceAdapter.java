/*
 * Lists users who applied to join the voice connection, showing each one's avatar, nickname,
 * gender icon and level icon. Taps on the accept button and on the avatar go to the host's
 * child-click listener, which receives the row position.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows are ApplyConnect items drawn with the item_apply_connect_voice layout.
 */
public class ApplyConnectVoiceAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {

    public ApplyConnectVoiceAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_apply_connect_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyConnectVoice.ApplyConnect bean) {
        GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), holder.getView(R.id.iv_header));
        TextView itemUserNick = holder.getView(R.id.tv_user_nick);
        itemUserNick.setText(bean.getNickname());

        ImageView itemSex = holder.getView(R.id.iv_sex);
        String gender = bean.getGender();
        // Gender is compared as a string: "1" gives the male icon, "2" the female icon, and
        // anything else, including null, the unknown icon.
        if ("1".equals(gender)) {
            itemSex.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {
            itemSex.setImageResource(R.mipmap.female);
        } else {
            itemSex.setImageResource(R.mipmap.unkown);
        }

        ImageView iv_user_level = holder.getView(R.id.iv_user_level);
        // LiveUtils turns the level value into an icon resource.
        iv_user_level.setImageResource(LiveUtils.getLevelRes(bean.getLevel()));

        // Registers these ids as child clicks, so they reach the adapter's item-child click
        // listener and not the row's item click listener.
        holder.addOnClickListener(R.id.tv_accept);
        holder.addOnClickListener(R.id.iv_header);

    }
}
