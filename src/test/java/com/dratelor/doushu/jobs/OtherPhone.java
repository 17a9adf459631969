package com.dratelor.doushu.jobs;

import com.dratelor.doushu.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Another user's phone in the social job tests: a new account signed in on a session of its own,
 * calling the server as its app would (SignIn.call) and the IM relay over its WebSocket - the other
 * side of a bottle, a follow or a chat.
 */
public final class OtherPhone {
    public final String phone;
    public final String userId;
    private final String token = "phone" + System.nanoTime();

    public OtherPhone(String nickname) {
        phone = SignIn.newAccount("pw" + System.nanoTime() % 100000);
        userId = SignIn.user(phone).get("user_id").getAsString();
        ok("Account.login", "username", phone, "password", SignIn.user(phone).get("_password").getAsString());
        ok("User.saveInfo", "nickname", nickname);
    }

    /** One request of this phone; answers the whole envelope. */
    public JsonObject call(String s, String... kv) {
        String[] p = java.util.Arrays.copyOf(kv, kv.length + 2);
        p[kv.length] = "token";
        p[kv.length + 1] = token;
        return SignIn.call(s, p);
    }

    /** One request that must succeed; answers its data. */
    public com.google.gson.JsonElement ok(String s, String... kv) {
        JsonObject answer = call(s, kv);
        if (answer.get("code").getAsInt() != 0) {
            throw new AssertionError(s + " refused: " + answer);
        }
        return answer.get("data");
    }

    /** Connects this phone to the IM relay for a second and answers the texts of the frames it gets (those kept while it was away). */
    public List<String> readIm() throws InterruptedException {
        String imToken = ok("Rongcloud.getToken").getAsJsonObject().get("token").getAsString();
        List<String> texts = new CopyOnWriteArrayList<>();
        String url = "ws://127.0.0.1:" + AppHost.startServer().getPort() + "/im?token=" + imToken;
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String message) {
                JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
                if (frame.has("content")) {
                    texts.add(frame.getAsJsonObject("content").get("content").getAsString());
                }
            }
        });
        Thread.sleep(1000);
        socket.close(1000, "bye");
        return texts;
    }

    /** Sends one IM text to a user through the IM relay, as the chat SDK of this phone would. */
    public void sendIm(String to, String text) throws InterruptedException {
        String imToken = ok("Rongcloud.getToken").getAsJsonObject().get("token").getAsString();
        CountDownLatch connected = new CountDownLatch(1);
        String url = "ws://127.0.0.1:" + AppHost.startServer().getPort() + "/im?token=" + imToken;
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String message) {
                connected.countDown();
            }
        });
        if (!connected.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("the IM relay did not answer");
        }
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "im");
        frame.addProperty("to", to);
        frame.addProperty("objectName", "RC:TxtMsg");
        frame.add("content", content);
        socket.send(frame.toString());
        socket.close(1000, "bye");
    }
}
