/*
 * Renders live-room chat messages in item_live_chat rows. convert shows the HTML form of a message
 * when there is one, parsed by setTextViewHTML with links rewired by makeLinkClickable; otherwise
 * it shows the plain text. Each row also gets an avatar when one exists and a highlighted bubble
 * for high-level or VIP senders.
 */
package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.utils.GlideUtil;
import com.dratelor.doushu.websocket.ChatBean;
import com.dratelor.doushu.widget.CustomTagHandler;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {
    /**
     * This field hides the base adapter's mContext, so avatar loading and link jumps use the
     * context passed to the constructor.
     */
    private Context mContext;

    public ChatListAdapter(Context context, List<ChatBean> data) {
        super(R.layout.item_live_chat, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatBean item) {
        if(!TextUtils.isEmpty(item.getMsgHtml())){
            setTextViewHTML((TextView) holder.getView(R.id.tv_chat_2),item.getMsgHtml());
        }else{
            holder.setText(R.id.tv_chat_2, item.getSendChatMsg());
        }
        if (!TextUtils.isEmpty(item.getAvatar())) {
            holder.setGone(R.id.iv_head, true);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView)holder.getView(R.id.iv_head));
        } else {
            holder.setGone(R.id.iv_head, false);
        }

        // A level 51 sender, or any VIP sender (isVip 1), gets icon_chst_item_bg; a level 50
        // sender with isVip 0 gets the plain dark bubble.
        if (item.getLevel() > 50 || item.getIsVip() == 1) {
            holder.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
        } else {
            holder.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
        }
        // Padding is set again after the background because a background drawable with its own
        // padding replaces the view's padding. The values are 6dp on the sides, 2dp on top and 3dp
        // at the bottom.
        holder.getView(R.id.ll_chatBg).setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(3));
    }

    private void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html,null,new CustomTagHandler(Utils.getApp(), text.getTextColors()));
        // The parsed text is copied into a SpannableStringBuilder so its spans can be swapped.
        // LinkMovementMethod, set below, is what lets the TextView pass taps to clickable spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0,sequence.length(),URLSpan.class);
        for(URLSpan span:urlSpans){
            makeLinkClickable(spannableStringBuilder, span);
        }
        text.setText(spannableStringBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void makeLinkClickable(SpannableStringBuilder builder, final URLSpan span) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // URLs that contain app_open=browser are opened with an ACTION_VIEW intent, and
                // the system picks the app. All other URLs go to JsToJumpUtil with mContext.
                if(span.getURL().contains("app_open=browser")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(span.getURL()));
                    ActivityUtils.startActivity(intent);
                }else{
                    JsToJumpUtil.getInstance().JsTo(span.getURL(),mContext,"",false);
                }
            }
        };
        // The new span takes the exact start, end and flags of the URLSpan. The URLSpan is then
        // removed so a tap runs only this handler.
        builder.setSpan(click, start, end, flags);
        builder.removeSpan(span);
    }
}
