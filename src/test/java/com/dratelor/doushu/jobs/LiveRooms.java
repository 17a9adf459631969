// Jobs 9-11, shared path: the live and voice room tests' accounts, the way to the "go live"
// choices on the 发现 tab, and a second participant of a room on its own WebSocket.
package com.dratelor.doushu.jobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.websocket.WsChatService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** What the live, voice and watching tests share. */
public final class LiveRooms {

    private LiveRooms() {
    }

    /** Taps the item of a list or grid (AdapterView) that shows this text once it is there, as a finger on that item. */
    public static void tapItem(AppHost host, String text) {
        host.waitFor("\"" + text + "\" on screen", () -> host.find(text) != null, 5000);
        View view = host.find(text);
        if (view == null) {
            throw new AssertionError("no item \"" + text + "\" on screen:\n" + host.describe());
        }
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        host.tap(view);
    }

    /** Taps the cell at this position of a list (RecyclerView) found by its id name, as a finger on that cell. */
    public static void tapCell(AppHost host, String listId, int position) {
        View list = host.find(listId);
        if (!(list instanceof RecyclerView) || ((RecyclerView) list).findViewHolderForAdapterPosition(position) == null) {
            throw new AssertionError("no cell " + position + " in \"" + listId + "\" on screen:\n" + host.describe());
        }
        host.tap(((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls the 发现 tab's list (on screen) down to the anchor's room, as a finger would, and taps it. */
    public static void openRoomOf(AppHost host, String anchorName) {
        host.waitFor("the list", () -> host.find("recyclerView") instanceof RecyclerView
                && ((RecyclerView) host.find("recyclerView")).getAdapter() != null, 8000);
        host.waitFor(anchorName + "'s room on screen", () -> {
            if (host.find(anchorName) != null && AppHost.onScreen(host.find(anchorName))) {
                return true;
            }
            host.scroll("recyclerView", true);
            return false;
        }, 8000);
        host.tap(anchorName);
    }


    /** Whether a visible text on screen contains this part (chat lines carry the sender's name before it). */
    public static boolean shows(AppHost host, String part) {
        return line(host, part) != null;
    }

    /** The visible text on screen that contains this part (a chat line), or null. */
    public static TextView line(AppHost host, String part) {
        TextView found = null;
        for (View root : host.windows()) {
            found = found == null ? line(root, part) : found;
        }
        return found;
    }

    private static TextView line(View view, String part) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = line(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour a text's last character is drawn in: the last colour span over it, else the view's text colour. */
    public static int endColour(TextView text) {
        CharSequence chars = text.getText();
        ForegroundColorSpan[] spans = chars instanceof Spanned
                ? ((Spanned) chars).getSpans(chars.length() - 1, chars.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
        return spans.length > 0 ? spans[spans.length - 1].getForegroundColor() : text.getCurrentTextColor();
    }

    /** The colour the view's window shows at this point of the view (from its top left). */
    public static int pixel(View view, int x, int y) {
        View root = view.getRootView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn.getPixel(at[0] + x, at[1] + y);
    }

    /** The contrast ratio of two colours, as the WCAG reckons it: 1 for the same colour, 21 for black on white. */
    public static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /** Types into the chat field and presses the keyboard's send key. */
    public static void sendChat(AppHost host, String text) {
        host.type("et_live_chat_input", text);
        host.enter("et_live_chat_input");
        host.settle(300);
    }

    /** From the main screen, signed in: the 发现 tab's top-right button, then the pop-up's choice ("ibtn_recording" live, "ibtn_live" voice). */
    public static void goLive(AppHost host, String choice) {
        host.tap("发现");
        host.tap("ib_live_msg");
        host.tap(choice);
    }

    private static AppHost last;

    /** A new host for a test; closeRoomSocket ends its screens. */
    public static AppHost host() {
        last = new AppHost();
        return last;
    }

    /**
     * The end of the app's process between tests: the screens still open close (and so leave the event bus, which
     * outlives a test), and a room socket the last screen left open is closed.
     */
    public static void closeRoomSocket() {
        for (int i = 0; last != null && last.current() != null && i < 30; i++) {
            last.current().finish();
            last.settle(50);
        }
        last = null;
        if (WsChatService.getWsChatServiceManager().isInit()) {
            WsChatService.getWsChatServiceManager().closeWebSocket();
        }
    }

    /** The access token the app keeps for its session. */
    public static String appToken() {
        return SPUtils.getInstance().getString("access_token");
    }

    /** A new account on the server with this balance; verified (the real-name review passed) when asked. */
    public static String account(String password, long bean, boolean verified) {
        String phone = SignIn.newAccount(password);
        JsonObject user = SignIn.user(phone);
        user.addProperty("bean", bean);
        user.addProperty("verified", verified ? "1" : "0");
        user.addProperty("nickname", "播" + phone.substring(phone.length() - 4));
        return phone;
    }

    /** A room of the server's store, live. */
    public static JsonObject room(String roomId) {
        for (JsonObject room : SignIn.table("rooms")) {
            if (roomId.equals(room.get("room_id").getAsString())) {
                return room;
            }
        }
        return null;
    }

    /** The user's room of the given model ("1" live, "4" voice) in the server's store. */
    public static JsonObject roomOf(String userId, String model) {
        for (JsonObject room : SignIn.table("rooms")) {
            if (userId.equals(room.get("user_id").getAsString()) && model.equals(room.get("room_model").getAsString())) {
                return room;
            }
        }
        return null;
    }

    /** Another person in a room: signed in on its own session, speaking the room socket's hex frames. */
    public static final class Participant {
        private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

        public final String userId;
        private final String token = "participant" + System.nanoTime();
        private final List<JsonObject> frames = new ArrayList<>();
        private WebSocket socket;

        public Participant(String phone, String password) {
            JsonObject answer = call("Account.login", "username", phone, "password", password);
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError("sign-in refused: " + answer);
            }
            userId = answer.getAsJsonObject("data").get("user_id").getAsString();
        }

        /** One POST "?s=<s>" on this participant's session; answers the whole envelope. */
        public JsonObject call(String s, String... kv) {
            FormBody.Builder form = new FormBody.Builder().add("token", token);
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.add(kv[i], kv[i + 1]);
            }
            Request request = new Request.Builder().url("http://127.0.0.1:" + AppHost.startServer().getPort() + "/?s=" + s)
                    .post(form.build()).build();
            try (Response response = HTTP.newCall(request).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Connects to the room socket (as the app does: host and port of the room's chat_server). */
        public Participant connect() throws InterruptedException {
            java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
            socket = HTTP.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + AppHost.startServer().getPort() + "/").build(),
                    new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                            open.countDown();
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            synchronized (frames) {
                                frames.add(JsonParser.parseString(unhex(text)).getAsJsonObject());
                            }
                        }
                    });
            if (!open.await(5, TimeUnit.SECONDS)) {
                throw new AssertionError("room socket did not open");
            }
            return this;
        }

        /** Sends {"mod","act","args","sign"} as hex text, as WsChatService does. */
        public void send(String mod, String act, String... args) {
            JsonObject a = new JsonObject();
            for (int i = 0; i + 1 < args.length; i += 2) {
                a.addProperty(args[i], args[i + 1]);
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("token", token);
            sign.addProperty("user_id", userId);
            JsonObject f = new JsonObject();
            f.addProperty("mod", mod);
            f.addProperty("act", act);
            f.add("args", a);
            f.add("sign", sign);
            socket.send(hex(f.toString()));
        }

        /** The frames received so far with this emit. */
        public List<JsonObject> received(String emit) {
            List<JsonObject> out = new ArrayList<>();
            synchronized (frames) {
                for (JsonObject f : frames) {
                    if (emit.equals(f.get("emit").getAsString())) {
                        out.add(f);
                    }
                }
            }
            return out;
        }

        public void close() {
            if (socket != null) {
                socket.close(1000, "bye");
            }
        }
    }

    public static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static String unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(b, StandardCharsets.UTF_8);
    }
}
