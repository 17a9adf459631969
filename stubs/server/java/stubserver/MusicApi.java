// Part of the replacement of the app's server: music lists, categories, search, lyrics and use counts.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Music.*, Room.musicHome */
final class MusicApi {
    private MusicApi() {
    }

    static void register(AppServer s) {
        s.on("Music.musicsByCategory", r -> r.page(views(r, byCategory(r, r.str("category_id")))));
        s.on("Music.detailByMusicId", r -> view(r.store, music(r, r.need("music_id", "缺少音乐")), r.uid()));
        s.on("Music.home", MusicApi::home);
        s.on("Room.musicHome", MusicApi::home);
        s.on("Music.search", r -> {
            String kw = r.str("words", r.str("keyword"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.table("music")) {
                if (Json.contains(m, "title", kw) || Json.contains(m, "singer", kw)) {
                    out.add(m);
                }
            }
            // the choose-music screen shows its own "nothing found" for an empty list
            return new AppServer.Reply(Codes.OK, "success", r.page(views(r, out)));
        });
        s.on("Music.categoryList", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : r.store.table("music_categories")) {
                items.add(Json.pick(c, "category_id", "title", "icon"));
            }
            return Json.o("title", "歌单分类", "item", Json.a(items));
        });
        s.on("Music.sliderAd", r -> Json.o("contents", r.store.object("app").get("music_banners")));
        s.on("Music.recommend", r -> {
            List<JsonObject> all = new ArrayList<>(r.store.table("music"));
            all.sort(Comparator.comparingLong(m -> -Json.l(m, "use_num")));
            return Json.o("title", "推荐音乐", "item", Json.a(r.page(views(r, all))));
        });
        s.on("Music.reportUseMusic", r -> {
            JsonObject m = music(r, r.str("music_id", r.str("target_id")));
            m.addProperty("use_num", Json.l(m, "use_num") + 1);
            r.store.set("used_music", r.uid(), Json.s(m, "music_id"), true);
            return null;
        });
        s.on("Music.useMusicList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.store.of("used_music", r.myId())) {
                out.add(music(r, id));
            }
            return r.page(views(r, out));
        });
        s.on("Music.lrcReport", r -> {
            r.store.table("reports").add(0, Json.o("type", "lrc", "music_id", r.str("music_id"), "user_id", r.uid(),
                    "content", r.str("content")));
            return new AppServer.Reply(Codes.OK, "反馈成功", null);
        });
    }

    static JsonObject music(Req r, String id) {
        JsonObject m = r.store.find("music", "music_id", id);
        if (m == null) {
            throw new AppServer.ApiError(Codes.ERROR, "音乐不存在");
        }
        return m;
    }

    private static List<JsonObject> byCategory(Req r, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.table("music")) {
            if (category.isEmpty() || Json.s(m, "category_id").equals(category)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Object home(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.table("music_categories")) {
            List<JsonObject> items = views(r, byCategory(r, Json.s(c, "category_id")));
            if (!items.isEmpty()) {
                out.add(Json.o("category_id", Json.s(c, "category_id"), "title", Json.s(c, "title"), "icon", Json.s(c, "icon"),
                        "item", Json.a(items.subList(0, Math.min(items.size(), 6)))));
            }
        }
        return out;
    }

    static List<JsonObject> views(Req r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list) {
            out.add(view(r.store, m, r.uid()));
        }
        return out;
    }

    /** A music item with its lyric file's URL and the viewer's collect. */
    static JsonObject view(Store st, JsonObject m, String viewer) {
        JsonObject o = Json.copy(m);
        String id = Json.s(m, "music_id");
        o.addProperty("id", id);
        o.addProperty("is_collect", st.has("collect_music", viewer, id) ? 1 : 0);
        o.addProperty("status", st.has("collect_music", viewer, id) ? 1 : 0);
        o.addProperty("use_num", String.valueOf(Json.l(m, "use_num")));
        o.addProperty("collect_num", st.count("collect_music", id));
        return o;
    }
}
