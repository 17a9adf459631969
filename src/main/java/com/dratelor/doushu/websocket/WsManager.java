/*
 * Keeps one process-wide WebSocket connection to the chat server set in AppConfig, decodes each
 * incoming text frame from hex to UTF-8 and passes it to a single MessageListener, and keeps the
 * link alive. init must run first, on a thread with a Looper: it creates the Handler and the
 * reconnect and heartbeat Runnables, then starts the first connect. onConnect, reconnect, the
 * heartbeat task and disconnect share mStatus, webSocket, both counters and
 * WebSocketUtils.chatSocket, and they use the Handler to schedule their work. A failed connect
 * goes to reconnect, which waits longer after the third attempt. The one-second heartbeat sends
 * keep-alive frames while the socket is open and starts new connects when it is not.
 */
package com.dratelor.doushu.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.doushu.utils.WebSocketUtils;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.star.baselibrary.util.AppConfig;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function WebSocket管理类
 */
public class WsManager {

    private final  String    TAG                        = this.getClass().getSimpleName();
    private static final int CONNECT_TIMEOUT            = 5000;
    private static final int FRAME_QUEUE_SIZE           = 5;
    private static final int REQUEST_TIMEOUT            = 1000 * 10;

    /**
     * Set to CONNECTING before each attempt and to CONNECT_SUCCESS or CONNECT_FAIL by the connect
     * callback. reconnect and the heartbeat read it so they don't queue a second attempt while one
     * is pending.
     */
    private WsStatus        mStatus;

    public WsStatus getStatus() {
        return mStatus;
    }

    public void setStatus(WsStatus status) {
        mStatus = status;
    }


    /**
     * Receives the decoded server frames, and also a greeting JSON built locally once per
     * successful connect.
     */
    public interface MessageListener {
        void onMessage(String text);
    }

    private MessageListener messageListener;
    private Handler         handler                    = null;
    private WebSocket       webSocket                  = null;
    private Runnable        mReconnectTask;
    /**
     * Counts attempts since the last success, cancelConnect or offline check. It drives the
     * backoff in reconnect, and from 10 onward the stored task is no longer posted.
     */
    private int             mReconnectCount            = 0;
    private long            minInterval                = 3000;// 重连最小时间
    private long            maxInterval                = 60000;// 重连最大时间
    /**
     * Counts every heartbeat tick since the last cancelHeartbeat, not only failures. It sets both
     * the send period and the reconnect threshold.
     */
    private int             mHeartBeatFailCount        = 0;// 心跳失败次数
    private static final    long HEARTBEAT_INTERVAL    = 1000;// 心跳间隔

    //静态内部类单例
    private WsManager() {
    }

