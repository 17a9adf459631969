// Stand-in for RongCloud IMKit's UIConversation (not served): one row of a conversation list.
package io.rong.imkit.model;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private Conversation.ConversationType mConversationType;
    private String mConversationTargetId;
    private MessageContent mMessageContent;
    private int mUnReadMessageCount;
    private long mUIConversationTime;

    public static UIConversation obtain(Context context, Conversation conversation, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.mConversationType = conversation.getConversationType();
        ui.mConversationTargetId = conversation.getTargetId();
        ui.mMessageContent = conversation.getLatestMessage();
        ui.mUnReadMessageCount = conversation.getUnreadMessageCount();
        ui.mUIConversationTime = conversation.getSentTime();
        return ui;
    }

    public static UIConversation obtain(Context context, Message message, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.mConversationType = message.getConversationType();
        ui.mConversationTargetId = message.getTargetId();
        ui.updateConversation(message, gathered);
        return ui;
    }

    /** Takes a newer message as the row's latest one and rereads the conversation's unread count. */
    public void updateConversation(Message message, boolean gathered) {
        mMessageContent = message.getContent();
        mUIConversationTime = message.getSentTime();
        mUnReadMessageCount = RongIMClient.getInstance().getUnreadCount(mConversationType, mConversationTargetId);
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getConversationTargetId() {
        return mConversationTargetId;
    }

    public MessageContent getMessageContent() {
        return mMessageContent;
    }

    public int getUnReadMessageCount() {
        return mUnReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        mUnReadMessageCount = count;
    }

    public long getUIConversationTime() {
        return mUIConversationTime;
    }
}
