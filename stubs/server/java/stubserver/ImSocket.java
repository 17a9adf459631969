// Part of the replacement of the app's server: the IM relay the RongIMClient stand-in talks to at /im?token=<token>.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Frames are JSON text (see the top of the RongIMClient stand-in): on open the server sends
 * {"type":"connected","userId"}; a {"type":"im","to",...} frame goes to every connection of "to",
 * with "from" set to the sender, "sentTime" filled, and content.user added when missing; frames to a
 * user who is not connected wait for the user's next connection, as the IM service keeps offline messages.
 */
final class ImSocket {
    private final AppServer server;
    /** IM token (Rongcloud.getToken) -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<Conn>> online = new ConcurrentHashMap<>();
    /** user id -> frames sent while the user was not connected. */
    private final Map<String, List<String>> offline = new ConcurrentHashMap<>();

    ImSocket(AppServer server) {
        this.server = server;
    }

    /** The IM token of a user, made on first ask. */
    String tokenOf(String uid) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(uid)) {
                return e.getKey();
            }
        }
        String t = "im" + AppServer.sha1(uid + ":" + System.nanoTime()).toLowerCase();
        tokens.put(t, uid);
        return t;
    }

    /** The token the handshake carries, or null. */
    private static String token(NanoHTTPD.IHTTPSession handshake) {
        List<String> t = handshake.getParameters().get("token");
        return t == null || t.isEmpty() ? null : t.get(0);
    }

    /** Whether the handshake carries a known token (else it is refused with 401). */
    boolean accepts(NanoHTTPD.IHTTPSession handshake) {
        String t = token(handshake);
        return t != null && tokens.containsKey(t);
    }

    NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession handshake) {
        return new Conn(handshake, tokens.get(token(handshake)));
    }

    private final class Conn extends NanoWSD.WebSocket {
        final String uid;

        Conn(NanoHTTPD.IHTTPSession handshake, String uid) {
            super(handshake);
            this.uid = uid;
        }

        @Override
        protected void onOpen() {
            online.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(this);
            sendText(Json.o("type", "connected", "userId", uid).toString());
            AppServer.log("im: " + uid + " connected");
            List<String> waiting = offline.remove(uid);
            if (waiting != null) {
                for (String frame : waiting) {
                    sendText(frame);
                }
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            List<Conn> l = online.get(uid);
            if (l != null) {
                l.remove(this);
            }
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) {
            JsonObject f;
            try {
                f = JsonParser.parseString(frame.getTextPayload()).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            if (!"im".equals(Json.s(f, "type"))) {
                return;
            }
            f.addProperty("from", uid);
            if (Json.l(f, "sentTime") == 0) {
                f.addProperty("sentTime", System.currentTimeMillis());
            }
            if (f.has("content") && f.get("content").isJsonObject() && !f.getAsJsonObject("content").has("user")) {
                synchronized (server.store) {
                    JsonObject u = server.store.user(uid);
                    if (u != null) {
                        f.getAsJsonObject("content").add("user",
                                Json.o("id", uid, "name", Json.s(u, "nickname"), "portrait", Json.s(u, "avatar")));
                    }
                }
            }
            String to = Json.s(f, "to");
            List<Conn> targets = online.get(to);
            AppServer.log("im: " + uid + " -> " + to + " " + Json.s(f, "objectName")
                    + (targets == null || targets.isEmpty() ? " (offline)" : ""));
            if (targets != null && !targets.isEmpty()) {
                for (Conn c : targets) {
                    c.sendText(f.toString());
                }
            } else if (!to.isEmpty()) {
                offline.computeIfAbsent(to, k -> new CopyOnWriteArrayList<>()).add(f.toString());
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
        }

        void sendText(String text) {
            try {
                send(text);
            } catch (IOException e) {
                AppServer.log("im: send to " + uid + " failed: " + e);
            }
        }
    }
}