    /**
     * The holder class is initialised on the first call, so the JVM's class-initialisation rules
     * create the single instance lazily and only once.
     */
    public static WsManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private final static WsManager instance = new WsManager();
    }

    /*提供初始化方法*/
    public void init(MessageListener listener) {
        messageListener = listener;
        // new Handler() binds to the calling thread's Looper, so every posted reconnect and
        // heartbeat runs on that thread.
        handler = new Handler();
        mReconnectTask = new Runnable() {
            public void run() {
                onConnect();
            }
        };
        // 心跳
        heartbeatTask = new Runnable() {
            @Override
            public void run() {
                mHeartBeatFailCount++;
                if (webSocket != null && webSocket.isOpen()) {
                    // Ticks come every HEARTBEAT_INTERVAL (1000 ms), so sending on every fifteenth
                    // tick gives one frame about every 15 seconds while the socket stays open.
                    if (mHeartBeatFailCount % 15 == 0) {
                        webSocket.send(jsonToString("Live", "heart", MyApplication.getInstance().getUserId_2(), null));
                    }
                } else {
                    // While the socket is missing or closed, every tick after the third starts
                    // another connect attempt unless one is already in progress.
                    if (mHeartBeatFailCount > 3 && getStatus() != WsStatus.CONNECTING) {
                        onConnect();
                    }
                }
                // The task reposts itself. It stops once cancelHeartbeat removes it or disconnect
                // nulls handler.
                if (null != handler) {
                    //循环定时执行自己，与Timer的原理异曲同工
                    handler.postDelayed(this, HEARTBEAT_INTERVAL);
                }

            }
        };
        onConnect();
    }

    //解析 ByteBuffer
    public static String getString(ByteBuffer buffer) {
        // Decodes the buffer's remaining bytes as UTF-8. Malformed input makes the decoder throw,
        // and the method then returns the literal "error" rather than a partial string.
        try {
            Charset charset = null;
            CharsetDecoder decoder = null;
            CharBuffer charBuffer = null;
            try {
                charset = Charset.forName("UTF-8");
                decoder = charset.newDecoder();
                // 只读副本解码，不移动原buffer的位置
                charBuffer = decoder.decode(buffer.asReadOnlyBuffer());
                return charBuffer.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return "error";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "error";
        }
    }

    /**
     * Turns server hex back into UTF-8 text. Spaces are removed and each pair of digits becomes
     * one byte, e.g. "41 42" → "4142" → 0x41 0x42 → "AB". The length/2 sizing drops an odd
     * trailing digit, and a pair that fails to parse leaves its byte 0. Null or empty input
     * returns null, which the string callback skips.
     */
    private String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        s = s.replace(" ", "");
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, s keeps the space-stripped hex string and that is what gets
            // returned.
            s = new String(baKeyword, "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    //转 16进制
    private String strTo16(String s) {
        // Each byte of s, in the platform default charset, becomes two uppercase hex digits with
        // the high nibble first, e.g. "A" (0x41) → "41". Masking with 0xF0 and 0x0F keeps negative
        // bytes inside the table's index range.
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = s.getBytes();
        for (int i = 0; i < bs.length; i++) {
            sb.append(chars[(bs[i] & 0xF0) >> 4]);
            sb.append(chars[bs[i] & 0x0F]);
        }
        return sb.toString().trim();
    }

    /*连接*/
    private void onConnect() {

        // chatSocket is cleared before the attempt and set again only on success, so
        // WebSocketUtils holds null while no connected socket exists.
        WebSocketUtils.chatSocket = null;// 聊天socket连接null
        setStatus(WsStatus.CONNECTING);
        String chatServerIp = AppConfig.chat_server;
        String chatServerPort = AppConfig.chat_server_port;
        String url = chatServerIp + ":" + chatServerPort;

        // On error, the status becomes CONNECT_FAIL and reconnect decides whether and when to
        // retry. On success, the attempt count resets and the heartbeat restarts, and the listener
        // gets the local greeting before any server frame.
        AsyncHttpClient.getDefaultInstance().websocket(url, chatServerPort, (ex, webSocket) -> {
            if (ex != null) {
                ex.printStackTrace();
                System.out.println("onDataAvailable: 聊天断开了");
                setStatus(WsStatus.CONNECT_FAIL);
                reconnect();
                return;
            }
            // The lambda parameter shadows the field, hence the qualified name. A socket still
            // held from an earlier connect is closed first (no close callback is set on it).
            if (WsManager.this.webSocket != null && WsManager.this.webSocket != webSocket) {
                WsManager.this.webSocket.close();
            }
            WsManager.this.webSocket = webSocket;
            WebSocketUtils.chatSocket = webSocket;
            setStatus(WsStatus.CONNECT_SUCCESS);
            mReconnectCount = 0;
            startHeartbeat();
            if (messageListener != null) {
                messageListener.onMessage("{\"type\":\"hi\",\"data\":{\"msg\":\"Please Send certification within 30 seconds ~\"}}");
            }
            //收到消息
            webSocket.setStringCallback(s -> {
                // Every text frame is treated as hex-encoded UTF-8. A frame that decodes to null
                // (an empty frame) never reaches the listener.
                s = hexStringToString(s);
                TLog.log("onStringAvailable" + " string:===> " + s);
                if (s != null) {
                    if (messageListener != null) {
                        messageListener.onMessage(s);
                    }
                }
            });

        });
    }

    /**
     * Schedules the next onConnect through the Handler with backoff. Attempts 1–3 wait
     * minInterval, and later ones wait minInterval × (count − 2), capped at maxInterval; e.g. the
     * 4th waits 6000 ms and the 9th 21000 ms. With no network it only resets the counter, so the
     * next attempt starts again at the shortest delay.
     */
    public void reconnect() {
        if (!isNetConnect()) {
            mReconnectCount = 0;
            TLog.log("重连失败网络不可用");
            return;
        }
        /**
         * 只要是调用此方法就将WebSocketUtils.chatSocket置null
         */
        if (WebSocketUtils.chatSocket != null) {
            WebSocketUtils.chatSocket = null;//聊天socket连接null
        }
        // Schedules nothing while the socket is open or an attempt is
        // already marked CONNECTING.
        if ((webSocket == null || !webSocket.isOpen()) && getStatus() != WsStatus.CONNECTING) {
            this.mReconnectCount++;
            // Marking CONNECTING here stops the heartbeat and further reconnect calls from
            // queueing another attempt. The heartbeat is then cancelled, with its tick count reset
            // to 0, until a connect succeeds and restarts it.
            setStatus(WsStatus.CONNECTING);
            //重连
            cancelHeartbeat();
            // 超过3次后重连间隔随次数递增，不超过最大间隔
            long time = minInterval;
            if (mReconnectCount > 3) {
                time = minInterval * (mReconnectCount - 2);
                if (time > maxInterval) {
                    time = maxInterval;
                }
            }
            TLog.log("准备开始第" + this.mReconnectCount + "次重连" + ",重连间隔 -- " + "url:");
            if (null != mReconnectTask && null != handler && mReconnectCount < 10) {//重连十次
                handler.postDelayed(mReconnectTask, time);
                return;
            }

            // Reached when the count has hit 10 or handler or the stored task is null. A new task
            // is created only when the stored one is null, and it is posted only if a handler
            // exists.
            if (mReconnectTask == null) {
                mReconnectTask = new Runnable() {
                    public void run() {
                        onConnect();
                    }
                };
                if (null != handler) {
                    handler.postDelayed(mReconnectTask, time);
                }
            }
            TLog.log("准备开始第%d次重连,重连间隔mReconnectTask == null");
        }
    }

    /**
     * Drops a pending reconnect and resets the attempt count, but leaves mStatus unchanged.
     */
    public void cancelConnect() {
        this.mReconnectCount = 0;
        if (this.handler != null) {
            this.handler.removeCallbacks(mReconnectTask);
        }
    }

    /*断开*/
    public void disconnect() {

        // With no socket held only a pending reconnect (a failed first connect) is dropped.
        // Afterwards handler is null, so init must run again before heartbeats or reconnects can
        // be posted.
        if (webSocket == null && null != handler) {
            cancelConnect();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The heartbeat and any pending reconnect are removed before closing, so no later tick can
        // see the closed socket and call onConnect.
        if (webSocket != null) {
            cancelHeartbeat();
            cancelConnect();
            webSocket.close();
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (null != mReconnectTask) {
                mReconnectTask = null;
            }
            webSocket = null;
            TLog.error("===================================================webSocket>关闭成功");
        }
    }

    // 心跳
    private Runnable heartbeatTask;

    /**
     * Removing first keeps a single heartbeat chain when a connect succeeds while one is already
     * running.
     */
    private void startHeartbeat() {
        TLog.error("开始心跳");
        if (null != handler) {
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL);
        } else {
            TLog.error("启动心跳失败");
        }
    }

    /**
     * Resetting the tick count means a restart waits 15 ticks before the next send and more than
     * three ticks before it can reconnect.
     */
    private void cancelHeartbeat() {
        mHeartBeatFailCount = 0;
        if (null != handler) {
            handler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * Returns true only when the active network reports both isConnected and state CONNECTED. A
     * missing ConnectivityManager or no active network counts as offline.
     */
    private boolean isNetConnect() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()
                    && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    // 拼装json并转16进制字符串
    private String jsonToString(String mode, String act, String user_id, Map<String, String> args) {
        // Builds {"mod", "act", optional "args", "sign":{"token","user_id"}} and hex-encodes it
        // with strTo16, matching how incoming frames are decoded. "args" is left out when args is
        // null. A JSONException skips the remaining puts, so the partly built object is still
        // returned.
        JSONObject json = new JSONObject();
        JSONObject argsJson = new JSONObject();
        JSONObject signJson = new JSONObject();
        try {
            json.put("mod", mode);
            json.put("act", act);
            if (args != null) {
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    argsJson.put(entry.getKey(), entry.getValue());
                }
                json.put("args", argsJson);
            }
            signJson.put("token", MyApplication.getInstance().getAccessToken());
            signJson.put("user_id", user_id);
            json.put("sign", signJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strTo16(json.toString());
    }

}
