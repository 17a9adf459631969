/*
 * Renders chat messages for a voice live room and filters them by chatType. With "all", every
 * message is shown. With any other value, only messages whose getChatType matches are shown; the
 * rest stay in the list as collapsed rows with no visible content and no bottom margin. Shown rows
 * get an avatar when one exists and a background chosen by level and VIP flag.
 */
package com.dratelor.doushu.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.websocket.ChatBean;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoiceChatListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    /**
     * Filter value; "all" disables filtering, and any other string is compared with each item's
     * getChatType.
     */
    private String chatType = "all";

    public VoiceChatListAdapter(List<ChatBean> data) {
        super(R.layout.item_voice_live_chat, data);

    }

    /**
     * Filtering happens during binding, so every row is redrawn to apply the new type.
     */
    public void setChatType(String type) {
        this.chatType = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        // The builder comes from the item itself, and each bind adds a 13 dp size span over its
        // whole text; true means the size is in dip.
        SpannableStringBuilder builder = item.getSendChatMsg();
        builder.setSpan(new AbsoluteSizeSpan(13, true), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Fresh params on each bind, so the bottom margin set for one message does not carry over
        // to a recycled row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        helper.getView(R.id.ll_chatBg).setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(3));
        TLog.log("onStringAvailable string:===> chatType:" + chatType + ",item chatType:" + item.getChatType());
        // In this adapter setGone(id, true) makes a view visible and setGone(id, false) hides it.
        if (TextUtils.equals(chatType, "all")) {
            // 全部消息显示 都处理
            if (!TextUtils.isEmpty(item.getAvatar())) {
                // 有头像才显示
                helper.setGone(R.id.iv_head, true);
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
            } else {
                helper.setGone(R.id.iv_head, false);
            }
            // Level 50 with isVip 0 gets the dark rounded background; level 51, or any level with
            // isVip equal to 1, gets the other background.
            if (item.getLevel() <= 50 && item.getIsVip() != 1) {
                // 50级及以下且没开通VIP
                helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
            } else {
                helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
            }

            helper.setText(R.id.tv_chat_2, builder);
            helper.setGone(R.id.ll_chatBg, true);
            // This runs after the avatar check, so the head is shown only when there is an
            // avatar and getChatMsg is non-null.
            if (item.getChatMsg() != null && !TextUtils.isEmpty(item.getAvatar())) {
                helper.setGone(R.id.iv_head, true);
            } else {
                helper.setGone(R.id.iv_head, false);
            }
            params.bottomMargin = SizeUtils.dp2px(5);
            helper.itemView.setLayoutParams(params);

        } else if (TextUtils.equals(chatType, item.getChatType())) {
            // 只显示当前类型的消息
            if (!TextUtils.isEmpty(item.getAvatar())) {
                // 有头像才显示
                helper.setGone(R.id.iv_head, true);
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
            } else {
                helper.setGone(R.id.iv_head, false);
            }
            if (item.getLevel() <= 50 && item.getIsVip() != 1) {
                // 50级及以下且没开通VIP
                helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
            } else {
                helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
            }

            helper.setText(R.id.tv_chat_2, builder);
            helper.setGone(R.id.ll_chatBg, true);
            // Same avatar rule as in the "all" branch: the avatar is shown only with a non-null
            // chat message and a non-empty avatar URL.
            if (item.getChatMsg() != null && !TextUtils.isEmpty(item.getAvatar())) {
                helper.setGone(R.id.iv_head, true);
            } else {
                helper.setGone(R.id.iv_head, false);
            }
            params.bottomMargin = SizeUtils.dp2px(5);
            helper.itemView.setLayoutParams(params);
        } else {
            // 类型不符的消息隐藏
            helper.setGone(R.id.iv_head, false);
            helper.setGone(R.id.ll_chatBg, false);

            params.bottomMargin = SizeUtils.dp2px(0);
            helper.itemView.setLayoutParams(params);
        }
    }
}
