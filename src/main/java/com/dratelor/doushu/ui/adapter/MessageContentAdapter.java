package com.dratelor.doushu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.response.RongcloudUserInfo;
import com.dratelor.doushu.listener.TOnItemClickListener;
import com.dratelor.doushu.ui.adapter.base.BaseDelegateAdapter;
import com.dratelor.doushu.ui.adapter.holder.MainViewHolder;
import com.dratelor.doushu.utils.GlideUtil;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;

/**
 * A vlayout section listing chat conversations. Each row shows the other party's avatar and name,
 * an unread badge and a preview of the last message.
 */
public class MessageContentAdapter extends BaseDelegateAdapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<UIConversation> list;
    private TOnItemClickListener<UIConversation> onItemClickListener;

    public void setOnItemClickListener(TOnItemClickListener<UIConversation> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MessageContentAdapter(Context context, LayoutHelper layoutHelper, List<UIConversation> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the XML root layout params are dropped.
        // onBindViewHolder sets them explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            UIConversation info = list.get(position);
            MessageContent messageContent = info.getMessageContent();
            if (messageContent.getUserInfo() != null) {
                if (TextUtils.equals(messageContent.getUserInfo().getUserId(), MyApplication.getInstance().getUserId_2())) {
                    // The last message is our own, so load the other party's profile instead
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("user_id", info.getConversationTargetId());
                    // The profile request is made on every bind of such a row. Its result is
                    // written straight into holder h.
                    AppApiService.getInstance().getUser(map,
                            new NetObserver<RongcloudUserInfo>(mContext, false) {
                                @Override
                                public void disposable(Disposable d) {
                                    // Registered with the adapter's composite disposable so this
                                    // request can be disposed together with the adapter's others.
                                    MessageContentAdapter.this.addCompositeDisposable(d);
                                }

                                @Override
                                public void onSuccess(RongcloudUserInfo model) {
                                    // Only the first entry of the response is used, and only when
                                    // its user_id is non-empty. The name and portrait are stored
                                    // on the message's user info before the row is updated.
                                    if (!TextUtils.isEmpty(model.getData().get(0).getUser_id())) {
                                        info.getMessageContent().getUserInfo().setName(model.getData().get(0).getNickname());
                                        info.getMessageContent().getUserInfo().setPortraitUri(Uri.parse(model.getData().get(0).getAvatar()));
                                        GlideUtil.getInstance().loadRound(MessageContentAdapter.this.mContext, model.getData().get(0).getAvatar(), h.msgIcon);
                                        h.textTitle.setText(model.getData().get(0).getNickname());
                                    }
                                }

                                // On error, the row's title and icon are left as they are.
                                @Override
                                public void onError(int code, String msg) {
                                }
                            });
                } else {
                    GlideUtil.getInstance().loadRound(mContext, messageContent.getUserInfo().getPortraitUri(), h.msgIcon);
                    h.textTitle.setText(messageContent.getUserInfo().getName());
                }

            }
            // A zero count hides the badge. Any other count is shown as its decimal text.
            if (info.getUnReadMessageCount() == 0) {
                h.tvUnread.setVisibility(View.GONE);
            } else {
                h.tvUnread.setText(info.getUnReadMessageCount() + "");
                h.tvUnread.setVisibility(View.VISIBLE);
            }
            // Text messages preview their content. Images and GIFs show "[图片]", locations "[位置]",
            // and voice or other media "[语音]". For any other type, textDesc is not set here.
            if (messageContent instanceof TextMessage) {
                h.textDesc.setText(((TextMessage) messageContent).getContent());

            } else if (messageContent instanceof ImageMessage | messageContent instanceof GIFMessage) {
                h.textDesc.setText("[图片]");

            } else if (messageContent instanceof LocationMessage) {
                h.textDesc.setText("[位置]");

            } else if (messageContent instanceof VoiceMessage) {
                h.textDesc.setText("[语音]");

            } else if (messageContent instanceof MediaMessageContent) {
                h.textDesc.setText("[语音]");
            }

            holder.itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still takes effect.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, info);
                }
            });
            // Row height is fixed at 68dp, converted to pixels for the device density. For
            // example, that is 204px at 3x density.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(68)));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Each section adapter returns its own constant view type: top 1, space 2, conversations 4.
     */
    public int getItemViewType(int position) {
        return 4;
    }

    public UIConversation getItem(int position) {
        return list == null ? null : list.get(position);
    }

    /**
     * Searches from the end and returns the last index whose conversation type matches, or -1.
     * With a null list the count is 0, so the null from getItem is never dereferenced.
     */
    public int findGatheredItem(Conversation.ConversationType type) {
        for (int i = getItemCount() - 1; i >= 0; i--) {

            if (getItem(i).getConversationType().equals(type)) {
                return i;
            }
        }

        return -1;

    }

    /**
     * Returns the last index matching both type and target id, or -1. A null targetId argument
     * never matches.
     */
    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (getItem(i).getConversationType().equals(type) && getItem(i).getConversationTargetId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder extends MainViewHolder {
        @BindView(R.id.msg_icon)
        ImageView msgIcon;
        @BindView(R.id.tv_unread)
        TextView tvUnread;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_desc)
        TextView textDesc;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
