// Part of the replacement of the app's server: plumbing (HTTP and WebSocket on one port, routing by "?s=Module.method", envelope, sessions, files, uploads).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoWSD;
import retrofit2.http.POST;

/**
 * One process on 127.0.0.1: answers the app's form-encoded POSTs "/?s=Module.method" from the
 * in-memory {@link Store}, serves files under /files/, takes uploads, and carries the room chat and
 * the IM stand-in over WebSockets on the same port.
 */
public class AppServer {

    /** One endpoint: computes the "data" of the answer, or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Req r);
    }

    /** A refusal: the envelope carries code and msg, data stays empty. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer with its own code and msg (e.g. a success message the screen shows). */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;

        public Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The endpoints whose callers read 600 as "no data" (or fail on an empty list): only these answer an empty list with 600, the rest with 0. */
    static final Set<String> EMPTY_IS_NO_DATA = Set.of("Room.liveList", "Room.voiceList", "Room.filmLiveList", "Room.pkLiveList",
            "Room.liveChannel", "Room.guardList", "Search.rankList", "Search.complex", "Search.user", "Follow.fansList",
            "Follow.followList", "Follow.newPublish", "Friends.recommend", "Friends.getFriendsList", "Friends.bookslist",
            "Friends.search", "Blacklist.index", "Message.getList", "Personal.getUserVideo", "Personal.getLikeList",
            "Music.videosByMusicId", "Music.useMusicList", "Millet.logs", "Millet.consumerDetails", "RedPacket.record",
            "Common.getPhoneCodes", "Props.getUserProps", "UserAlbum.getList", "FilmTrailer.getTimeLine", "Topic.getTopic",
            "Invite.getList", "Rongcloud.getUser", "Bottle.replyBottle", "Props.nobilityNav");

    final Store store;
    final File uploadDir;
    final Map<String, Handler> handlers = new HashMap<>();
    /** access_token -> user_id ("" while nobody is signed in on that device). */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final RoomSocket rooms;
    final ImSocket im;
    private final Map<String, Type> types = new HashMap<>();
    private final Set<String> sharedTypes = new HashSet<>();
    private final Set<String> reported = ConcurrentHashMap.newKeySet();

    private final Http http;

    AppServer(int port) throws IOException {
        http = new Http(port);
        store = new Store();
        uploadDir = Files.createTempDirectory("doushu-uploads").toFile();
        rooms = new RoomSocket(this);
        im = new ImSocket(this);
        UserApi.register(this);
        VideoApi.register(this);
        MusicApi.register(this);
        LiveApi.register(this);
        VoiceApi.register(this);
        BottleApi.register(this);
        MessageApi.register(this);
        WalletApi.register(this);
        ShopApi.register(this);
        MiscApi.register(this);
        loadApiTypes();
    }

    /** Starts a server on the port (0: a free one) with its store filled from the seed. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        synchronized (server.store) {
            server.http.start(0, true);
            server.store.load(server.base());
        }
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        AppServer server = start(port);
        System.out.println("doushu server at " + server.base());
        System.out.println("-Ddoushu.server=" + server.base());
        Thread.currentThread().join();
    }

    public int getPort() {
        return http.getListeningPort();
    }

    public void stop() {
        http.stop();
    }

    /** "http://127.0.0.1:port/", what the app's ApiConfig reads from -Ddoushu.server. */
    public String base() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    void on(String s, Handler h) {
        handlers.put(s.toLowerCase(Locale.ROOT), h);
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ---- HTTP ----

    /** The HTTP and WebSocket server underneath (NanoWSD), handing everything to AppServer. */
    private final class Http extends NanoWSD {
        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            if (isWebsocketRequested(session) && session.getUri().startsWith("/im") && !im.accepts(session)) {
                return newFixedLengthResponse(Response.Status.UNAUTHORIZED, "text/plain", "token incorrect");
            }
            return super.serve(session);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            return AppServer.this.serveHttp(session);
        }

        @Override
        protected WebSocket openWebSocket(IHTTPSession handshake) {
            return AppServer.this.openWebSocket(handshake);
        }
    }

