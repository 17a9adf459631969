// Stand-in for RongCloud IMKit's private conversation screen (not served): shows a conversation's
// messages and sends text messages through io.rong.imlib.RongIMClient. Built in code, no resources.
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationActivity extends Activity {
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mTargetId;
    private LinearLayout mMessageList;
    private ScrollView mScrollView;
    private EditText mInput;

    private final RongIMClient.OnReceiveMessageListener mReceiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(final Message message, int left) {
            if (TextUtils.equals(message.getTargetId(), mTargetId)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addMessage(message);
                    }
                });
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(TextUtils.isEmpty(title) ? mTargetId : title);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView);

        mScrollView = new ScrollView(this);
        mMessageList = new LinearLayout(this);
        mMessageList.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mMessageList);
        root.addView(mScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        mInput = new EditText(this);
        mInput.setHint("输入消息");
        inputRow.addView(mInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        RongIMClient.addOnReceiveMessageListener(mReceiveListener);
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, mTargetId, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message message : messages) {
                            addMessage(message);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIMClient.getInstance().setReadingConversation(Conversation.ConversationType.PRIVATE, mTargetId);
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, mTargetId, null);
    }

    @Override
    protected void onPause() {
        RongIMClient.getInstance().setReadingConversation(null, null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        RongIMClient.removeOnReceiveMessageListener(mReceiveListener);
        super.onDestroy();
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Message message = Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message sent) {
                mInput.setText("");
                addMessage(sent);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(ConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addMessage(Message message) {
        TextView row = new TextView(this);
        boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
        row.setText((mine ? "我: " : "") + preview(message.getContent()));
        row.setPadding(24, 12, 24, 12);
        mMessageList.addView(row);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private static String preview(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage || content instanceof GIFMessage) {
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            return "[位置]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return "";
    }
}
