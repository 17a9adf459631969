// Stand-in for RongCloud IMLib's Conversation (not served): one conversation with its latest
// message and unread count, as kept by io.rong.imlib.RongIMClient.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6);

        private final int mValue;

        ConversationType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    private ConversationType mConversationType;
    private String mTargetId;
    private int mUnreadMessageCount;
    private MessageContent mLatestMessage;
    private int mLatestMessageId;
    private String mObjectName;
    private String mSenderUserId;
    private long mSentTime;
    private long mReceivedTime;

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        mConversationType = conversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        mLatestMessage = latestMessage;
    }

    public void setLatestMessageId(int latestMessageId) {
        mLatestMessageId = latestMessageId;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public void setObjectName(String objectName) {
        mObjectName = objectName;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    public long getReceivedTime() {
        return mReceivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        mReceivedTime = receivedTime;
    }
}
