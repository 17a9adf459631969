// Part of the replacement of the app's server: drift bottles (throw, pick with a daily limit, throw back, reply, chat lists, delete).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottle.*. A bottle: {id, user_id, type text/voice/video, content, file_url, duration,
 * is_anonymous, _picker (who holds it since picking it), _responded, _time}; replies live in
 * "bottle_replies" {respond_id, bottle_id, user_id, content, _read}. Daily limits come from app.bottle_send_limit / app.bottle_pick_limit.
 */
final class BottleApi {
    private BottleApi() {
    }

    static void register(AppServer s) {
        s.on("Bottle.userPickLimit", r -> {
            JsonObject me = r.me();
            return Json.o("no_read_num", unreadOf(r.store, Json.s(me, "user_id")), "send", left(r, me, "send"), "pick", left(r, me, "pick"));
        });
        s.on("Bottle.addBottle", r -> {
            JsonObject me = r.me();
            if (left(r, me, "send") <= 0) {
                throw new AppServer.ApiError(Codes.ERROR, "今天扔瓶子的次数已用完");
            }
            String type = r.str("type", "text");
            if ("text".equals(type) && r.str("content").isEmpty() || !"text".equals(type) && r.str("file_url").isEmpty()) {
                throw new AppServer.ApiError(Codes.ERROR, "瓶子里什么都没有");
            }
            count(me, "send");
            JsonObject b = r.store.add("bottles", "id", Json.o("user_id", Json.s(me, "user_id"), "type", type, "content", r.str("content"),
                    "file_url", r.str("file_url"), "duration", r.str("duration"), "is_anonymous", r.str("is_anonymous", "0"),
                    "lat", r.str("lat"), "lng", r.str("lng"), "_picker", "", "_time", LiveApi.now()));
            b.addProperty("id", Json.s(b, "id"));
            return new AppServer.Reply(Codes.OK, "瓶子已扔进大海", null);
        });
        s.on("Bottle.pickBottle", BottleApi::pick);
        s.on("Bottle.throwBackBottle", r -> {
            JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
            r.store.set("bottle_skip", r.myId(), Json.s(b, "id"), true);
            if (Json.s(b, "_picker").equals(r.myId())) {
                b.addProperty("_picker", "");
            }
            return null;
        });
        s.on("Bottle.respondBottle", r -> {
            JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
            if (!Json.s(b, "_picker").isEmpty() && !Json.s(b, "_picker").equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "瓶子已被别人捞走");
            }
            b.addProperty("_picker", r.myId());
            b.addProperty("_responded", 1);
            return null;
        });
        s.on("Bottle.receivingGifts", r -> {
            JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
            if (!r.store.toggle("bottle_gift", r.myId(), Json.s(b, "id"))) {
                r.store.set("bottle_gift", r.myId(), Json.s(b, "id"), true);
                throw new AppServer.ApiError(Codes.ERROR, "礼物已领取");
            }
            WalletApi.addToPackage(r.store, r.myId(), Json.s(b, "gift_id"), 1);
            return null;
        });
        s.on("Bottle.replyBottle", r -> {
            JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
            String me = r.myId();
            if (!Json.s(b, "user_id").equals(me) && !Json.s(b, "_picker").equals(me)) {
                if (!Json.s(b, "_picker").isEmpty()) {
                    throw new AppServer.ApiError(Codes.ERROR, "瓶子已被别人捞走");
                }
                b.addProperty("_picker", me);
            }
            b.addProperty("_responded", 1);
            JsonObject rep = r.store.add("bottle_replies", "respond_id", Json.o("bottle_id", Json.s(b, "id"), "user_id", me,
                    "content", r.need("content", "请输入内容"), "_time", LiveApi.now(), "_read", 0));
            List<JsonObject> out = new ArrayList<>();
            out.add(reply(r, rep));
            return out;
        });
        s.on("Bottle.bottleDetail", r -> {
            JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
            JsonObject u = r.store.user(Json.s(b, "user_id"));
            return Json.o("id", Json.s(b, "id"), "type", Json.s(b, "type"), "content", Json.s(b, "content"), "duration", Json.i(b, "duration"),
                    "file_url", Json.s(b, "file_url"), "is_mine", Json.s(b, "user_id").equals(r.myId()) ? 1 : 0,
                    "user_info", Json.o("avatar", "1".equals(Json.s(b, "is_anonymous")) ? "" : Json.s(u, "avatar")));
        });
        s.on("Bottle.sendBottleList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : mine(r)) {
                out.add(listItem(r, b));
            }
            return r.page(out);
        });
        s.on("Bottle.pickBottleList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.store.where("bottles", "_picker", r.myId())) {
                out.add(listItem(r, b));
            }
            return r.page(out);
        });
        s.on("Bottle.anonymousList", BottleApi::chat);
        s.on("Bottle.anonymousListV2", BottleApi::chat);
        s.on("Bottle.bottleChat", BottleApi::chat);
        s.on("Bottle.delBottle", r -> {
            JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
            if (Json.s(b, "user_id").equals(r.myId())) {
                r.store.table("bottles").remove(b);
                r.store.table("bottle_replies").removeAll(r.store.where("bottle_replies", "bottle_id", Json.s(b, "id")));
            } else {
                b.addProperty("_picker", "");
                r.store.set("bottle_skip", r.myId(), Json.s(b, "id"), true);
            }
            return new AppServer.Reply(Codes.OK, "瓶子已删除", null);
        });
        s.on("Feedback.complaint", r -> {
            // id is the reason picked; to_uid the user reported, target_id the reported content (a bottle, a video...)
            r.store.add("reports", "id", Json.o("type", "complaint", "user_id", r.myId(), "target_type", r.str("target_type"),
                    "target_id", r.str("target_id"), "to_uid", r.str("to_uid"), "reason_id", r.str("id"),
                    "content", r.str("content"), "_time", LiveApi.now()));
            return new AppServer.Reply(Codes.OK, "举报成功，我们会尽快处理", null);
        });
    }

    private static JsonObject bottle(Req r, String id) {
        JsonObject b = r.store.find("bottles", "id", id);
        if (b == null) {
            throw new AppServer.ApiError(Codes.ERROR, "瓶子不存在");
        }
        return b;
    }

    private static List<JsonObject> mine(Req r) {
        return r.store.where("bottles", "user_id", r.myId());
    }

    private static String today() {
        return String.valueOf(LiveApi.now() / 86400);
    }

    /** What is left of today's sends or picks. */
    private static int left(Req r, JsonObject me, String kind) {
        int limit = Json.i(r.store.object("app"), "bottle_" + kind + "_limit");
        int used = today().equals(Json.s(me, "_bottle_day")) ? Json.i(me, "_bottle_" + kind) : 0;
        return Math.max(0, limit - used);
    }

    private static void count(JsonObject me, String kind) {
        if (!today().equals(Json.s(me, "_bottle_day"))) {
            me.addProperty("_bottle_day", today());
            me.addProperty("_bottle_send", 0);
            me.addProperty("_bottle_pick", 0);
        }
        me.addProperty("_bottle_" + kind, Json.i(me, "_bottle_" + kind) + 1);
    }

    private static int typeNo(String type) {
        return "voice".equals(type) ? 2 : "video".equals(type) ? 3 : "gift".equals(type) ? 6 : 1;
    }

    /** Picks the newest floating bottle of someone else not thrown back by this user (it is then the picker's); an empty catch otherwise. */
    private static Object pick(Req r) {
        JsonObject me = r.me();
        String uid = Json.s(me, "user_id");
        if (left(r, me, "pick") <= 0) {
            throw new AppServer.ApiError(Codes.ERROR, "今天捞瓶子的次数已用完");
        }
        count(me, "pick");
        for (JsonObject b : r.store.table("bottles")) {
            if (!Json.s(b, "user_id").equals(uid) && Json.s(b, "_picker").isEmpty() && !r.store.has("bottle_skip", uid, Json.s(b, "id"))
                    && !r.store.has("black", Json.s(b, "user_id"), uid) && !r.store.has("black", uid, Json.s(b, "user_id"))) {
                b.addProperty("_picker", uid);
                JsonObject u = r.store.user(Json.s(b, "user_id"));
                boolean anon = "1".equals(Json.s(b, "is_anonymous"));
                JsonObject info = Json.o("id", Json.s(b, "id"), "is_anonymous", Json.s(b, "is_anonymous"), "content", Json.s(b, "content"),
                        "duration", Json.s(b, "duration"), "file_url", Json.s(b, "file_url"),
                        "user_info", anon || u == null ? Json.o("nickname", "匿名用户") : Json.pick(u, "user_id", "nickname", "avatar", "level", "vip_status"));
                return Json.o("bottle_type", typeNo(Json.s(b, "type")), "bottle_info", info);
            }
        }
        return Json.o("bottle_type", 4, "bottle_info", Json.o("id", "", "content", "什么都没捞到"));
    }

    private static int unread(Store st, String uid, JsonObject b) {
        int n = 0;
        for (JsonObject rep : st.where("bottle_replies", "bottle_id", Json.s(b, "id"))) {
            if (!Json.s(rep, "user_id").equals(uid) && Json.i(rep, "_read") == 0) {
                n++;
            }
        }
        return n;
    }

    /** The bottles a user threw or holds. */
    private static List<JsonObject> chatsOf(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>(st.where("bottles", "user_id", uid));
        out.addAll(st.where("bottles", "_picker", uid));
        return out;
    }

    /** Replies to the user's bottles and to the bottles the user holds, not yet seen. */
    static int unreadOf(Store st, String uid) {
        int n = 0;
        for (JsonObject b : chatsOf(st, uid)) {
            n += unread(st, uid, b);
        }
        return n;
    }

    /** The newest reply in any of the user's bottle chats, or null. */
    static JsonObject lastReply(Store st, String uid) {
        JsonObject last = null;
        for (JsonObject b : chatsOf(st, uid)) {
            for (JsonObject rep : st.where("bottle_replies", "bottle_id", Json.s(b, "id"))) {
                if (last == null || Json.l(rep, "respond_id") > Json.l(last, "respond_id")) {
                    last = rep;
                }
            }
        }
        return last;
    }

    private static JsonObject listItem(Req r, JsonObject b) {
        List<JsonObject> reps = r.store.where("bottle_replies", "bottle_id", Json.s(b, "id"));
        JsonObject last = reps.isEmpty() ? null : reps.get(0);
        String other = Json.s(b, "user_id").equals(r.uid()) ? Json.s(b, "_picker") : Json.s(b, "user_id");
        JsonObject ou = r.store.user(other);
        boolean anon = "1".equals(Json.s(b, "is_anonymous"));
        return Json.o("bottle_id", Json.s(b, "id"), "bottle_type", Json.s(b, "type"), "is_respond", Json.i(b, "_responded") == 1 ? "1" : "0",
                "is_anonymous", anon ? 1 : 0, "respond_time", WalletApi.date(last == null ? Json.l(b, "_time") : Json.l(last, "_time")),
                "unread", String.valueOf(unread(r.store, r.uid(), b)), "comment", Json.o("content", last == null ? Json.s(b, "content") : Json.s(last, "content")),
                "user_info", Json.o("user_id", other, "nickname", ou == null || anon ? "匿名用户" : Json.s(ou, "nickname")));
    }

    /** One reply as the chat shows it. */
    private static JsonObject reply(Req r, JsonObject rep) {
        JsonObject u = r.store.user(Json.s(rep, "user_id"));
        return Json.o("bottle_id", Json.s(rep, "bottle_id"), "respond_id", Json.s(rep, "respond_id"), "content", Json.s(rep, "content"),
                "create_time", WalletApi.date(Json.l(rep, "_time")), "is_mine", Json.s(rep, "user_id").equals(r.uid()) ? 1 : 0,
                "avatar", u == null ? "" : Json.s(u, "avatar"), "type", "text");
    }

    /**
     * One page of a bottle's replies, oldest first: without an anchor the newest page; search_type 0
     * the page before the anchor reply (older), 1 the page after it (newer). Replies the viewer
     * receives are read from then on. is_over is 1 when nothing older is left; the bottle itself
     * is not in the list (the chat asks Bottle.bottleDetail for it).
     */
    private static Object chat(Req r) {
        JsonObject b = bottle(r, r.need("bottle_id", "缺少瓶子"));
        String me = r.myId();
        if (!Json.s(b, "user_id").equals(me) && !Json.s(b, "_picker").equals(me)) {
            throw new AppServer.ApiError(Codes.ERROR, "这不是你的瓶子");
        }
        List<JsonObject> all = r.store.where("bottle_replies", "bottle_id", Json.s(b, "id"));
        java.util.Collections.reverse(all);
        long anchor = r.num("respond_id", 0);
        boolean newer = "1".equals(r.str("search_type", "0"));
        List<JsonObject> range = new ArrayList<>();
        for (JsonObject rep : all) {
            long id = Json.l(rep, "respond_id");
            if (anchor <= 0 || (newer ? id > anchor : id < anchor)) {
                range.add(rep);
            }
        }
        int size = 20;
        int from = newer ? 0 : Math.max(0, range.size() - size);
        int to = newer ? Math.min(range.size(), size) : range.size();
        List<JsonObject> info = new ArrayList<>();
        for (JsonObject rep : range.subList(from, to)) {
            if (!Json.s(rep, "user_id").equals(me)) {
                rep.addProperty("_read", 1);
            }
            info.add(reply(r, rep));
        }
        boolean over = newer ? anchor <= 0 : from == 0;
        return Json.o("is_over", over ? 1 : 0, "info", Json.a(info));
    }
}