    private Response serveHttp(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (session.getMethod() == Method.GET && uri.startsWith("/files/")) {
                return serveFile(uri.substring("/files/".length()));
            }
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(files);
            }
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, java.util.List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    params.put(e.getKey(), e.getValue().get(0));
                }
            }
            unnumber(files);
            unnumber(params);
            String s = params.get("s");
            if (s == null) {
                if (files.containsKey("file")) {
                    return json(upload(params.get("key"), files.get("file")));
                }
                return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such page: " + uri);
            }
            return json(call(s, params, files, session.getHeaders()));
        } catch (Exception e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    /** NanoHTTPD numbers the names of the second and later file parts ("cover1"): takes the number off. */
    private static void unnumber(Map<String, String> m) {
        for (String k : new java.util.ArrayList<>(m.keySet())) {
            String plain = k.replaceAll("[0-9]+$", "");
            if (!plain.equals(k) && !plain.isEmpty() && !m.containsKey(plain)) {
                m.put(plain, m.remove(k));
            }
        }
    }

    private Response json(JsonElement body) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", GSON.toJson(body));
    }

    /** Runs one endpoint and wraps what it gives in the {code, msg, data} envelope. */
    JsonObject call(String s, Map<String, String> params, Map<String, String> files, Map<String, String> headers) {
        String key = s.toLowerCase(Locale.ROOT);
        Req r = new Req(this, s, params, files, headers);
        JsonObject env = new JsonObject();
        Handler h = handlers.get(key);
        try {
            if (h == null) {
                throw new ApiError(Codes.ERROR, "no such endpoint: " + s);
            }
            int code = Codes.OK;
            String msg = "success";
            JsonElement data;
            boolean replied;
            synchronized (store) {
                Object out = h.handle(r);
                replied = out instanceof Reply;
                if (replied) {
                    code = ((Reply) out).code;
                    msg = ((Reply) out).msg;
                    out = ((Reply) out).data;
                }
                data = out == null ? null : Json.tree(out).deepCopy();
            }
            // an empty list is "no data" for those endpoints, unless the endpoint answers with its own code (Reply)
            if (!replied && EMPTY_IS_NO_DATA.contains(s) && data != null && data.isJsonArray() && data.getAsJsonArray().size() == 0) {
                code = Codes.NO_DATA;
                msg = "暂无数据";
            }
            env.addProperty("code", code);
            env.addProperty("msg", msg);
            if (data != null) {
                env.add("data", data);
            }
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", Codes.ERROR);
            env.addProperty("msg", "参数错误");
        }
        log(s + " " + params.keySet() + " -> " + env.get("code") + " " + env.get("msg").getAsString());
        return shape(key, s, env);
    }

    // ---- sessions ----

    /** The signed-in user behind the request's token, or null. */
    JsonObject userOf(String token) {
        if (token == null) {
            return null;
        }
        String uid = sessions.get(token);
        return uid == null || uid.isEmpty() ? null : store.user(uid);
    }

    String newToken() {
        return sha1(System.nanoTime() + ":" + Math.random()).toLowerCase(Locale.ROOT);
    }

    static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files and uploads ----

    /** Stores an uploaded file under its key; answers as a Qiniu form upload does. */
    JsonObject upload(String key, String tempPath) throws IOException {
        if (key == null || key.isEmpty()) {
            key = "up_" + System.nanoTime();
        }
        File target = new File(uploadDir, key.replace('/', '_'));
        Files.copy(new File(tempPath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        log("upload stored: " + target + " (" + target.length() + " bytes)");
        return Json.o("key", key, "hash", sha1(key), "url", fileUrl(key));
    }

    String fileUrl(String key) {
        return base() + "files/" + key.replace('/', '_');
    }

    private Response serveFile(String name) throws IOException {
        File f = new File(uploadDir, name);
        if (f.isFile()) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime(name), new FileInputStream(f), f.length());
        }
        byte[] body = Media.make(this, name);
        if (body == null) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such file: " + name);
        }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime(name), new ByteArrayInputStream(body), body.length);
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (n.endsWith(".lrc") || n.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    // ---- WebSocket ----

    private NanoWSD.WebSocket openWebSocket(IHTTPSession handshake) {
        if (handshake.getUri().startsWith("/im")) {
            return im.open(handshake);
        }
        return rooms.open(handshake);
    }

    // ---- answers checked against the app's own types ----

    /**
     * Reads each endpoint's declared answer type from the app's Api interface. When an endpoint has
     * one type, its answers go through that type with Gson, so they carry exactly the fields of the
     * app's entity classes; keys the classes lack are reported once in the log.
     */
    private void loadApiTypes() {
        try {
            Class<?> api = Class.forName("com.dratelor.doushu.api.Api");
            for (java.lang.reflect.Method m : api.getMethods()) {
                POST post = m.getAnnotation(POST.class);
                if (post == null || !(m.getGenericReturnType() instanceof ParameterizedType)) {
                    continue;
                }
                String v = post.value();
                int i = v.indexOf("s=");
                String s = v.substring(i + 2).split("&")[0].toLowerCase(Locale.ROOT);
                Type t = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
                Type old = types.put(s, t);
                if (old != null && !old.equals(t)) {
                    sharedTypes.add(s);
                }
            }
            log("answer types read from Api: " + types.size());
        } catch (Throwable e) {
            log("Api interface not loadable (" + e + "): answers go out unchecked");
        }
    }

    private JsonObject shape(String key, String s, JsonObject env) {
        Json.strip(env);
        Type t = types.get(key);
        if (t == null || sharedTypes.contains(key)) {
            return env;
        }
        try {
            Object parsed = GSON.fromJson(env, t);
            if (env.get("code").getAsInt() == Codes.OK) {
                report(s, "", t, env);
            }
            return GSON.toJsonTree(parsed, t).getAsJsonObject();
        } catch (Throwable e) {
            if (reported.add(s + "!")) {
                log("SHAPE " + s + ": the answer does not fit " + t.getTypeName() + ": " + e);
            }
            return env;
        }
    }

    /** Logs, once each, the fields of the app's type that an answer leaves out. */
    private void report(String s, String path, Type t, JsonElement raw) {
        if (raw == null || raw.isJsonNull()) {
            return;
        }
        Class<?> c = com.google.gson.internal.$Gson$Types.getRawType(t);
        if (raw.isJsonArray()) {
            if (raw.getAsJsonArray().size() > 0 && java.util.List.class.isAssignableFrom(c) && t instanceof ParameterizedType) {
                report(s, path + "[]", ((ParameterizedType) t).getActualTypeArguments()[0], raw.getAsJsonArray().get(0));
            }
            return;
        }
        if (!raw.isJsonObject() || c.getName().startsWith("java.")) {
            return;
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                com.google.gson.annotations.SerializedName sn = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
                String name = sn == null ? f.getName() : sn.value();
                JsonElement v = raw.getAsJsonObject().get(name);
                if (v == null) {
                    if (reported.add(s + path + "." + name)) {
                        log("SHAPE " + s + ": answer lacks " + path + "." + name + " (" + c.getSimpleName() + ")");
                    }
                } else {
                    report(s, path + "." + name, com.google.gson.internal.$Gson$Types.resolve(t, c, f.getGenericType()), v);
                }
            }
        }
    }
}
