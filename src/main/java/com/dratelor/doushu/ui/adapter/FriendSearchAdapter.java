/*
 * Binds user search results for manager assignment: avatar, nickname, signature, gender and level
 * icons, and three badges. A button's text offers to grant or revoke manager status.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.SearchUser;
import com.dratelor.doushu.ui.adapter.base.BaseAppQuickAdapter;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.LiveUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索用户并设置管理员的适配器
 */
public class FriendSearchAdapter extends BaseAppQuickAdapter<SearchUser.DataBean, BaseViewHolder> {
    public FriendSearchAdapter(List<SearchUser.DataBean> list) {
        super(R.layout.adapter_search_user_manager, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUser.DataBean o) {
        ImageView voiceChatAvatarIv = helper.getView(R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, o.getAvatar(), voiceChatAvatarIv);
        // Identity "1" gives the cancel-manager text and anything else gives set-manager. Each
        // badge shows only when its field is exactly "1", so null hides it. The level is turned
        // into a string before the icon lookup.
        helper.setText(R.id.username, o.getNickname())
                .setText(R.id.tv_masterManager, TextUtils.equals(o.getIdentity(), "1") ?
                        mContext.getString(R.string.cancel_manger) : mContext.getString(R.string.set_manager))
                .setText(R.id.tv_content, o.getSign())
                .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(o.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes("" + o.getLevel()))
                .setGone(R.id.vip_iv, TextUtils.equals("1", o.getVip_status()))
                .setGone(R.id.verify_iv, TextUtils.equals("1", o.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", o.getIs_creation()));

        // Taps on the manager button reach the adapter's child-click listener, which can check the
        // item's identity to choose the action.
        helper.addOnClickListener(R.id.tv_masterManager);
    }
}
