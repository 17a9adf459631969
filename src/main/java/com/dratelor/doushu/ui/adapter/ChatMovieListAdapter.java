/*
 * Renders movie-room chat messages in item_movie_live_chat rows as plain text, with no HTML
 * handling. Each row also gets an avatar and a bubble background chosen by the sender's level or
 * VIP state.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.websocket.ChatBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatMovieListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {
    /**
     * Hides the base adapter's mContext, so avatars load with the constructor's context.
     */
    private Context mContext;

    public ChatMovieListAdapter(Context context, List<ChatBean> data) {
        super(R.layout.item_movie_live_chat, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatBean item) {
        holder.setText(R.id.tv_chat_2, item.getSendChatMsg());
        if (!TextUtils.isEmpty(item.getAvatar())) {
            holder.setGone(R.id.iv_head, true);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView)holder.getView(R.id.iv_head));
        } else {
            holder.setGone(R.id.iv_head, false);
        }

        // Senders above level 50, or with isVip 1, get the highlighted bubble; everyone else gets
        // the dark rounded one.
        if (item.getLevel() > 50 || item.getIsVip() == 1) {
            holder.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
        } else {
            holder.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
        }

        // This runs after the avatar check, so the avatar shows only when there is one and
        // chatMsg is non-null.
        if (item.getChatMsg() != null && !TextUtils.isEmpty(item.getAvatar())) {
            holder.setGone(R.id.iv_head, true);
        } else {
            holder.setGone(R.id.iv_head, false);
        }
        // New layout params on every bind set the row to the full parent width and the height of
        // its content, whatever params it had before.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
