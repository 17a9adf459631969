// Part of the replacement of the app's server: the in-memory data, filled from the seed file at start.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables of records (JsonObjects keyed by the app's entity field names; keys starting with "_" are
 * the server's own, such as passwords) and relations between ids (likes, follows, blocks, collects).
 * The seed is /stubserver/seed.json on the class path (stubs/server/resources), or the file named by
 * the system property doushu.seed; "{base}" in its strings becomes the server's address.
 */
final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> objects = new HashMap<>();
    private final Map<String, Long> ids = new HashMap<>();
    /** "kind:a" -> b's, in the order they were set. */
    private final Map<String, LinkedHashSet<String>> out = new HashMap<>();
    /** "kind:b" -> a's. */
    private final Map<String, LinkedHashSet<String>> in = new HashMap<>();
    /** phone -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();

    void load(String base) throws java.io.IOException {
        String text;
        String path = System.getProperty("doushu.seed");
        if (path != null && !path.isEmpty()) {
            text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } else {
            InputStream is = Store.class.getResourceAsStream("/stubserver/seed.json");
            if (is == null) {
                throw new java.io.IOException("seed /stubserver/seed.json not on the class path");
            }
            try (Reader r = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[8192];
                int n;
                while ((n = r.read(buf)) > 0) {
                    sb.append(buf, 0, n);
                }
                text = sb.toString();
            }
        }
        JsonObject seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("relations")) {
                for (JsonObject rel : Json.list(e.getValue())) {
                    set(Json.s(rel, "kind"), Json.s(rel, "a"), Json.s(rel, "b"), true);
                }
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = Json.list(e.getValue());
                for (JsonObject row : rows) {
                    relativeTimes(row);
                }
                tables.put(e.getKey(), rows);
            } else if (e.getValue().isJsonObject()) {
                objects.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        AppServer.log("seed loaded: " + tables.keySet() + " " + objects.keySet());
    }

    /** Times in the seed are seconds from the server's start (negative: in the past). */
    private static void relativeTimes(JsonObject row) {
        long now = System.currentTimeMillis() / 1000;
        for (String k : new String[]{"publish_time", "create_time", "_time", "_created", "start"}) {
            if (row.has(k) && row.get(k).isJsonPrimitive() && row.get(k).getAsJsonPrimitive().isNumber()) {
                row.addProperty(k, now + row.get(k).getAsLong());
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** A singleton section of the seed ("app", ...). */
    JsonObject object(String name) {
        JsonObject o = objects.get(name);
        if (o == null) {
            o = new JsonObject();
            objects.put(name, o);
        }
        return o;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : table(table)) {
            if (Json.s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (Json.s(o, key).equals(value)) {
                r.add(o);
            }
        }
        return r;
    }

    /** Adds a record, giving it the next id under idKey; newest first. */
    JsonObject add(String table, String idKey, JsonObject rec) {
        rec.addProperty(idKey, nextId(table, idKey));
        table(table).add(0, rec);
        return rec;
    }

    long nextId(String table, String idKey) {
        Long last = ids.get(table);
        if (last == null) {
            last = 0L;
            for (JsonObject o : table(table)) {
                last = Math.max(last, Json.l(o, idKey));
            }
        }
        ids.put(table, last + 1);
        return last + 1;
    }

    JsonObject user(String uid) {
        return find("users", "user_id", uid);
    }

    // ---- relations ----

    boolean has(String kind, String a, String b) {
        Set<String> s = out.get(kind + ":" + a);
        return s != null && s.contains(b);
    }

    void set(String kind, String a, String b, boolean on) {
        String ka = kind + ":" + a;
        String kb = kind + ":" + b;
        if (on) {
            out.computeIfAbsent(ka, k -> new LinkedHashSet<>()).add(b);
            in.computeIfAbsent(kb, k -> new LinkedHashSet<>()).add(a);
        } else {
            if (out.containsKey(ka)) {
                out.get(ka).remove(b);
            }
            if (in.containsKey(kb)) {
                in.get(kb).remove(a);
            }
        }
    }

    /** Flips a relation; answers the new state. */
    boolean toggle(String kind, String a, String b) {
        boolean on = !has(kind, a, b);
        set(kind, a, b, on);
        return on;
    }

    /** The b's a is related to, newest first. */
    List<String> of(String kind, String a) {
        List<String> r = new ArrayList<>(out.getOrDefault(kind + ":" + a, new LinkedHashSet<>()));
        java.util.Collections.reverse(r);
        return r;
    }

    /** The a's related to b, newest first. */
    List<String> to(String kind, String b) {
        List<String> r = new ArrayList<>(in.getOrDefault(kind + ":" + b, new LinkedHashSet<>()));
        java.util.Collections.reverse(r);
        return r;
    }

    int count(String kind, String b) {
        Set<String> s = in.get(kind + ":" + b);
        return s == null ? 0 : s.size();
    }

    int countOf(String kind, String a) {
        Set<String> s = out.get(kind + ":" + a);
        return s == null ? 0 : s.size();
    }
}
