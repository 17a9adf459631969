// Stand-in for RongCloud IMLib's RongIMClient (not served): a small working IM client that talks to
// the server replacement over a WebSocket and keeps conversations, messages and unread counts in
// memory.
//
// Connection: connect(token, callback) opens ws://<host>:<port>/im?token=<token>, where
// http://<host>:<port>/ is the Java system property "doushu.server". Frames are JSON text:
//   server -> client, once the token is accepted:
//     {"type":"connected","userId":"<the token's user id>"}        -> ConnectCallback.onSuccess(userId)
//   a bad token: the handshake refused with HTTP 401 or 403, or the socket closed with code 4001
//     before "connected"                                            -> ConnectCallback.onTokenIncorrect()
//   any other failure or close before "connected"                  -> ConnectCallback.onError(RC_NET_UNAVAILABLE)
//   client -> server, a message to another user:
//     {"type":"im","to":"<userId>","from":"<own userId>","objectName":"RC:TxtMsg",
//      "content":{...},"sentTime":<ms>}
//   server -> the receiver (the same frame; the server sets "from" to the sender of the token,
//     keeps the rest, and may fill content.user when the sender attached none):
//     {"type":"im","to":"<userId>","from":"<userId>","objectName":"RC:TxtMsg",
//      "content":{...},"sentTime":<ms>}
// objectName / content: "RC:TxtMsg" {"content","extra"}, "RC:ImgMsg" {"imageUri","content"},
// "RC:GIFMsg" {"remoteUrl","width","height"}, "RC:VcMsg" {"content","duration"},
// "RC:LBSMsg" {"latitude","longitude","poi"}; each may carry "user":{"id","name","portrait"}.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "channel invalid"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_NOT_AUTHRORIZED(31004, "token incorrect");

        private final int mCode;
        private final String mMessage;

        ErrorCode(int code, String message) {
            mCode = code;
            mMessage = message;
        }

        public int getValue() {
            return mCode;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static RongIMClient sInstance;
    private static Context sContext;
    private static OnReceiveMessageListener sReceiveMessageListener;
    private static final List<OnReceiveMessageListener> sExtraListeners = new CopyOnWriteArrayList<>();

    private Handler mMainHandler;
    private OkHttpClient mHttpClient;
    private WebSocket mWebSocket;
    private String mUserId;
    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;
    private int mNextMessageId = 1;
    private String mReadingKey;
    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> mMessages = new LinkedHashMap<>();

    private RongIMClient() {
    }

    public static synchronized RongIMClient getInstance() {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
        return sInstance;
    }

    public static void init(Context context, String appKey) {
        sContext = context.getApplicationContext();
        getInstance();
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    /** Further listeners (the conversation screen); the app's own one stays set. */
    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sExtraListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sExtraListeners.remove(listener);
    }

    public static RongIMClient connect(String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        client.open(token, callback);
        return client;
    }

    private void open(String token, final ConnectCallback callback) {
        String base = System.getProperty("doushu.server");
        if (base == null || token == null) {
            post(callback, null, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        closeSocket();
        String url = base.replaceFirst("^http", "ws");
        if (!url.endsWith("/")) {
            url += "/";
        }
        try {
            url += "im?token=" + URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient();
        }
        WebSocket socket = mHttpClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            private boolean mAnswered;

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    String type = frame.optString("type");
                    if ("connected".equals(type)) {
                        String userId = frame.optString("userId");
                        synchronized (RongIMClient.this) {
                            mUserId = userId;
                        }
                        mAnswered = true;
                        post(callback, userId, null);
                    } else if ("im".equals(type)) {
                        receive(frame);
                    }
                } catch (JSONException e) {
                    // not a frame of ours: ignored
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
                dropSocket(webSocket);
                if (!mAnswered) {
                    mAnswered = true;
                    if (code == 4001) {
                        tokenIncorrect(callback);
                    } else {
                        post(callback, null, ErrorCode.RC_NET_UNAVAILABLE);
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                dropSocket(webSocket);
                if (mAnswered) {
                    return;
                }
                mAnswered = true;
                if (response != null && (response.code() == 401 || response.code() == 403)) {
                    tokenIncorrect(callback);
                } else {
                    post(callback, null, ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
        synchronized (this) {
            mWebSocket = socket;
        }
    }

    private void tokenIncorrect(final ConnectCallback callback) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    private synchronized void dropSocket(WebSocket webSocket) {
        if (mWebSocket == webSocket) {
            mWebSocket = null;
        }
    }

    private synchronized void closeSocket() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, "bye");
            mWebSocket = null;
        }
    }

    /** Disconnects and forgets the signed-in user and its conversations. */
    public void logout() {
        closeSocket();
        synchronized (this) {
            mUserId = null;
            mCurrentUserInfo = null;
            mConversations.clear();
            mMessages.clear();
        }
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    public void sendMessage(Message message, String pushContent, String pushData, ResultCallback<Message> callback) {
        MessageContent content = message.getContent();
        String objectName = objectNameOf(content);
        WebSocket socket;
        synchronized (this) {
            socket = mWebSocket;
            if (mMessageAttachedUserInfo && content.getUserInfo() == null && mUserId != null) {
                content.setUserInfo(mCurrentUserInfo != null ? mCurrentUserInfo : new UserInfo(mUserId, null, null));
            }
        }
        if (socket == null || objectName == null) {
            post(callback, null, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        long now = System.currentTimeMillis();
        JSONObject frame = new JSONObject();
        try {
            frame.put("type", "im");
            frame.put("to", message.getTargetId());
            frame.put("from", mUserId);
            frame.put("objectName", objectName);
            frame.put("content", new JSONObject(new String(content.encode(), StandardCharsets.UTF_8)));
            frame.put("sentTime", now);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (!socket.send(frame.toString())) {
            post(callback, null, ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        if (message.getConversationType() == null) {
            message.setConversationType(Conversation.ConversationType.PRIVATE);
        }
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(mUserId);
        message.setObjectName(objectName);
        message.setSentTime(now);
        message.setReceivedTime(now);
        store(message, false);
        post(callback, message, null);
    }

    private void receive(JSONObject frame) {
        String objectName = frame.optString("objectName");
        JSONObject body = frame.optJSONObject("content");
        MessageContent content = decode(objectName, body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8));
        if (content == null) {
            return;
        }
        String from = frame.optString("from");
        Message message = Message.obtain(from, Conversation.ConversationType.PRIVATE, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(from);
        message.setObjectName(objectName);
        message.setSentTime(frame.optLong("sentTime", System.currentTimeMillis()));
        message.setReceivedTime(System.currentTimeMillis());
        boolean unread;
        synchronized (this) {
            unread = !key(message.getConversationType(), from).equals(mReadingKey);
        }
        store(message, unread);
        if (sReceiveMessageListener != null) {
            sReceiveMessageListener.onReceived(message, 0);
        }
        for (OnReceiveMessageListener listener : sExtraListeners) {
            listener.onReceived(message, 0);
        }
    }

    private synchronized void store(Message message, boolean unread) {
        message.setMessageId(mNextMessageId++);
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = mConversations.get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(message.getConversationType());
            conversation.setTargetId(message.getTargetId());
            mConversations.put(key, conversation);
            mMessages.put(key, new ArrayList<Message>());
        }
        mMessages.get(key).add(message);
        if (message.getSentTime() >= conversation.getSentTime()) {
            conversation.setLatestMessage(message.getContent());
            conversation.setLatestMessageId(message.getMessageId());
            conversation.setObjectName(message.getObjectName());
            conversation.setSenderUserId(message.getSenderUserId());
            conversation.setSentTime(message.getSentTime());
            conversation.setReceivedTime(message.getReceivedTime());
        }
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>(mConversations.values());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        post(callback, list, null);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            List<Message> all = mMessages.get(key(type, targetId));
            if (all != null) {
                list.addAll(all.subList(Math.max(0, all.size() - count), all.size()));
            }
        }
        post(callback, list, null);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Conversation conversation = mConversations.get(key(type, targetId));
        return conversation == null ? 0 : conversation.getUnreadMessageCount();
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (this) {
            for (Conversation conversation : mConversations.values()) {
                total += conversation.getUnreadMessageCount();
            }
        }
        post(callback, total, null);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Conversation conversation = mConversations.get(key(type, targetId));
            found = conversation != null;
            if (found) {
                conversation.setUnreadMessageCount(0);
            }
        }
        post(callback, found, null);
    }

    /** Marks the conversation shown on screen (its messages arrive read), or none with null. */
    public synchronized void setReadingConversation(Conversation.ConversationType type, String targetId) {
        mReadingKey = targetId == null ? null : key(type, targetId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.PRIVATE : type).getValue() + ":" + targetId;
    }

    private static String objectNameOf(MessageContent content) {
        if (content instanceof TextMessage) {
            return "RC:TxtMsg";
        } else if (content instanceof ImageMessage) {
            return "RC:ImgMsg";
        } else if (content instanceof GIFMessage) {
            return "RC:GIFMsg";
        } else if (content instanceof VoiceMessage) {
            return "RC:VcMsg";
        } else if (content instanceof LocationMessage) {
            return "RC:LBSMsg";
        }
        return null;
    }

    private static MessageContent decode(String objectName, byte[] data) {
        if ("RC:TxtMsg".equals(objectName)) {
            return new TextMessage(data);
        } else if ("RC:ImgMsg".equals(objectName)) {
            return new ImageMessage(data);
        } else if ("RC:GIFMsg".equals(objectName)) {
            return new GIFMessage(data);
        } else if ("RC:VcMsg".equals(objectName)) {
            return new VoiceMessage(data);
        } else if ("RC:LBSMsg".equals(objectName)) {
            return new LocationMessage(data);
        }
        return null;
    }

    private synchronized Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    /** Callbacks run on the main thread, as the SDK's do. */
    private <T> void post(final ResultCallback<T> callback, final T result, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
