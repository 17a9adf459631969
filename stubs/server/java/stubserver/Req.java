// Part of the replacement of the app's server: one request (its params, its signed-in user, its page).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The form params of one POST, the session behind its token, and paging as the app asks for it. */
final class Req {
    final AppServer server;
    final Store store;
    final String endpoint;
    final Map<String, String> params;
    /** Multipart file fields -> the temp files holding them. */
    final Map<String, String> files;
    final String token;

    Req(AppServer server, String endpoint, Map<String, String> params, Map<String, String> files, Map<String, String> headers) {
        this.server = server;
        this.store = server.store;
        this.endpoint = endpoint;
        this.params = params;
        this.files = files;
        String t = first(params.get("access_token"), params.get("token"), headers.get("access-token"),
                headers.get("access_token"), headers.get("token"), headers.get("authorization"));
        if (t != null && t.startsWith("Bearer ")) {
            t = t.substring(7);
        }
        this.token = t;
    }

    private static String first(String... v) {
        for (String s : v) {
            if (s != null && !s.isEmpty()) {
                return s;
            }
        }
        return null;
    }

    boolean has(String k) {
        return params.get(k) != null && !params.get(k).isEmpty();
    }

    String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    String str(String k, String def) {
        return has(k) ? str(k) : def;
    }

    /** A required param: refuses the request when it is missing. */
    String need(String k, String what) {
        if (!has(k)) {
            throw new AppServer.ApiError(Codes.ERROR, what);
        }
        return str(k);
    }

    long num(String k, long def) {
        try {
            return has(k) ? (long) Double.parseDouble(str(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int integer(String k, int def) {
        return (int) num(k, def);
    }

    /** The signed-in user, or null for a guest. */
    JsonObject user() {
        return server.userOf(token);
    }

    String uid() {
        JsonObject u = user();
        return u == null ? "" : Json.s(u, "user_id");
    }

    /** The signed-in user; a guest gets the need-login code. */
    JsonObject me() {
        JsonObject u = user();
        if (u == null) {
            throw new AppServer.ApiError(Codes.NEED_LOGIN, "请先登录");
        }
        return u;
    }

    String myId() {
        return Json.s(me(), "user_id");
    }

    /** The user named by "user_id" (or the given key), else the signed-in one. */
    JsonObject target(String key) {
        if (has(key)) {
            JsonObject u = store.user(str(key));
            if (u == null) {
                throw new AppServer.ApiError(Codes.ERROR, "用户不存在");
            }
            return u;
        }
        return me();
    }

    int size() {
        return integer("length", integer("limit", integer("pagesize", integer("page_size", 10))));
    }

    /** One page of items: "offset" + "length" (an item offset), or "page"/"p" (from 1) + a size. */
    <T> List<T> page(List<T> all) {
        int size = Math.max(1, size());
        int from;
        if (has("offset")) {
            from = integer("offset", 0);
        } else if (has("page") || has("p")) {
            from = (Math.max(1, integer("page", integer("p", 1))) - 1) * size;
        } else {
            from = 0;
        }
        List<T> out = new ArrayList<>();
        for (int i = Math.max(0, from); i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
