/*
 * Lists users who have applied to connect by voice. Each row shows a round avatar, nickname,
 * gender icon, and level icon. Taps on the avatar and the tv_call_down view are forwarded to the
 * adapter's child click listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ApplyConnectVoice;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 语音通话管理
 */

public class ConnectVoiceManagerAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data.
     */
    public ConnectVoiceManagerAdapter( List<ApplyConnectVoice.ApplyConnect> applyConnect) {
        super(R.layout.item_connect_voice_manager, applyConnect);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {
        ImageView iv_header =helper.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(),iv_header);
        helper.setText(R.id.tv_user_nick, item.getNickname());
        ImageView iv_user_sex =helper.getView(R.id.iv_sex);
        // "1" shows male, "2" female, and any other value, null included, the unknown icon.
        String sex = item.getGender();  
        if ("1".equals(sex)){
            iv_user_sex.setImageResource(R.mipmap.male);
        }else if ("2".equals(sex)){
            iv_user_sex.setImageResource(R.mipmap.female);
        }else{
            iv_user_sex.setImageResource(R.mipmap.unkown);
        }
        ImageView iv_user_level =helper.getView(R.id.iv_user_level);
       iv_user_level.setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        // Only registers these views; handling is left to whoever sets the item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_call_down);
        helper.addOnClickListener(R.id.iv_header);

    }

}
