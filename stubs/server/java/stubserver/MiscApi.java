// Part of the replacement of the app's server: friends and contacts, invites, albums, interests, feedback, film notices, articles, app updates.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Friends.*, Invite.*, UserAlbum.*, Interest.*, Feedback.reportList/viewBack, FilmTrailer.*, Article.*, Packages.* */
final class MiscApi {
    private MiscApi() {
    }

    static void register(AppServer s) {
        s.on("Friends.generate", r -> {
            JsonObject me = r.me();
            return Json.o("user_id", Json.s(me, "user_id"), "nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"),
                    "img_url", r.server.base() + "files/qrcode_" + Json.s(me, "user_id") + ".png", "code", friendCode(me));
        });
        s.on("Friends.getfriendcode", r -> {
            JsonObject me = r.me();
            if (r.has("friend")) {
                me = r.store.user(r.str("friend"));
                if (me == null) {
                    me = r.store.find("users", "phone", r.str("friend"));
                }
                if (me == null) {
                    throw new AppServer.ApiError(Codes.ERROR, "用户不存在");
                }
            }
            String code = friendCode(me);
            return Json.o("text", "复制这段口令打开应用，加我为好友 " + code, "code", code, "avatar", Json.s(me, "avatar"));
        });
        s.on("Friends.friendcodeto", r -> {
            String text = r.need("codestr", "缺少口令");
            for (JsonObject u : r.store.table("users")) {
                if (text.contains(friendCode(u))) {
                    if (Json.s(u, "user_id").equals(r.uid())) {
                        return Json.o("user_id", "", "code", friendCode(u));
                    }
                    JsonObject viewer = r.user();
                    if (viewer != null && Json.s(viewer, "_invited_by").isEmpty()
                            && System.currentTimeMillis() / 1000 - Json.l(viewer, "_created") < 86400) {
                        // an account opened within a day with a friend's code is that friend's invitee
                        viewer.addProperty("_invited_by", Json.s(u, "user_id"));
                    }
                    JsonObject v = UserApi.view(r.store, u, r.uid());
                    v.addProperty("code", friendCode(u));
                    return v;
                }
            }
            return Json.o("user_id", "");
        });
        s.on("Friends.addbooks", r -> {
            String me = r.myId();
            JsonElement list = com.google.gson.JsonParser.parseString(r.str("books", r.str("list", "[]")));
            r.store.table("address_books").removeAll(r.store.where("address_books", "user_id", me));
            for (JsonObject b : Json.list(list)) {
                r.store.add("address_books", "addbook_id", Json.o("user_id", me, "addbook_name", Json.s(b, "name"),
                        "phone", Json.s(b, "phone").replaceAll("[^0-9]", "")));
            }
            return null;
        });
        s.on("Friends.bookslist", r -> {
            String me = r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.store.where("address_books", "user_id", me)) {
                JsonObject u = r.store.find("users", "phone", Json.s(b, "phone"));
                if (u == null || Json.s(u, "user_id").equals(me)) {
                    continue;
                }
                JsonObject o = Json.o("addbook_id", Json.s(b, "addbook_id"), "addbook_name", Json.s(b, "addbook_name"),
                        "friend_id", u == null ? "" : Json.s(u, "user_id"), "tip", u == null ? "邀请" : "通讯录好友");
                if (u != null) {
                    o.addProperty("nickname", Json.s(u, "nickname"));
                    o.addProperty("avatar", Json.s(u, "avatar"));
                    o.addProperty("gender", Json.s(u, "gender"));
                    o.addProperty("level", Json.s(u, "level"));
                    o.addProperty("is_follow", r.store.has("follow", me, Json.s(u, "user_id")) ? "1" : "0");
                }
                out.add(o);
            }
            return r.page(out);
        });
        s.on("Friends.recommend", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : VideoApi.recommendUsers(r)) {
                out.add(Json.o("addbook_id", Json.s(u, "user_id"), "friend_id", Json.s(u, "user_id"), "nickname", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"),
                        "gender", Json.s(u, "gender"), "level", Json.s(u, "level"), "is_follow", "0", "tip", Json.s(u, "fans_num_str") + "粉丝"));
            }
            return r.page(out);
        });
        s.on("Friends.unrecommend", r -> {
            r.store.set("unrecommend", r.myId(), r.need("id", "缺少用户"), true);
            return new AppServer.Reply(Codes.OK, "将减少此类推荐", null);
        });
        s.on("Friends.getFriendsList", r -> r.page(friends(r)));
        s.on("Friends.getFriends", r -> Json.o("contact", Json.a(friends(r)), "follows", Json.a(VideoApi.userViews(r, r.store.of("follow", r.myId())))));
        s.on("Friends.search", r -> {
            String kw = r.str("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : VideoApi.userViews(r, r.store.of("follow", r.myId()))) {
                if (kw.isEmpty() || Json.contains(u, "nickname", kw)) {
                    out.add(u);
                }
            }
            return out;
        });
        s.on("Invite.generate", r -> {
            JsonObject me = r.me();
            String uid = Json.s(me, "user_id");
            return Json.o("user_id", uid, "nickname", Json.s(me, "nickname"), "img_url", r.server.base() + "files/invite_" + uid + ".png",
                    "invite_apply_url", r.server.base() + "invite/" + friendCode(me),
                    "invite_people_num", r.store.where("users", "_invited_by", uid).size(),
                    "reward_millet", r.store.where("users", "_invited_by", uid).size() * Json.i(r.store.object("app"), "invite_reward"));
        });
        s.on("Invite.getList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "_invited_by", r.myId())) {
                out.add(Json.o("create_time", WalletApi.date(Json.l(u, "_created")), "user", Json.pick(u, "nickname", "avatar", "sign", "vip_status")));
            }
            return r.page(out);
        });
        s.on("UserAlbum.getList", r -> VideoApi.arr(r.target("user_id"), "album"));
        s.on("UserAlbum.save", r -> {
            JsonObject me = r.me();
            JsonArray album = VideoApi.arr(me, "album");
            for (String url : VideoApi.split(r.need("image", r.str("images")))) {
                album.add(Json.o("image", url, "thumb", url));
            }
            me.add("album", album);
            return album;
        });
        s.on("UserAlbum.delete", r -> {
            JsonObject me = r.me();
            JsonArray keep = new JsonArray();
            List<String> gone = VideoApi.split(r.str("image", r.str("images")));
            for (JsonObject a : Json.list(me.get("album"))) {
                if (!gone.contains(Json.s(a, "image"))) {
                    keep.add(a);
                }
            }
            me.add("album", keep);
            return null;
        });
        s.on("Interest.index", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : r.store.table("interests")) {
                JsonObject o = Json.copy(i);
                o.addProperty("selected", me != null && r.store.has("interest", Json.s(me, "user_id"), Json.s(i, "id")) ? "1" : "0");
                out.add(o);
            }
            return out;
        });
        s.on("Interest.save", r -> {
            String me = r.myId();
            for (JsonObject i : r.store.table("interests")) {
                r.store.set("interest", me, Json.s(i, "id"), false);
            }
            List<String> ids = VideoApi.split(r.str("ids"));
            for (String id : ids) {
                r.store.set("interest", me, id, true);
            }
            return ids;
        });
        s.on("Feedback.reportList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.store.table("report_reasons")) {
                if (!r.has("target") || Json.s(o, "target").isEmpty() || Json.s(o, "target").equals(r.str("target"))) {
                    out.add(o);
                }
            }
            return out;
        });
        s.on("Feedback.viewBack", r -> {
            r.store.add("feedback", "id", Json.o("user_id", r.uid(), "content", r.need("content", "请填写反馈内容"),
                    "contact", r.str("contact"), "cover_url", r.str("cover_url"), "_time", LiveApi.now()));
            AppServer.log("feedback from " + r.uid() + ": " + r.str("content"));
            return new AppServer.Reply(Codes.OK, "感谢你的反馈", null);
        });
        s.on("FilmTrailer.getNotice", r -> {
            List<JsonObject> t = r.store.table("film_trailers");
            return Json.o("notice", t.isEmpty() ? "" : Json.s(t.get(0), "date_str") + " " + Json.s(t.get(0), "title"));
        });
        s.on("FilmTrailer.getTimeLine", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.store.table("film_trailers")) {
                JsonObject o = Json.copy(t);
                o.addProperty("time_status", Json.l(t, "start") <= LiveApi.now() ? "1" : "0");
                out.add(o);
            }
            return r.page(out);
        });
        s.on("Article.getArticleList", r -> r.page(r.store.table("articles")));
        s.on("Packages.getLastPackage", r -> r.store.object("app").get("last_package"));
    }

    /** A user's friend code: the same for the same user, readable back by Friends.friendcodeto. */
    static String friendCode(JsonObject u) {
        return "DS" + Json.s(u, "user_id") + AppServer.sha1("code:" + Json.s(u, "user_id")).substring(0, 4);
    }

    /** Mutual follows. */
    private static List<JsonObject> friends(Req r) {
        String me = r.myId();
        List<String> ids = new ArrayList<>();
        for (String id : r.store.of("follow", me)) {
            if (r.store.has("follow", id, me)) {
                ids.add(id);
            }
        }
        return VideoApi.userViews(r, ids);
    }
}
