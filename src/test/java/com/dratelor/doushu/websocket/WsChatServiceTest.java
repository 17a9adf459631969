package com.dratelor.doushu.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.websocket.listener.ChatServerInterface;
import com.dratelor.doushu.websocket.listener.ChatVoiceServerInterface;
import com.dratelor.doushu.widget.VerticalImageSpan;
import com.star.baselibrary.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** How room frames reach the live and voice screens: the socket's hex frames, the emit routing, the chat line's badges. */
@RunWith(RobolectricTestRunner.class)
public class WsChatServiceTest {

    /** A listener that records each call as "method" with its ChatBean. */
    private static final class Calls {
        final List<String> names = new ArrayList<>();
        final List<ChatBean> beans = new ArrayList<>();

        @SuppressWarnings("unchecked")
        <T> T as(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                synchronized (this) {
                    names.add(method.getName());
                    beans.add(args != null && args.length > 0 && args[0] instanceof ChatBean ? (ChatBean) args[0] : null);
                }
                return null;
            });
        }

        synchronized ChatBean last(String name) {
            int i = names.lastIndexOf(name);
            return i < 0 ? null : beans.get(i);
        }

        synchronized int count(String name) {
            int n = 0;
            for (String s : names) {
                n += s.equals(name) ? 1 : 0;
            }
            return n;
        }
    }

    private static String frame(String emit, String data) {
        return "{\"emit\":\"" + emit + "\",\"type\":\"system\",\"msg\":\"\",\"code\":0,\"data\":" + data + "}";
    }

    @Test
    public void framesReachTheListenersTheirEmitNames() throws Exception {
        SPUtils.getInstance().put("access_token", "");
        AppConfig.chat_server = "ws://127.0.0.1";
        AppConfig.chat_server_port = String.valueOf(AppHost.startServer().getPort());
        Calls live = new Calls();
        Calls voice = new Calls();
        WsChatService service = WsChatService.getWsChatServiceManager();
        service.setChatServer(live.as(ChatServerInterface.class));
        service.setVoiceServerInterface(voice.as(ChatVoiceServerInterface.class));
        service.initWsManager(AppHost.app());
        try {
            waitFor(() -> live.count("onConnected") == 1 && voice.count("onConnected") == 1);

            // a frame from the server comes as hex text: on a device not signed in it answers "please sign in"
            service.onEnter("2001", "", "", "");
            waitFor(() -> live.last("onTipMsg") != null);
            assertEquals(1003, live.last("onTipMsg").getTipMsg().getCode());
            assertEquals("请先登录", live.last("onTipMsg").getTipMsg().getMsg());

            // a VIP guard's chat line: level badge over "__", then the VIP and guard badges in that order
            service.onMessage(frame("chatMsg", "{\"type\":\"1\",\"content\":\"你好\",\"user_info\":{\"user_id\":\"10007\","
                    + "\"nice_name\":\"小明\",\"avatar\":\"a.png\",\"level\":\"12\",\"vip_status\":\"1\",\"guard_status\":\"1\","
                    + "\"control_status\":\"0\",\"medal\":\"\",\"nobility\":{\"level\":\"\"}}}"));
            ChatBean chat = live.last("onChatMsg");
            assertEquals(10007, chat.getUserId());
            assertEquals(12, chat.getLevel());
            assertEquals(1, chat.getIsVip());
            SpannableStringBuilder line = chat.getSendChatMsg();
            assertEquals("__   小明 : 你好", line.toString());
            assertEquals("[0-2, 2-3, 3-4]", badges(line));
            assertTrue(voice.last("onChatMsg") == chat);

            // a plain user's line has one space and only the level badge
            service.onMessage(frame("chatMsg", "{\"type\":\"1\",\"content\":\"嗨\",\"user_info\":{\"user_id\":\"10008\","
                    + "\"nice_name\":\"阿花\",\"level\":\"3\",\"vip_status\":\"0\",\"guard_status\":\"0\",\"control_status\":\"0\"}}"));
            assertEquals("__ 阿花 : 嗨", live.last("onChatMsg").getSendChatMsg().toString());
            assertEquals("[0-2]", badges(live.last("onChatMsg").getSendChatMsg()));

            // a red packet notice without user_info still arrives, with no sender id
            service.onMessage(frame("redpacketData", "{\"red_id\":\"9\"}"));
            assertEquals(0, live.last("onRedPacket").getUserId());

            // the balance after a charge goes to both screens
            service.onMessage(frame("cuckooInfo", "{\"cuckoo\":\"26\"}"));
            assertEquals("26", live.last("onCuckooInfo").getInfo().getData().getCuckoo());
            assertEquals("26", voice.last("onCuckooInfo").getInfo().getData().getCuckoo());

            // a seat refresh is the voice room's only
            service.onMessage(frame("refreshMicSeat", "{\"user_info\":{},\"voice_info\":{\"mic_seat_id\":\"3\",\"mic_seat_status\":\"0\"}}"));
            assertEquals("3", voice.last("onRefreshMicSeatMsg").getRefreshMicSeatMsg().getData().getVoice_info().getMic_seat_id());
            assertNull(live.last("onRefreshMicSeatMsg"));

            // a web page's message reaches the live screen
            service.onMessage(frame("h5Msg", "{}"));
            assertTrue(live.last("onWebMsg").isH5());

            // broken frames, a chat line without its sender and unknown emits reach no one
            int before = live.names.size();
            service.onMessage("not a frame");
            service.onMessage(frame("chatMsg", "{\"content\":\"x\"}"));
            service.onMessage(frame("noSuchEmit", "{}"));
            assertEquals(before, live.names.size());
        } finally {
            service.closeWebSocket();
        }
    }

    @Test
    public void aFailedFirstConnectIsRetried() throws Exception {
        SPUtils.getInstance().put("access_token", "");
        AppConfig.chat_server = "ws://127.0.0.1";
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        AppConfig.chat_server_port = String.valueOf(closed.getLocalPort());
        closed.close();
        Calls live = new Calls();
        WsChatService service = WsChatService.getWsChatServiceManager();
        service.setChatServer(live.as(ChatServerInterface.class));
        service.initWsManager(AppHost.app());
        try {
            // the first attempt finds no server; the retry, 3 s later, finds it up
            AppConfig.chat_server_port = String.valueOf(AppHost.startServer().getPort());
            long end = System.currentTimeMillis() + 5000;
            while (live.count("onConnected") == 0 && System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertEquals(1, live.count("onConnected"));
        } finally {
            service.closeWebSocket();
        }
    }

    @Test
    public void aConnectThatLandsAfterLeavingIsClosedByTheNextOne() throws Exception {
        SPUtils.getInstance().put("access_token", "");
        AppConfig.chat_server = "ws://127.0.0.1";
        AppConfig.chat_server_port = String.valueOf(AppHost.startServer().getPort());
        Calls live = new Calls();
        WsChatService service = WsChatService.getWsChatServiceManager();
        // the room is left before its chat connects; that connect still lands
        service.initWsManager(AppHost.app());
        service.closeWebSocket();
        waitFor(() -> com.dratelor.doushu.utils.WebSocketUtils.chatSocket != null);
        com.koushikdutta.async.http.WebSocket first = com.dratelor.doushu.utils.WebSocketUtils.chatSocket;
        // the next room's connect takes its place and closes it
        service.setChatServer(live.as(ChatServerInterface.class));
        service.initWsManager(AppHost.app());
        try {
            waitFor(() -> live.count("onConnected") == 1);
            waitFor(() -> !first.isOpen());
            assertTrue(com.dratelor.doushu.utils.WebSocketUtils.chatSocket.isOpen());
        } finally {
            service.closeWebSocket();
        }
    }

    private static String badges(SpannableStringBuilder line) {
        List<String> out = new ArrayList<>();
        for (VerticalImageSpan span : line.getSpans(0, line.length(), VerticalImageSpan.class)) {
            out.add(line.getSpanStart(span) + "-" + line.getSpanEnd(span));
        }
        out.sort(null);
        return out.toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
