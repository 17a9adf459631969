/*
 * Binds each ActivityConnect entry to a row with an invite button, round avatar, nickname, gender
 * icon and level icon. Taps on the invite button and the avatar are not handled here:
 * addOnClickListener routes them to the adapter's child-click listener, which the hosting screen
 * sets.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ActivityConnectVoice;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @describe 近期活动连麦用户列表
 */
public class RecentlyActiveAdapter extends BaseAppQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {

    public RecentlyActiveAdapter(List<ActivityConnectVoice.ActivityConnect> data) {
        super(R.layout.item_recently_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityConnectVoice.ActivityConnect item) {

        TextView tv_invite_connect = helper.getView(R.id.tv_invite_connect);
        helper.addOnClickListener(R.id.tv_invite_connect);
        // Only 0 shows the invite label with the normal background; any other value shows the
        // invited label with the selected background.
        if (item.getInvite_connect() == 0) { //连麦（邀请上麦）
            tv_invite_connect.setText("邀请上麦");
            tv_invite_connect.setBackgroundResource(R.drawable.bg_apply_connect_voice_n);
        } else {
            tv_invite_connect.setText("已邀请");
            tv_invite_connect.setBackgroundResource(R.drawable.bg_apply_connect_voice_s);
        }

        //头像
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.getView(R.id.iv_header));
        //昵称
        TextView tv_user_nick = helper.getView(R.id.tv_user_nick);
        tv_user_nick.setText(item.getNickname());
        //性别
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        String gender = item.getGender();
        // "1" and "2" pick the two gender icons, and null or any other value falls to the unknown
        // icon; calling equals on the literal keeps a null gender from throwing.
        if ("1".equals(gender)) {// 男
            iv_sex.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {//女
            iv_sex.setImageResource(R.mipmap.female);
        } else {
            iv_sex.setImageResource(R.mipmap.unkown);
        }
        //用户等级
        ImageView iv_user_level = helper.getView(R.id.iv_user_level);
        // The level is passed to LiveUtils.getLevelRes exactly as the bean returns it, and the
        // returned drawable ID is set directly.
        iv_user_level.setImageResource(LiveUtils.getLevelRes(item.getLevel()));

        //头像
        helper.addOnClickListener(R.id.iv_header);
    }
}
