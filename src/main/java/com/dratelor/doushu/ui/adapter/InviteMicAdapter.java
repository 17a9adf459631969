/*
 * Binds rows of users who can be invited onto a mic: avatar, nickname, a prefixed ID, level and
 * gender icons, and an invite button. The button's text shows whether an invite was already sent.
 * Taps on that button go to the adapter's item-child click listener.
 */
package com.dratelor.doushu.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.ActivityConnectVoice;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 邀请上麦listAdapter
 */
public class InviteMicAdapter extends BaseQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {

    public InviteMicAdapter(List<ActivityConnectVoice.ActivityConnect> list) {
        super(R.layout.item_invite_mic, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ActivityConnectVoice.ActivityConnect item) {

        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_user_nick, item.getNickname());
        // The ID label starts with app_prefix_name from the "init" preferences file and continues
        // with "ID:" and the user id.
        helper.setText(R.id.text_id, SPUtils.getInstance("init").getString("app_prefix_name") + "ID:" + item.getUser_id());
        // The level is turned into a string before it is mapped to a level image.
        helper.setImageResource(R.id.iv_user_level, LiveUtils.getLevelRes(item.getLevel() + ""));
        helper.setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));
        // This registers the button so that its taps reach whatever OnItemChildClickListener is
        // set on the adapter, rather than the row click.
        helper.addOnClickListener(R.id.text_upMic);
        //0:未邀请 1:邀请
        TextView upMic = helper.getView(R.id.text_upMic);
        // Only a value of 0 shows the invite text. Any other value shows "已邀请".
        if (item.getInvite_connect() == 0) {
            upMic.setText("邀请上麦");
        } else {
            upMic.setText("已邀请");
        }
    }
}
