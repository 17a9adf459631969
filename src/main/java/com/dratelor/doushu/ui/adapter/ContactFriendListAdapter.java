/*
 * Binds each fan or contact into a row with a round avatar, nickname and signature, plus a message
 * button whose visibility follows a chat switch kept in the "init" preferences.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.entity.response.FansResponse;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ContactFriendListAdapter extends BaseQuickAdapter<FansResponse, BaseViewHolder> {
    public ContactFriendListAdapter() {
        super(R.layout.adapter_contactfriendlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse o) {
        ImageView voiceChatAvatarIv = helper.getView( R.id.avatar);
        GlideUtil.getInstance().loadRound(mContext, o.getAvatar(), voiceChatAvatarIv);
        helper.setText(R.id.nickname, o.getNickname())
                .setText(R.id.sign, o.getSign());

        // Taps on the message button go to the adapter's child-click listener. The listener is
        // registered on every bind, even when the button ends up hidden.
        helper.addOnClickListener(R.id.ib_msg);
        // "enable_chat" defaults to "0" when nothing is stored, so the button stays hidden unless
        // the preference holds some other value. setGone(false) hides the button and setGone(true)
        // shows it.
        if (TextUtils.equals(SPUtils.getInstance("init").getString("enable_chat", "0"), "0")) {
            helper.setGone(R.id.ib_msg, false);
        } else {
            helper.setGone(R.id.ib_msg, true);

        }
    }
}
