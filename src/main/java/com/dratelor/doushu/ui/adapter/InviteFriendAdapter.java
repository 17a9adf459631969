/*
 * Binds invited-friend rows in the fans layout: avatar, nickname, signature, invite time and VIP
 * mark. The list is passed in to the constructor.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.InviteFriendListResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriendListResponse, BaseViewHolder> {

    public InviteFriendAdapter(List<InviteFriendListResponse> mInviteData) {
        super(R.layout.adapter_fans, mInviteData);

    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendListResponse item) {
        // When user is null, no view in the row is set.
        InviteFriendListResponse.UserBean user_info = item.getUser();
        if (user_info != null) {
            ImageView mIvHead = helper.getView(R.id.avatar);
            GlideUtil.getInstance().loadRound(mContext, user_info.getAvatar(), mIvHead);
            // In this library, setGone(id, true) shows the view and setGone(id, false) sets it to
            // GONE. So the follow button is always hidden, and the VIP icon appears only when
            // vip_status is not "0".
            helper.setText(R.id.username, user_info.getNickname())
                    .setText(R.id.tv_content, user_info.getSign())
                    .setText(R.id.tv_date, item.getCreate_time())
                    .setVisible(R.id.tv_date, true)
                    .setGone(R.id.tv_masterFollow, false)
                    .setGone(R.id.vip_iv, !TextUtils.equals(user_info.getVip_status(), "0"));
        }
    }
}
