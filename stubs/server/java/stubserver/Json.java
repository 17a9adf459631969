// Part of the replacement of the app's server: small JSON helpers over Gson's tree.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Builders and readers for records held as JsonObjects; keys starting with "_" stay inside the server. */
final class Json {
    private Json() {
    }

    /** An object from key/value pairs: o("id", 1, "name", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    /** An array of the items: a(list). */
    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        return AppServer.GSON.toJsonTree(v);
    }

    /** Removes the server's own keys ("_...") everywhere below e. */
    static void strip(JsonElement e) {
        if (e == null) {
            return;
        }
        if (e.isJsonObject()) {
            Iterator<Map.Entry<String, JsonElement>> it = e.getAsJsonObject().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> en = it.next();
                if (en.getKey().startsWith("_")) {
                    it.remove();
                } else {
                    strip(en.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                strip(c);
            }
        }
    }

    /** The value at key k as text; "" when missing or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value at key k as a whole number; 0 when missing or not a number. */
    static long l(JsonObject o, String k) {
        String s = s(o, k);
        try {
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Like l, as an int. */
    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    /** The value at key k as a double; 0 when missing or not a number. */
    static double d(JsonObject o, String k) {
        String s = s(o, k);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A copy holding only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k).deepCopy());
            }
        }
        return r;
    }

    static List<JsonObject> list(JsonElement arr) {
        List<JsonObject> r = new ArrayList<>();
        if (arr != null && arr.isJsonArray()) {
            for (JsonElement e : arr.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    r.add(e.getAsJsonObject());
                }
            }
        }
        return r;
    }

    static boolean contains(JsonObject o, String k, String needle) {
        return !needle.isEmpty() && s(o, k).toLowerCase().contains(needle.toLowerCase());
    }
}
