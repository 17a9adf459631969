// Part of the replacement of the app's server: live rooms (open, enter, close, lists, audience, managers), gifts, PK options, red packets, wishes, stickers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Room.* (live side), Gift.*, Resources.*, Pk.*, RedPacket.*, Wish.*, Sticker.*, Slider.*, Anchor.*, Activity.* */
final class LiveApi {
    private LiveApi() {
    }

    static void register(AppServer s) {
        s.on("Room.makeRoom", LiveApi::makeRoom);
        s.on("Room.verifyRoom", LiveApi::verifyRoom);
        s.on("Room.livepaa", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            String me = r.myId();
            if (!r.store.has("paid_room", me, Json.s(room, "room_id") + ":" + Json.l(room, "create_time"))) {
                long price = Json.l(room, "type_val");
                WalletApi.pay(r.store, r.me(), price, "直播间门票", Json.s(room, "title"));
                WalletApi.earn(r.store, r.store.user(Json.s(room, "user_id")), price, "门票收入", Json.s(room, "title"));
                r.store.set("paid_room", me, Json.s(room, "room_id") + ":" + Json.l(room, "create_time"), true);
            }
            return null;
        });
        s.on("Room.enterRoom", LiveApi::enterRoom);
        s.on("Room.closeRoom", LiveApi::closeRoom);
        s.on("Room.ackLive", r -> {
            JsonObject room = myRoom(r, r.need("room_id", "缺少房间"));
            room.addProperty("_ack", r.str("ack"));
            return Json.o("status", 1, "room_id", Json.s(room, "room_id"));
        });
        s.on("Room.joinAgainAck", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            return Json.o("status", "1".equals(Json.s(room, "status")) ? 1 : 0);
        });
        s.on("Room.liveIncome", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            JsonObject a = r.store.user(Json.s(room, "user_id"));
            long end = Json.l(room, "_end_time") > 0 ? Json.l(room, "_end_time") : now();
            long secs = end - Json.l(room, "create_time");
            return Json.o("user_id", Json.s(a, "user_id"), "nickname", Json.s(a, "nickname"), "avatar", Json.s(a, "avatar"),
                    "duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60),
                    "profit", String.valueOf(Json.l(room, "_profit")), "live_like", Json.i(room, "_likes"),
                    "total_audience", r.store.to("room_visit", Json.s(room, "room_id")).size(), "new_fans", Json.i(room, "_new_fans"));
        });
        s.on("Room.clientLiveIncome", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            JsonObject a = r.store.user(Json.s(room, "user_id"));
            JsonArray items = new JsonArray();
            for (JsonObject o : living(r, "")) {
                if (!Json.s(o, "room_id").equals(Json.s(room, "room_id")) && items.size() < 4) {
                    items.add(Json.o("cover_url", Json.s(o, "cover_url"), "jump", Json.s(o, "jump")));
                }
            }
            return Json.o("user_id", Json.s(a, "user_id"), "nickname", Json.s(a, "nickname"), "avatar", Json.s(a, "avatar"),
                    "province", Json.s(room, "province"), "city", Json.s(room, "city"), "status", Json.s(room, "status"),
                    "is_follow", r.store.has("follow", r.uid(), Json.s(a, "user_id")) ? 1 : 0, "recommendLive", Json.o("item", items));
        });
        s.on("Room.recommend", r -> r.page(living(r, "")));
        s.on("Room.liveList", r -> r.page(living(r, r.str("nav_type"))));
        s.on("Room.hotLiveList", r -> r.page(hot(r)));
        s.on("Room.getHotLiveList", r -> {
            List<JsonObject> hot = hot(r);
            return Json.o("recommend", Json.a(hot.subList(0, Math.min(3, hot.size()))), "list", Json.a(r.page(hot)));
        });
        s.on("Room.followLiveList", r -> {
            List<String> ids = r.store.of("follow", r.myId());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : living(r, "")) {
                if (ids.contains(Json.s(o, "user_id"))) {
                    out.add(o);
                }
            }
            return r.page(out);
        });
        s.on("Room.newLiveList", r -> r.page(living(r, "")));
        s.on("Room.voiceList", r -> r.page(byModel(r, true)));
        s.on("Room.filmLiveList", r -> r.page(byModel(r, false)));
        s.on("Room.liveChannel", r -> r.store.table("channels"));
        s.on("Room.getNavTree", r -> r.store.table("live_navs"));
        s.on("Room.pkLiveList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject pk : r.store.table("pks")) {
                if ("1".equals(Json.s(pk, "status"))) {
                    out.add(Json.o("energy", Json.d(pk, "energy"), "active_info", brief(r, Json.s(pk, "active_room")),
                            "target_info", brief(r, Json.s(pk, "target_room")), "pk_id", Json.s(pk, "pk_id")));
                }
            }
            return r.page(out);
        });
        s.on("Pk.friendsList", r -> {
            String me = r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : living(r, "")) {
                String a = Json.s(o, "user_id");
                if (!a.equals(me) && r.store.has("follow", me, a)) {
                    out.add(o);
                }
            }
            return r.page(out);
        });
        s.on("Pk.defaultPkOption", r -> r.store.object("pk_options"));
        s.on("Room.recommendAnchorOnHot", r -> {
            r.store.set("hot_vote", r.myId(), r.need("anchor_id", "缺少主播"), true);
            return new AppServer.Reply(Codes.OK, "推荐成功", null);
        });
        s.on("Room.onlineAudience", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.server.rooms.audience(Json.s(room, "room_id"))) {
                JsonObject u = r.store.user(id);
                if (u != null && !id.equals(Json.s(room, "user_id"))) {
                    out.add(UserApi.view(r.store, u, r.uid()));
                }
            }
            // the front seats: nobles first (by rank), then by level
            out.sort(Comparator.comparingLong((JsonObject o) -> -nobleLevel(r.store.user(Json.s(o, "user_id"))))
                    .thenComparingLong(o -> -Json.l(o, "level")));
            return out;
        });
        s.on("Room.liveUserPop", LiveApi::userPop);
        s.on("Room.guardList", r -> VideoApi.userViews(r, r.store.to("guard", Json.s(r.target("user_id"), "user_id"))));
        s.on("Room.manageList", r -> {
            List<JsonObject> out = VideoApi.userViews(r, r.store.of("manager", r.myId()));
            for (JsonObject o : out) {
                o.addProperty("jump", "ds://::/personal/?user_id=" + Json.s(o, "user_id"));
            }
            return r.has("page") ? r.page(out) : out;
        });
        s.on("Room.manageSwitch", r -> {
            String me = r.myId();
            String anchor = r.str("anchor_id", me);
            if (!anchor.equals(me)) {
                throw new AppServer.ApiError(Codes.ERROR, "只有主播可以设置场控");
            }
            String target = Json.s(r.target("user_id"), "user_id");
            boolean on = r.store.toggle("manager", anchor, target);
            return Json.o("status", on ? 1 : 0, "total", r.store.countOf("manager", anchor));
        });
        s.on("Room.shutSpeak", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            checkControl(r, room);
            String target = Json.s(r.target("user_id"), "user_id");
            boolean on = r.store.toggle("shut", Json.s(room, "room_id"), target);
            return Json.o("status", on ? 1 : 0);
        });
        s.on("Room.kicking", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            checkControl(r, room);
            String target = Json.s(r.target("user_id"), "user_id");
            r.store.set("kicked", Json.s(room, "room_id"), target, true);
            r.server.rooms.kick(Json.s(room, "room_id"), target);
            return Json.o("status", 1);
        });
        s.on("Room.impression", r -> {
            String anchor = Json.s(r.target("user_id"), "user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.store.table("impressions")) {
                String id = Json.s(t, "id");
                out.add(Json.o("id", id, "name", Json.s(t, "name"), "color", Json.s(t, "color"),
                        "user_select", r.store.has("impression:" + anchor, r.uid(), id) ? 1 : 0,
                        "anchor_select", r.store.count("impression:" + anchor, id)));
            }
            return out;
        });
        s.on("Room.saveImpression", r -> {
            String me = r.myId();
            String anchor = Json.s(r.target("user_id"), "user_id");
            for (JsonObject t : r.store.table("impressions")) {
                r.store.set("impression:" + anchor, me, Json.s(t, "id"), false);
            }
            for (String id : VideoApi.split(r.str("ids"))) {
                r.store.set("impression:" + anchor, me, id, true);
            }
            return null;
        });
        s.on("Room.getLiveAppendInfo", r -> {
            JsonObject room = room(r, r.need("room_id", "缺少房间"));
            boolean follows = r.store.has("follow", r.uid(), Json.s(room, "user_id"));
            return Json.o("follow_remind", follows ? "" : "喜欢主播就关注一下吧");
        });
        s.on("Slider.getSlider", r -> {
            JsonObject sl = r.store.object("sliders");
            return sl.has(r.str("space", "recommend")) ? sl.get(r.str("space", "recommend")) : Json.o("contents", new JsonArray());
        });
        s.on("Anchor.anchorStar", r -> {
            boolean on = r.store.toggle("star", r.myId(), r.need("anchor_id", r.str("user_id")));
            return Json.o("status", on ? 1 : 0);
        });
        s.on("Activity.entry", r -> Json.o("url", Json.s(r.store.object("app"), "activity_url")));

        s.on("Gift.getLiveGift", r -> gifts(r, "live"));
        s.on("Gift.getGiftResources", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.table("gifts")) {
                if (!Json.s(g, "resource").isEmpty()) {
                    out.add(Json.o("id", Json.s(g, "id"), "file", Json.s(g, "resource"), "size", Json.s(g, "resource_size")));
                }
            }
            return out;
        });
        s.on("Gift.onlineUpgrade", r -> {
            JsonArray res = new JsonArray();
            for (JsonObject g : r.store.table("gifts")) {
                if (!Json.s(g, "resource").isEmpty()) {
                    res.add(Json.s(g, "resource"));
                }
            }
            return Json.o("version", Json.s(r.store.object("app"), "gift_version"), "is_incr", "0", "resource", res);
        });
        s.on("Resources.getList", r -> r.store.table("beauty_resources"));

        s.on("RedPacket.send", LiveApi::sendRedPacket);
        s.on("RedPacket.open", LiveApi::openRedPacket);
        s.on("RedPacket.currentRecord", r -> {
            JsonObject rp = redPacket(r, r.str("rp_id", r.str("red_id", r.str("id"))));
            return Json.o("red_id", Json.s(rp, "red_id"), "total_bean", Json.l(rp, "total"), "num", Json.i(rp, "num"),
                    "left_num", Json.i(rp, "num") - VideoApi.arr(rp, "grabs").size(), "list", rp.get("grabs"),
                    "user", UserApi.view(r.store, r.store.user(Json.s(rp, "user_id")), r.uid()));
        });
        s.on("RedPacket.statistic", r -> {
            JsonObject me = r.me();
            long total = 0;
            int num = 0;
            int best = 0;
            for (JsonObject rp : r.store.table("red_packets")) {
                for (JsonObject g : Json.list(rp.get("grabs"))) {
                    if (Json.s(g, "user_id").equals(Json.s(me, "user_id"))) {
                        total += Json.l(g, "bean");
                        num++;
                        best += Json.i(g, "is_best");
                    }
                }
            }
            return Json.o("total_bean", String.valueOf(total), "red_num", String.valueOf(num), "best_num", String.valueOf(best),
                    "nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"));
        });
        s.on("RedPacket.record", r -> {
            String me = r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : r.store.table("red_packets")) {
                for (JsonObject g : Json.list(rp.get("grabs"))) {
                    if (Json.s(g, "user_id").equals(me)) {
                        JsonObject from = r.store.user(Json.s(rp, "user_id"));
                        out.add(Json.o("red_id", Json.s(rp, "red_id"), "bean", Json.l(g, "bean"), "is_best", Json.i(g, "is_best"),
                                "nickname", Json.s(from, "nickname"), "avatar", Json.s(from, "avatar"), "create_time", Json.s(g, "time")));
                    }
                }
            }
            return r.page(out);
        });
        s.on("RedPacket.wordList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : r.store.table("red_words")) {
                if (!r.has("menu_id") || Json.s(w, "menu_id").equals(r.str("menu_id"))) {
                    out.add(w);
                }
            }
            return out;
        });
        s.on("RedPacket.wordMenu", r -> r.store.table("red_word_menus"));

        s.on("Wish.getGiftNumConfig", r -> r.store.table("gift_numbers"));
        s.on("Wish.addWish", LiveApi::addWish);
        s.on("Wish.wishList", r -> r.page(wishes(r, r.str("anchor_id", r.uid()))));
        s.on("Wish.useLastWish", r -> {
            List<JsonObject> mine = wishes(r, r.myId());
            if (mine.isEmpty()) {
                throw new AppServer.ApiError(Codes.ERROR, "暂无上次心愿");
            }
            return mine;
        });

        s.on("Sticker.getList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : r.store.table("stickers")) {
                if (!r.has("type") || Json.s(st, "type").equals(r.str("type"))) {
                    out.add(st);
                }
            }
            return r.page(out);
        });
        s.on("Sticker.addSticker", r -> {
            JsonObject st = r.store.find("stickers", "id", r.need("sticker_id", r.str("id")));
            if (st == null) {
                throw new AppServer.ApiError(Codes.ERROR, "贴纸不存在");
            }
            JsonObject ls = r.store.add("live_stickers", "live_sticker_id", Json.o("room_id", r.str("room_id"), "user_id", r.myId(),
                    "image", Json.s(st, "image"), "width", Json.i(st, "width"), "height", Json.i(st, "height"),
                    "position_x", r.num("position_x", 0), "word", r.str("word", Json.s(st, "word")), "word_tpl", st.get("word_tpl")));
            ls.addProperty("live_sticker_id", Json.s(ls, "live_sticker_id"));
            return ls;
        });
    }

    static long nobleLevel(JsonObject u) {
        return u != null && u.has("nobility") && u.get("nobility").isJsonObject() ? Json.l(u.getAsJsonObject("nobility"), "level") : 0;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- rooms ----

    static JsonObject room(Req r, String id) {
        JsonObject room = r.store.find("rooms", "room_id", id);
        if (room == null) {
            throw new AppServer.ApiError(Codes.ERROR, "房间不存在");
        }
        return room;
    }

    static JsonObject myRoom(Req r, String id) {
        JsonObject room = room(r, id);
        if (!Json.s(room, "user_id").equals(r.myId())) {
            throw new AppServer.ApiError(Codes.ERROR, "这不是你的房间");
        }
        return room;
    }

    /** The room a user is live in now, or null. */
    static JsonObject liveRoomOf(Store st, String uid) {
        for (JsonObject room : st.where("rooms", "user_id", uid)) {
            if ("1".equals(Json.s(room, "status"))) {
                return room;
            }
        }
        return null;
    }

    static boolean isVoice(JsonObject room) {
        return "4".equals(Json.s(room, "room_model"));
    }

    /** A room as the lists show it (HotLiveListBean): the anchor, the room and its live state. */
    static JsonObject listView(Req r, JsonObject room) {
        JsonObject a = r.store.user(Json.s(room, "user_id"));
        JsonObject o = Json.copy(room);
        if (a != null) {
            for (String k : new String[]{"nickname", "avatar", "gender", "level", "sign", "vip_status"}) {
                o.add(k, a.has(k) ? a.get(k) : Json.tree(""));
            }
        }
        boolean live = "1".equals(Json.s(room, "status"));
        o.addProperty("audience", r.server.rooms.audience(Json.s(room, "room_id")).size());
        o.addProperty("is_living", live ? "1" : "0");
        o.addProperty("status_desc", !live ? "休息中" : isVoice(room) ? "聊天中" : "直播中");
        o.addProperty("is_pk", pkOf(r.store, Json.s(room, "room_id")) != null ? "1" : "0");
        o.addProperty("red_icon", openPacketsIn(r.store, Json.s(room, "room_id")) > 0 ? 1 : 0);
        o.addProperty("jump", "ds://::/enter_room/?room_id=" + Json.s(room, "room_id") + "&from=list");
        o.addProperty("create_time", WalletApi.date(Json.l(room, "create_time")));
        return o;
    }

    static JsonObject brief(Req r, String roomId) {
        JsonObject room = r.store.find("rooms", "room_id", roomId);
        if (room == null) {
            return new JsonObject();
        }
        JsonObject v = listView(r, room);
        return Json.pick(v, "room_id", "user_id", "nickname", "avatar", "cover_url", "jump", "title");
    }

    /** Rooms live now (of one nav channel when given), most watched first. */
    static List<JsonObject> living(Req r, String channel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : r.store.table("rooms")) {
            if ("1".equals(Json.s(room, "status")) && (channel.isEmpty() || Json.s(room, "room_channel").equals(channel)
                    || Json.s(room, "nav_type").equals(channel))) {
                out.add(listView(r, room));
            }
        }
        out.sort(Comparator.comparingLong(o -> -Json.l(o, "audience")));
        return out;
    }

    private static List<JsonObject> hot(Req r) {
        List<JsonObject> out = living(r, "");
        out.sort(Comparator.comparingLong(o -> -(Json.l(o, "audience") * 10 + Json.l(o, "_profit") + r.store.count("hot_vote", Json.s(o, "user_id")))));
        return out;
    }

    private static List<JsonObject> byModel(Req r, boolean voice) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : living(r, "")) {
            if (voice == isVoice(o) && (voice || "2".equals(Json.s(o, "room_model")))) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> searchRooms(Req r, String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : r.store.table("rooms")) {
            JsonObject a = r.store.user(Json.s(room, "user_id"));
            if (Json.contains(room, "title", kw) || Json.contains(a, "nickname", kw) || Json.s(room, "room_id").equals(kw)) {
                out.add(listView(r, room));
            }
        }
        return out;
    }

    private static Object makeRoom(Req r) {
        JsonObject me = r.me();
        String uid = Json.s(me, "user_id");
        if (!"1".equals(Json.s(me, "verified"))) {
            throw new AppServer.ApiError(Codes.NEED_REAL_NAME, "开播前请先完成实名认证");
        }
        boolean voice = "4".equals(r.str("room_model"));
        JsonObject room = null;
        for (JsonObject o : r.store.where("rooms", "user_id", uid)) {
            if (isVoice(o) == voice) {
                room = o;
            }
        }
        if (room == null) {
            room = r.store.add("rooms", "room_id", new JsonObject());
            room.addProperty("room_id", Json.s(room, "room_id"));
            room.addProperty("user_id", uid);
        }
        String type = r.str("type", "0");
        if (!type.equals("0") && !type.equals("4") && r.str("type_val").isEmpty()) {
            throw new AppServer.ApiError(Codes.ERROR, "1".equals(type) ? "请设置房间密码" : "请设置收费金额");
        }
        room.addProperty("title", r.str("title", Json.s(me, "nickname") + "的直播间"));
        room.addProperty("cover_url", r.str("cover_url", Json.s(me, "avatar")));
        room.addProperty("type", type);
        room.addProperty("type_val", r.str("type_val"));
        room.addProperty("room_channel", r.str("room_channel", "1"));
        room.addProperty("room_model", r.str("room_model", "1"));
        room.addProperty("lat", r.str("lat"));
        room.addProperty("lng", r.str("lng"));
        room.addProperty("province", Json.s(me, "province_name"));
        room.addProperty("city", Json.s(me, "city_name"));
        room.addProperty("background", r.str("background", Json.s(room, "background")));
        room.addProperty("rule_notice", r.str("rule_notice", Json.s(room, "rule_notice")));
        room.addProperty("status", "1");
        room.addProperty("create_time", now());
        for (String visitor : r.store.to("room_visit", Json.s(room, "room_id"))) {
            r.store.set("room_visit", visitor, Json.s(room, "room_id"), false);
        }
        room.addProperty("_end_time", 0);
        room.addProperty("_profit", 0);
        room.addProperty("_likes", 0);
        room.addProperty("_new_fans", 0);
        if (isVoice(room)) {
            VoiceApi.resetSeats(room, Integer.parseInt(r.str("mic_seat_amount", "8")));
        }
        AppServer.log("room " + Json.s(room, "room_id") + " opened by " + uid + " (model " + Json.s(room, "room_model") + ")");
        String seatId = isVoice(room) ? VoiceApi.takeSeat(r.store, room, uid, "0") : null;
        JsonObject out = enterView(r, room, true);
        if (seatId != null) {
            out.addProperty("mic_seat_id", seatId);
        }
        out.add("pk_conf", r.store.object("app").get("pk_conf"));
        out.add("user_info", UserApi.view(r.store, me, uid));
        return out;
    }

    private static Object verifyRoom(Req r) {
        JsonObject room = room(r, r.need("room_id", "缺少房间"));
        String me = r.uid();
        String mode = Json.s(room, "room_model");
        if (!"1".equals(Json.s(room, "status"))) {
            return Json.o("type", "4", "mode", mode, "tips", "主播正在休息，稍后再来吧");
        }
        if (r.store.has("kicked", Json.s(room, "room_id"), me)) {
            return Json.o("type", "5", "mode", mode, "tips", "你已被踢出该房间");
        }
        String type = Json.s(room, "user_id").equals(me) ? "0" : Json.s(room, "type");
        if ("2".equals(type) && r.store.has("paid_room", me, Json.s(room, "room_id") + ":" + Json.l(room, "create_time"))) {
            type = "0";
        }
        String tips = "";
        if ("2".equals(type)) {
            tips = "该直播间需付费" + Json.s(room, "type_val") + r.store.object("app").getAsJsonObject("app_base_info").get("app_recharge_unit").getAsString() + "进入";
        } else if ("3".equals(type)) {
            tips = "该直播间按分钟收费，每分钟" + Json.s(room, "type_val");
        }
        return Json.o("type", type.isEmpty() ? "0" : type, "mode", mode, "tips", tips);
    }

    private static Object enterRoom(Req r) {
        JsonObject me = r.me();
        JsonObject room = room(r, r.need("room_id", "缺少房间"));
        String uid = Json.s(me, "user_id");
        String rid = Json.s(room, "room_id");
        if (!"1".equals(Json.s(room, "status"))) {
            throw new AppServer.ApiError(Codes.ERROR, "主播正在休息，稍后再来吧");
        }
        if (r.store.has("kicked", rid, uid)) {
            throw new AppServer.ApiError(Codes.ERROR, "你已被踢出该房间");
        }
        boolean anchor = Json.s(room, "user_id").equals(uid);
        if (!anchor && "1".equals(Json.s(room, "type")) && !Json.s(room, "type_val").equals(r.str("password"))) {
            throw new AppServer.ApiError(Codes.ERROR, "房间密码错误");
        }
        if (!anchor && "2".equals(Json.s(room, "type")) && !r.store.has("paid_room", uid, rid + ":" + Json.l(room, "create_time"))) {
            throw new AppServer.ApiError(Codes.ERROR, "请先购买门票");
        }
        r.store.set("room_visit", uid, rid, true);
        return enterView(r, room, anchor);
    }

    /** What opening and entering a room answer (CreateRoomBean / EnterRoomBean). */
    static JsonObject enterView(Req r, JsonObject room, boolean anchor) {
        String rid = Json.s(room, "room_id");
        String uid = r.uid();
        JsonObject a = r.store.user(Json.s(room, "user_id"));
        JsonObject ro = Json.copy(room);
        ro.addProperty("chat_server", "ws://127.0.0.1");
        ro.addProperty("chat_server_port", String.valueOf(r.server.getPort()));
        ro.addProperty("game_server", "ws://127.0.0.1");
        ro.addProperty("game_server_port", String.valueOf(r.server.getPort()));
        ro.addProperty("push", anchor ? "rtmp://127.0.0.1/live/" + rid : "");
        ro.addProperty("pull", "rtmp://127.0.0.1/live/" + rid);
        ro.addProperty("stream", "live_" + rid);
        ro.addProperty("audience", r.server.rooms.audience(rid).size());
        ro.addProperty("barrage", Json.s(r.store.object("app"), "barrage_price"));
        ro.addProperty("horn", Json.s(r.store.object("app"), "horn_price"));
        ro.addProperty("service_platform", "stub");
        ro.add("link_mic_data", r.server.rooms.linkMics(rid));
        JsonObject pk = pkOf(r.store, rid);
        ro.addProperty("is_pk", pk == null ? "0" : "1");
        if (pk != null) {
            ro.addProperty("pk_time", Json.l(pk, "end_time") - now());
            ro.add("pk_energy", Json.o("energy", Json.d(pk, "energy"), "active_energy", Json.s(pk, "active_energy"), "target_energy", Json.s(pk, "target_energy")));
            ro.add("pk_data", Json.o("pk_id", Json.s(pk, "pk_id"), "pk_type", Json.s(pk, "pk_type"), "energy", Json.d(pk, "energy"),
                    "active_info", r.server.rooms.side(r.store.user(Json.s(pk, "active_uid"))),
                    "target_info", r.server.rooms.side(r.store.user(Json.s(pk, "target_uid")))));
        }
        if (isVoice(room)) {
            JsonArray seats = VoiceApi.seats(r, room);
            ro.add("mic_seat_info", seats);
            ro.addProperty("mic_seat_amount", String.valueOf(seats.size()));
        }
        JsonObject out = new JsonObject();
        out.add("room", ro);
        JsonObject an = UserApi.view(r.store, a, uid);
        an.addProperty("total_millet", Json.s(a, "millet"));
        an.addProperty("act_balance", Json.s(a, "bean"));
        an.addProperty("game_coin", Json.s(a, "bean"));
        out.add("anchor", an);
        JsonObject me = r.user();
        // as the voice room reads it: "0" a listener, "1" a manager of the room, "3" its host
        String identity = anchor ? "3" : r.store.has("manager", Json.s(room, "user_id"), uid) ? "1" : "0";
        out.add("user", Json.o("user_id", uid, "game_coin", Json.s(me, "bean"), "act_balance", Json.s(me, "bean"), "identity", identity,
                "voice_token", r.server.im.tokenOf(uid), "ban_status", r.store.has("voice_ban", rid, uid) ? "1" : "0"));
        List<String> guards = r.store.to("guard", Json.s(room, "user_id"));
        JsonObject g = guards.isEmpty() ? null : r.store.user(guards.get(0));
        out.add("activity", Json.o("guard", Json.o("guard_show", g == null ? 0 : 1, "guard_avatar", g == null ? "" : Json.s(g, "avatar"),
                "guard_uid", g == null ? "" : Json.s(g, "user_id")), "live_slider", r.store.object("app").get("live_slider"),
                "live_act", r.store.object("app").get("live_act")));
        if ("2".equals(Json.s(room, "room_model"))) {
            out.add("film", room.has("film") ? room.get("film") : new JsonObject());
        }
        out.add("message", r.server.rooms.recent(rid));
        return out;
    }

    private static Object closeRoom(Req r) {
        JsonObject room = myRoom(r, r.need("room_id", "缺少房间"));
        room.addProperty("status", "0");
        room.addProperty("_end_time", now());
        String rid = Json.s(room, "room_id");
        r.server.rooms.closed(rid);
        AppServer.log("room " + rid + " closed");
        List<JsonObject> out = new ArrayList<>();
        out.add(Json.o("room_id", rid, "profit", Json.l(room, "_profit"), "live_like", Json.i(room, "_likes"),
                "total_audience", r.store.to("room_visit", rid).size(), "new_fans", Json.i(room, "_new_fans")));
        return out;
    }

    private static void checkControl(Req r, JsonObject room) {
        String me = r.myId();
        if (!Json.s(room, "user_id").equals(me) && !r.store.has("manager", Json.s(room, "user_id"), me)) {
            throw new AppServer.ApiError(Codes.ERROR, "没有权限");
        }
    }

    private static Object userPop(Req r) {
        JsonObject room = room(r, r.need("room_id", "缺少房间"));
        JsonObject u = r.target("user_id");
        String me = r.uid();
        String uid = Json.s(u, "user_id");
        String anchor = Json.s(room, "user_id");
        JsonObject v = UserApi.view(r.store, u, me);
        v.addProperty("followCount", Json.s(v, "follow_num_str"));
        v.addProperty("fansCount", Json.s(v, "fans_num_str"));
        v.addProperty("sendCount", String.valueOf(Json.l(u, "_spent")));
        v.addProperty("address", Json.s(u, "province_name") + Json.s(u, "city_name"));
        v.addProperty("control_status", r.store.has("manager", anchor, uid) ? "1" : "0");
        v.addProperty("guard_status", r.store.has("guard", uid, anchor) ? "1" : "0");
        v.addProperty("total_millet", Json.s(u, "millet"));
        v.addProperty("level_progress", (Json.l(u, "exp") % 100) / 100f);
        v.addProperty("anchor_level_progress", (Json.l(u, "anchor_exp") % 100) / 100f);
        boolean isAnchor = me.equals(anchor);
        boolean isManager = r.store.has("manager", anchor, me);
        boolean self = me.equals(uid);
        boolean canControl = !self && (isAnchor || isManager) && !uid.equals(anchor);
        JsonObject perm = Json.o("report_on", self ? 0 : 1, "setting_manage", isAnchor && !self && !r.store.has("manager", anchor, uid) ? 1 : 0,
                "cancel_manage", isAnchor && r.store.has("manager", anchor, uid) ? 1 : 0, "kicking", canControl ? 1 : 0,
                "shutSpeak", canControl ? 1 : 0, "close_room", 0, "stop_room", 0, "pull_black", self ? 0 : 1,
                "private_letter", self ? 0 : 1, "send_private_letter", self ? 0 : 1);
        List<JsonObject> imp = new ArrayList<>();
        for (JsonObject t : r.store.table("impressions")) {
            if (r.store.count("impression:" + uid, Json.s(t, "id")) > 0) {
                imp.add(Json.pick(t, "name", "color"));
            }
        }
        return Json.o("user", v, "permissions", perm, "impression", Json.a(imp));
    }

    // ---- gifts ----

    static List<JsonObject> gifts(Req r, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.table("gifts")) {
            if (Json.s(g, "kind").isEmpty() || Json.s(g, "kind").contains(kind)) {
                JsonObject o = Json.copy(g);
                o.addProperty("gift_id", Json.s(g, "id"));
                o.addProperty("num", WalletApi.packageCount(r.store, r.uid(), Json.s(g, "id")));
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject gift(Req r, String id) {
        JsonObject g = r.store.find("gifts", "id", id);
        if (g == null) {
            throw new AppServer.ApiError(Codes.ERROR, "礼物不存在");
        }
        return g;
    }

    // ---- PK ----

    static JsonObject pkOf(Store st, String roomId) {
        for (JsonObject pk : st.table("pks")) {
            if ("1".equals(Json.s(pk, "status")) && (Json.s(pk, "active_room").equals(roomId) || Json.s(pk, "target_room").equals(roomId))) {
                return pk;
            }
        }
        return null;
    }

    // ---- red packets ----

    static int openPacketsIn(Store st, String roomId) {
        int n = 0;
        for (JsonObject rp : st.where("red_packets", "room_id", roomId)) {
            if (VideoApi.arr(rp, "grabs").size() < Json.i(rp, "num")) {
                n++;
            }
        }
        return n;
    }

    static JsonObject redPacket(Req r, String id) {
        JsonObject rp = r.store.find("red_packets", "red_id", id);
        if (rp == null) {
            throw new AppServer.ApiError(Codes.ERROR, "红包不存在");
        }
        return rp;
    }

    /**
     * The app's form: scene_id (the room), amount (how many packets), bean (each packet's share when
     * open_type is "average", the whole sum otherwise), type normal/command/share, command_id,
     * share_amount. The room hears of it when the sender's app sends RedPacket.sendRedPacket on the socket.
     */
    private static Object sendRedPacket(Req r) {
        JsonObject me = r.me();
        JsonObject room = room(r, r.has("scene_id") ? r.str("scene_id") : r.need("room_id", "缺少房间"));
        int num = r.integer("amount", r.integer("num", 1));
        long bean = r.num("bean", r.num("total_bean", 0));
        long total = "average".equals(r.str("open_type")) ? bean * num : bean;
        if (total <= 0 || num <= 0 || total < num) {
            throw new AppServer.ApiError(Codes.ERROR, "红包金额或个数不正确");
        }
        String command = "";
        if ("command".equals(r.str("type"))) {
            JsonObject word = r.store.find("red_words", "command_id", r.need("command_id", "请选择口令"));
            command = word == null ? "" : Json.s(word, "command");
        }
        WalletApi.pay(r.store, me, total, "发红包", Json.s(room, "title"));
        JsonObject rp = r.store.add("red_packets", "red_id", Json.o("room_id", Json.s(room, "room_id"), "user_id", Json.s(me, "user_id"),
                "total", total, "num", num, "type", r.str("type", "normal"), "command", command,
                "share_amount", r.integer("share_amount", 0), "desc", r.str("desc", "恭喜发财，大吉大利"),
                "grabs", new JsonArray(), "_time", now()));
        rp.addProperty("red_id", Json.s(rp, "red_id"));
        return Json.o("red_id", Json.s(rp, "red_id"), "bean", Json.l(me, "bean"));
    }

    /** Grabs a share: what is left split evenly, the last share takes the remainder. */
    static Object openRedPacket(Req r) {
        JsonObject me = r.me();
        JsonObject rp = redPacket(r, r.str("rp_id", r.str("red_id", r.str("id"))));
        if (r.has("command") && !Json.s(rp, "command").isEmpty() && !Json.s(rp, "command").equals(r.str("command"))) {
            throw new AppServer.ApiError(Codes.ERROR, "口令不正确");
        }
        long bean = grab(r.store, rp, me);
        r.server.rooms.toUser(Json.s(me, "user_id"), RoomSocket.balance(me));
        return Json.o("bean", bean, "is_best", 0, "content", Json.s(rp, "desc"));
    }

    static long grab(Store st, JsonObject rp, JsonObject me) {
        JsonArray grabs = VideoApi.arr(rp, "grabs");
        for (JsonObject g : Json.list(grabs)) {
            if (Json.s(g, "user_id").equals(Json.s(me, "user_id"))) {
                throw new AppServer.ApiError(Codes.ERROR, "你已经抢过这个红包了");
            }
        }
        int left = Json.i(rp, "num") - grabs.size();
        if (left <= 0) {
            throw new AppServer.ApiError(Codes.ERROR, "红包已被抢完");
        }
        long taken = 0;
        for (JsonObject g : Json.list(grabs)) {
            taken += Json.l(g, "bean");
        }
        long rest = Json.l(rp, "total") - taken;
        long bean = left == 1 ? rest : rest / left;
        grabs.add(Json.o("user_id", Json.s(me, "user_id"), "nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"),
                "bean", bean, "time", now(), "is_best", 0));
        rp.add("grabs", grabs);
        me.addProperty("bean", Json.l(me, "bean") + bean);
        WalletApi.ledger(st, Json.s(me, "user_id"), "reward", bean, "抢红包", Json.s(rp, "desc"));
        return bean;
    }

    /** An anchor's wishes with their gifts, progress and the top givers of each gift. */
    private static List<JsonObject> wishes(Req r, String anchor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : r.store.where("wishes", "user_id", anchor)) {
            JsonObject g = r.store.find("gifts", "id", Json.s(w, "gift_id"));
            JsonObject o = Json.copy(w);
            o.addProperty("name", Json.s(g, "name"));
            o.addProperty("picture_url", Json.s(g, "picture_url"));
            o.addProperty("status", Json.i(w, "reach_number") >= Json.i(w, "gift_number") ? "1" : "0");
            JsonArray rank = new JsonArray();
            for (JsonObject rg : r.store.where("room_gifts", "to", anchor)) {
                JsonObject from = r.store.user(Json.s(rg, "from"));
                if (Json.s(rg, "gift_id").equals(Json.s(w, "gift_id")) && from != null && rank.size() < 3) {
                    rank.add(Json.pick(from, "user_id", "avatar"));
                }
            }
            o.add("rank", rank);
            out.add(o);
        }
        return out;
    }

    /** wish_params: [{"gift_id","gift_number","reach_number","repay","is_continue_use"}, ...] replace the anchor's wishes. */
    private static Object addWish(Req r) {
        JsonObject me = r.me();
        List<JsonObject> wishes = Json.list(com.google.gson.JsonParser.parseString(r.str("wish_params", "[]")));
        if (wishes.size() > Json.i(r.store.object("app"), "wish_limit")) {
            throw new AppServer.ApiError(Codes.ERROR, "心愿数量超出限制");
        }
        r.store.table("wishes").removeAll(r.store.where("wishes", "user_id", Json.s(me, "user_id")));
        for (JsonObject w : wishes) {
            gift(r, Json.s(w, "gift_id"));
            r.store.add("wishes", "id", Json.o("user_id", Json.s(me, "user_id"), "room_id", r.str("room_id"), "gift_id", Json.s(w, "gift_id"),
                    "gift_number", Math.max(1, Json.i(w, "gift_number")), "reach_number", 0, "repay", Json.s(w, "repay"),
                    "is_continue_use", Json.s(w, "is_continue_use")));
        }
        return new AppServer.Reply(Codes.OK, "心愿已生成", null);
    }
}
