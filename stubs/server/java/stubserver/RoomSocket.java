// Part of the replacement of the app's server: the live and voice room WebSocket (chat, enter/leave, gifts, likes, PK, link mic, mic seats, red packets).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Frames from the app are {"mod","act","args",{...},"sign":{"token","user_id"}} as upper-case hex
 * text of the JSON (red packet frames come as plain JSON); frames to the app are
 * {"emit","type","msg","code","data"} in the same hex form, in the shapes of
 * entity/response/socket (ChatMsg, EnterMsg, GiftMsg, ShowGift, TipMsg, ...). The connection's user
 * is the session of the token in "sign".
 */
final class RoomSocket {
    private final AppServer server;
    private final Store st;
    private final Map<String, List<Conn>> rooms = new ConcurrentHashMap<>();
    private final List<Conn> all = new CopyOnWriteArrayList<>();
    private final Map<String, JsonArray> recent = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "room-timer");
        t.setDaemon(true);
        return t;
    });

    RoomSocket(AppServer server) {
        this.server = server;
        this.st = server.store;
    }

    NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession handshake) {
        return new Conn(handshake);
    }

    // ---- what the HTTP side asks ----

    /** The distinct users connected to a room. */
    List<String> audience(String roomId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Conn c : rooms.getOrDefault(roomId, new ArrayList<>())) {
            if (!c.uid.isEmpty()) {
                ids.add(c.uid);
            }
        }
        return new ArrayList<>(ids);
    }

    JsonArray recent(String roomId) {
        return recent.getOrDefault(roomId, new JsonArray()).deepCopy();
    }

    JsonArray linkMics(String roomId) {
        JsonObject room = st.find("rooms", "room_id", roomId);
        JsonArray out = new JsonArray();
        if (room != null) {
            for (String uid : VoiceApi.ids(room, "_links")) {
                out.add(linkData(roomId, uid));
            }
        }
        return out;
    }

    /** A room closed: its PK ends, its people are told. */
    void closed(String roomId) {
        JsonObject pk = LiveApi.pkOf(st, roomId);
        if (pk != null) {
            endPk(pk);
        }
        broadcast(roomId, frame("close", "system", Json.o("room_id", roomId, "msg", "直播已结束")), null);
    }

    void kick(String roomId, String uid) {
        broadcast(roomId, frame("kicking", "system", Json.o("user_id", uid)), null);
        JsonObject u = st.user(uid);
        if (u != null) {
            broadcast(roomId, frame("kickingMsg", "system", Json.o("content", "被踢出了房间", "user_info", userInfo(roomId, u))), null);
        }
    }

    void roomInfoChanged(String roomId, JsonObject room) {
        JsonObject info = Json.copy(room);
        Json.strip(info);
        broadcast(roomId, frame("refreshRoomInfo", "system", Json.o("room_info", info)), null);
    }

    void redPacket(String roomId, JsonObject rp, JsonObject from) {
        broadcast(roomId, frame("redpacketData", "system", Json.o("red_id", Json.s(rp, "red_id"), "user_info", userInfo(roomId, from))), null);
        broadcast(roomId, frame("refresh_redPacket", "system", Json.o("is_pop", 1, "redPacket_info", redInfo(rp),
                "user_info", Json.o("nickname", Json.s(from, "nickname"), "avatar", Json.s(from, "avatar")))), null);
    }

    // ---- frames ----

    static JsonObject frame(String emit, String type, JsonElement data) {
        return Json.o("emit", emit, "type", type, "msg", "", "code", Codes.OK, "data", data);
    }

    static JsonObject tip(int code, String msg) {
        JsonObject f = frame("tipMsg", "system", Json.o("content", msg));
        f.addProperty("code", code);
        f.addProperty("msg", msg);
        return f;
    }

    /** The sender as chat frames carry it (user_info). */
    JsonObject userInfo(String roomId, JsonObject u) {
        String uid = Json.s(u, "user_id");
        JsonObject room = st.find("rooms", "room_id", roomId);
        String anchor = room == null ? "" : Json.s(room, "user_id");
        JsonObject nob = u.has("nobility") && u.get("nobility").isJsonObject() ? u.getAsJsonObject("nobility") : new JsonObject();
        JsonObject mount = WalletApi.usedProp(st, uid);
        return Json.o("user_id", uid, "nice_name", Json.s(u, "nickname"), "nickname", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"),
                "level", Json.s(u, "level").isEmpty() ? "1" : Json.s(u, "level"), "vip_status", Json.s(u, "vip_status").isEmpty() ? "0" : Json.s(u, "vip_status"),
                "guard_status", st.has("guard", uid, anchor) ? "1" : "0",
                "control_status", st.has("manager", anchor, uid) ? "1" : "0", "medal", "",
                "nobility", Json.o("identity_icon", Json.s(nob, "identity_icon"), "medal_icon", Json.s(nob, "medal_icon"), "level", Json.s(nob, "level")),
                "mount_url", mount == null ? "" : Json.s(mount, "resource"), "props_id", mount == null ? "" : Json.s(mount, "id"),
                "svga_config", new JsonArray());
    }

    static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    static String unhex(String s) {
        s = s.trim();
        if (s.startsWith("{")) {
            return s;
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    void broadcast(String roomId, JsonObject f, Conn except) {
        for (Conn c : rooms.getOrDefault(roomId, new ArrayList<>())) {
            if (c != except) {
                c.out(f);
            }
        }
    }

    void toUser(String uid, JsonObject f) {
        for (Conn c : all) {
            if (c.uid.equals(uid)) {
                c.out(f);
            }
        }
    }

    private void remember(String roomId, JsonObject f) {
        JsonArray a = recent.computeIfAbsent(roomId, k -> new JsonArray());
        a.add(f);
        while (a.size() > 20) {
            a.remove(0);
        }
    }

    private void onlineTotal(String roomId) {
        broadcast(roomId, frame("onlineTotal", "system", Json.o("total", String.valueOf(audience(roomId).size()), "need_pull", 1)), null);
    }

    // ---- acts ----

    private void handle(Conn c, JsonObject f) {
        JsonObject sign = f.has("sign") && f.get("sign").isJsonObject() ? f.getAsJsonObject("sign") : new JsonObject();
        JsonObject args = f.has("args") && f.get("args").isJsonObject() ? f.getAsJsonObject("args") : new JsonObject();
        String token = Json.s(sign, "token");
        if (!token.isEmpty()) {
            String uid = server.sessions.get(token);
            c.uid = uid == null ? "" : uid;
        }
        String act = (Json.s(f, "mod") + "." + Json.s(f, "act")).toLowerCase(Locale.ROOT);
        if (!act.equals("live.heart")) {
            AppServer.log("ws " + c.uid + " " + Json.s(f, "mod") + "." + Json.s(f, "act") + " " + args);
        }
        if (act.equals("live.heart")) {
            return;
        }
        JsonObject me = st.user(c.uid);
        if (me == null && !Json.s(args, "user_id").isEmpty() && act.startsWith("live.") && act.contains("redpacket")) {
            me = st.user(Json.s(args, "user_id"));
        }
        if (me == null) {
            c.out(tip(Codes.NEED_LOGIN, "请先登录"));
            return;
        }
        String rid = Json.s(args, "room_id").isEmpty() ? c.room : Json.s(args, "room_id");
        JsonObject room = st.find("rooms", "room_id", rid);
        try {
            switch (act) {
                case "live.create":
                case "live.enter":
                case "live.joinagain":
                    enter(c, me, room, act.equals("live.create"));
                    break;
                case "live.exitroom":
                    leave(c);
                    break;
                case "live.sendmsg":
                    chat(c, me, room, Json.s(args, "type"), Json.s(args, "content"));
                    break;
                case "live.sendgift":
                    gift(c, me, room, args);
                    break;
                case "live.sendlighting":
                    light(c, me, room);
                    break;
                case "live.sendfollow":
                    if (room != null) {
                        st.set("follow", c.uid, Json.s(room, "user_id"), true);
                        room.addProperty("_new_fans", Json.i(room, "_new_fans") + 1);
                        broadcast(rid, frame("followMsg", "system", Json.o("content", "关注了主播", "user_info", userInfo(rid, me))), null);
                    }
                    break;
                case "live.sendshare":
                    broadcast(rid, frame("comMsg", "system", Json.o("content", Json.s(me, "nickname") + " 分享了直播间")), null);
                    for (JsonObject shared : st.where("red_packets", "room_id", rid)) {
                        if ("share".equals(Json.s(shared, "type")) && Json.i(shared, "_shares") < Json.i(shared, "share_amount")) {
                            shared.addProperty("_shares", Json.i(shared, "_shares") + 1);
                            broadcast(rid, frame("refresh_redPacket", "system", Json.o("is_pop", 0, "redPacket_info", redInfo(shared),
                                    "user_info", Json.o("nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar")))), null);
                        }
                    }
                    break;
                case "live.change":
                    broadcast(rid, frame("systemMsg", "system", Json.o("content", "1".equals(Json.s(args, "status")) ? "主播回来了" : "主播暂时离开，马上回来")), c);
                    break;
                case "live.close":
                    if (room != null && Json.s(room, "user_id").equals(c.uid)) {
                        room.addProperty("status", "0");
                        room.addProperty("_end_time", LiveApi.now());
                        closed(rid);
                    }
                    break;
                case "live.sendkicking":
                    control(room, c.uid);
                    st.set("kicked", rid, Json.s(args, "target_id"), true);
                    kick(rid, Json.s(args, "target_id"));
                    break;
                case "live.sendshutup":
                    control(room, c.uid);
                    JsonObject target = st.user(Json.s(args, "target_id"));
                    boolean shut = st.toggle("shut", rid, Json.s(args, "target_id"));
                    if (target != null) {
                        broadcast(rid, frame("shutupMsg", "system", Json.o("content", shut ? "被禁言了" : "被解除禁言",
                                "user_info", userInfo(rid, target))), null);
                    }
                    break;
                case "live.sendcontrol":
                    control(room, c.uid);
                    JsonObject tu = st.user(Json.s(args, "target_id"));
                    boolean on = st.toggle("manager", Json.s(room, "user_id"), Json.s(args, "target_id"));
                    if (tu != null) {
                        broadcast(rid, frame("controlMsg", "system", Json.o("content", on ? "被设为场控" : "被取消场控",
                                "user_info", userInfo(rid, tu))), null);
                    }
                    break;
                case "live.switchroommode":
                    control(room, c.uid);
                    room.addProperty("type", Json.s(args, "type"));
                    room.addProperty("type_val", Json.s(args, "type_val"));
                    broadcast(rid, frame("switchMode", "system", Json.o("type", Json.s(args, "type"), "type_val", Json.s(args, "type_val"),
                            "content", "直播间模式已切换")), c);
                    break;
                case "live.paybylive":
                    payByLive(c, me, room);
                    break;
                case "live.sendredpacket":
                case "redpacket.sendredpacket":
                    JsonObject rp = st.find("red_packets", "red_id", Json.s(args, "red_id").isEmpty() ? Json.s(args, "rp_id") : Json.s(args, "red_id"));
                    if (rp != null) {
                        redPacket(Json.s(rp, "room_id"), rp, st.user(Json.s(rp, "user_id")));
                        balance(c, me);
                    }
                    break;
                case "live.grabredpacket":
                    JsonObject packet = st.find("red_packets", "red_id", Json.s(args, "rp_id"));
                    if (packet == null) {
                        c.out(tip(Codes.ERROR, "红包不存在"));
                    } else {
                        long got = LiveApi.grab(st, packet, me);
                        c.out(tip(Codes.OK, "抢到" + got));
                        broadcast(Json.s(packet, "room_id"), frame("refresh_redPacket", "system", Json.o("is_pop", 0,
                                "redPacket_info", redInfo(packet), "user_info", Json.o("nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar")))), null);
                    }
                    break;
                case "live.goodsexplain":
                    JsonObject item = st.find("user_goods", "id", Json.s(args, "goods_id"));
                    JsonObject goods = item == null ? null : st.find("goods", "goods_id", Json.s(item, "goods_id"));
                    for (JsonObject sh : st.where("shelves", "scene_id", rid)) {
                        sh.addProperty("is_explain", goods != null && "1".equals(Json.s(args, "type")) && Json.s(sh, "id").equals(Json.s(item, "id")) ? "1" : "0");
                    }
                    if (goods != null && "1".equals(Json.s(args, "type"))) {
                        broadcast(rid, frame("goodsExplain", "system", Json.o("goods_info", Json.o("id", Json.s(item, "id"),
                                "title", Json.s(goods, "title"), "price", Json.s(goods, "price"), "display_url", Json.s(goods, "display_url")))), null);
                    } else {
                        broadcast(rid, frame("removeGoodsExplain", "system", Json.o("goods_info", Json.o("id", Json.s(args, "goods_id")))), null);
                    }
                    break;
                case "live.updatesticker":
                    sticker(rid, args);
                    break;
                case "live.dellivesticker":
                    st.table("live_stickers").remove(st.find("live_stickers", "live_sticker_id", Json.s(args, "live_sticker_id")));
                    broadcast(rid, frame("showStickerInfo", "system", Json.o("type", "del", "live_sticker_id", Json.s(args, "live_sticker_id"))), null);
                    break;
                default:
                    if (act.startsWith("pk.")) {
                        pk(c, me, act.substring(3), args);
                    } else if (act.startsWith("linkmic.")) {
                        linkMic(c, me, room, act.substring(8), args);
                    } else if (act.startsWith("voicelive.")) {
                        voice(c, me, room, act.substring(10), args);
                    } else {
                        AppServer.log("ws: unknown act " + act);
                    }
            }
        } catch (AppServer.ApiError e) {
            c.out(tip(e.code, e.getMessage()));
        }
    }

    private void control(JsonObject room, String uid) {
        if (room == null || (!Json.s(room, "user_id").equals(uid) && !st.has("manager", Json.s(room, "user_id"), uid))) {
            throw new AppServer.ApiError(Codes.ERROR, "没有权限");
        }
    }

    private void enter(Conn c, JsonObject me, JsonObject room, boolean create) {
        if (room == null) {
            throw new AppServer.ApiError(Codes.ERROR, "房间不存在");
        }
        String rid = Json.s(room, "room_id");
        if (st.has("kicked", rid, c.uid)) {
            c.out(frame("kickRoom", "system", Json.o("msg", "你已被踢出该房间")));
            return;
        }
        if (c.room != null && !c.room.equals(rid)) {
            leave(c);
        }
        c.room = rid;
        List<Conn> list = rooms.computeIfAbsent(rid, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(c)) {
            list.add(c);
        }
        String notice = Json.s(room, "rule_notice").isEmpty() ? Json.s(st.object("app"), "room_notice") : Json.s(room, "rule_notice");
        c.out(frame("systemMsg", "system", Json.o("content", notice)));
        if (!create && !Json.s(room, "user_id").equals(c.uid) && !"1".equals(Json.s(me, "enter_stealth"))) {
            broadcast(rid, frame("enterMsg", "system", Json.o("type", 1, "content", "进入了直播间", "user_info", userInfo(rid, me))), null);
        }
        onlineTotal(rid);
        if (LiveApi.isVoice(room)) {
            broadcastSeats(room);
        }
    }

    void leave(Conn c) {
        String rid = c.room;
        if (rid == null) {
            return;
        }
        List<Conn> list = rooms.get(rid);
        if (list != null) {
            list.remove(c);
        }
        c.room = null;
        JsonObject room = st.find("rooms", "room_id", rid);
        if (room != null && LiveApi.isVoice(room) && !audience(rid).contains(c.uid) && !Json.s(room, "user_id").equals(c.uid)) {
            if (VoiceApi.leaveSeat(room, c.uid) != null) {
                broadcastSeats(room);
            }
        }
        onlineTotal(rid);
    }

    private void chat(Conn c, JsonObject me, JsonObject room, String type, String content) {
        if (room == null) {
            throw new AppServer.ApiError(Codes.ERROR, "房间不存在");
        }
        String rid = Json.s(room, "room_id");
        if (st.has("shut", rid, c.uid)) {
            throw new AppServer.ApiError(Codes.ERROR, "你已被禁言");
        }
        if (content.trim().isEmpty()) {
            return;
        }
        JsonObject info = userInfo(rid, me);
        if ("2".equals(type)) {
            WalletApi.pay(st, me, Json.l(st.object("app"), "barrage_price"), "弹幕", content);
            balance(c, me);
        }
        if ("3".equals(type)) {
            WalletApi.pay(st, me, Json.l(st.object("app"), "horn_price"), "全站喇叭", content);
            balance(c, me);
            info.addProperty("to_nickname", Json.s(st.user(Json.s(room, "user_id")), "nickname"));
            info.addProperty("bc_msg", content);
            JsonObject bc = frame("broadCast", "system", Json.o("user_info", info, "content", content, "room_id", rid));
            for (Conn o : all) {
                o.out(bc);
            }
            return;
        }
        JsonObject f = frame("chatMsg", "chat", Json.o("type", type, "user_info", info, "content", content));
        remember(rid, f);
        broadcast(rid, f, null);
    }

    private void gift(Conn c, JsonObject me, JsonObject room, JsonObject args) {
        if (room == null) {
            throw new AppServer.ApiError(Codes.ERROR, "房间不存在");
        }
        String rid = Json.s(room, "room_id");
        JsonObject g = st.find("gifts", "id", Json.s(args, "gift_id"));
        if (g == null) {
            throw new AppServer.ApiError(Codes.ERROR, "礼物不存在");
        }
        int amount = Math.max(1, Json.i(args, "gift_amount"));
        List<String> to = VideoApi.split(Json.s(args, "object_uid"));
        if (to.isEmpty()) {
            to.add(Json.s(room, "user_id"));
        }
        long each = Json.l(g, "price") * amount;
        boolean fromPackage = "props".equals(Json.s(args, "type")) || "package".equals(Json.s(args, "type"));
        if (fromPackage) {
            WalletApi.takeFromPackage(st, c.uid, Json.s(g, "id"), amount * to.size());
        } else if (Json.l(me, "bean") < each * to.size()) {
            c.out(tip(Codes.NOT_MONEY, "余额不足，请先充值"));
            return;
        } else {
            WalletApi.pay(st, me, each * to.size(), "送礼物", Json.s(g, "name") + "x" + amount);
        }
        me.addProperty("_spent", Json.l(me, "_spent") + each * to.size());
        for (String uid : to) {
            JsonObject receiver = st.user(uid);
            if (receiver == null) {
                continue;
            }
            WalletApi.earn(st, receiver, each, "收到礼物", Json.s(g, "name") + "x" + amount);
            st.table("room_gifts").add(0, Json.o("room_id", rid, "from", c.uid, "to", uid, "gift_id", Json.s(g, "id"), "num", amount,
                    "price", each, "_time", LiveApi.now()));
            WalletApi.progressWish(st, uid, Json.s(g, "id"), amount);
        }
        room.addProperty("_profit", Json.l(room, "_profit") + each * to.size());
        JsonObject info = userInfo(rid, me);
        JsonObject gm = frame("giftMsg", "gift", Json.o("content", "送出 " + Json.s(g, "name") + " x" + amount, "user_info", info,
                "gift_id", Json.s(g, "id"), "gift_amount", amount));
        remember(rid, gm);
        broadcast(rid, gm, null);
        JsonObject sinfo = Json.o("user_id", c.uid, "nice_name", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"), "level", Json.s(me, "level"),
                "vip_status", Json.i(me, "vip_status"), "nobility", Json.o("level", Json.s(info.getAsJsonObject("nobility"), "level")));
        broadcast(rid, frame("showGift", "gift", Json.o("anchor_income", String.valueOf(Json.l(st.user(Json.s(room, "user_id")), "millet")),
                "gift_info", Json.o("id", Json.s(g, "id"), "name", Json.s(g, "name"), "icon", Json.s(g, "picture_url"), "type", Json.s(g, "type"),
                        "show_params", Json.o("duration", Json.s(g, "duration").isEmpty() ? "3" : Json.s(g, "duration")), "num", amount),
                "user_info", sinfo)), null);
        JsonObject pk = LiveApi.pkOf(st, rid);
        if (pk != null) {
            String side = Json.s(pk, "active_room").equals(rid) ? "active_energy" : "target_energy";
            pk.addProperty(side, Json.l(pk, side) + each);
            long a = Json.l(pk, "active_energy");
            long t = Json.l(pk, "target_energy");
            pk.addProperty("energy", a + t == 0 ? 0.5 : (double) a / (a + t));
            JsonObject up = frame("updatePkEnergy", "system", Json.o("energy", Json.d(pk, "energy"), "active_energy", String.valueOf(a),
                    "target_energy", String.valueOf(t)));
            broadcast(Json.s(pk, "active_room"), up, null);
            broadcast(Json.s(pk, "target_room"), up, null);
        }
        balance(c, me);
    }

    /** The payer's balance after a charge (cuckooInfo: what the gift panel shows). */
    private void balance(Conn c, JsonObject me) {
        c.out(balance(me));
    }

    /** The balance frame, also sent to a grabber's room connections after a grab (LiveApi.openRedPacket). */
    static JsonObject balance(JsonObject me) {
        return frame("cuckooInfo", "system", Json.o("cuckoo", String.valueOf(Json.l(me, "bean"))));
    }

    private void light(Conn c, JsonObject me, JsonObject room) {
        if (room == null) {
            return;
        }
        String rid = Json.s(room, "room_id");
        room.addProperty("_likes", Json.l(room, "_likes") + 1);
        if (!c.lit) {
            c.lit = true;
            broadcast(rid, frame("lightMsg", "system", Json.o("content", "点亮了", "user_info", userInfo(rid, me))), null);
        }
        broadcast(rid, frame("showLighting", "system", Json.o("icon", Json.s(st.object("app"), "light_icon"))), null);
    }

    /** Per-minute rooms: charges one minute; code OK paid, the not-enough-money code otherwise. */
    private void payByLive(Conn c, JsonObject me, JsonObject room) {
        if (room == null) {
            return;
        }
        long price = Json.l(room, "type_val");
        JsonObject f = frame("livePay", "system", Json.o("room_id", Json.s(room, "room_id")));
        if (Json.s(room, "user_id").equals(c.uid) || price <= 0) {
            f.addProperty("code", Codes.OK);
        } else if (Json.l(me, "bean") < price) {
            f.addProperty("code", Codes.NOT_MONEY);
            f.addProperty("msg", "余额不足，请先充值");
        } else {
            WalletApi.pay(st, me, price, "计时收费", Json.s(room, "title"));
            WalletApi.earn(st, st.user(Json.s(room, "user_id")), price, "计时收费收入", Json.s(room, "title"));
            room.addProperty("_profit", Json.l(room, "_profit") + price);
            f.addProperty("code", Codes.OK);
            balance(c, me);
        }
        c.out(f);
    }

    private void sticker(String rid, JsonObject args) {
        JsonObject ls = st.find("live_stickers", "live_sticker_id", Json.s(args, "live_sticker_id"));
        if (ls == null) {
            return;
        }
        if ("position".equals(Json.s(args, "type")) || "2".equals(Json.s(args, "type"))) {
            ls.addProperty("position_x", Json.s(args, "position_x"));
            ls.addProperty("position_y", Json.s(args, "position_y"));
            broadcast(rid, frame("updateStickerPosition", "system", Json.o("width", Json.i(ls, "width"), "height", Json.i(ls, "height"),
                    "position_x", Json.d(ls, "position_x"), "position_y", Json.d(ls, "position_y"))), null);
        } else if ("word".equals(Json.s(args, "type")) || "1".equals(Json.s(args, "type"))) {
            ls.addProperty("word", Json.s(args, "word"));
            ls.addProperty("content", Json.s(args, "content"));
            broadcast(rid, frame("updateStickerText", "system", Json.o("word", Json.s(args, "word"), "content", Json.s(args, "content"))), null);
        } else {
            JsonObject d = Json.copy(ls);
            d.addProperty("type", Json.s(args, "type"));
            broadcast(rid, frame("showStickerInfo", "system", d), null);
        }
    }

    static JsonObject redInfo(JsonObject rp) {
        int grabbed = VideoApi.arr(rp, "grabs").size();
        return Json.o("type", Json.s(rp, "type"), "red_id", Json.s(rp, "red_id"), "desc", Json.s(rp, "desc"), "share_amount", Json.i(rp, "share_amount"),
                "share_result_amount", Json.i(rp, "_shares"), "command", Json.s(rp, "command"), "isOpen", grabbed >= Json.i(rp, "num"),
                "command_score", 0, "update", 1);
    }

    // ---- PK between two anchors ----

    /** One anchor of a PK (ActiveInfo / TargetInfo). */
    JsonObject side(JsonObject anchor) {
        String uid = Json.s(anchor, "user_id");
        JsonObject room = LiveApi.liveRoomOf(st, uid);
        JsonArray guards = new JsonArray();
        for (String g : st.to("guard", uid)) {
            JsonObject gu = st.user(g);
            if (gu != null) {
                guards.add(Json.pick(gu, "user_id", "avatar", "nickname", "gender", "level", "sign", "verified", "vip_status", "is_creation"));
            }
        }
        return Json.o("user_id", uid, "nickname", Json.s(anchor, "nickname"), "avatar", Json.s(anchor, "avatar"), "level", Json.i(anchor, "level"),
                "gender", Json.s(anchor, "gender"), "vip_status", Json.s(anchor, "vip_status"),
                "pull_url", room == null ? "" : "rtmp://127.0.0.1/live/" + Json.s(room, "room_id"), "guard_list", guards);
    }

    private void pk(Conn c, JsonObject me, String act, JsonObject args) {
        String uid = c.uid;
        switch (act) {
            case "systemmatch":
                JsonObject waiting = st.object("pk_waiting");
                for (Map.Entry<String, JsonElement> e : waiting.entrySet()) {
                    if (!e.getKey().equals(uid) && LiveApi.liveRoomOf(st, e.getKey()) != null) {
                        waiting.remove(e.getKey());
                        startPk(e.getKey(), uid, Json.s(args, "pk_type"), 300);
                        return;
                    }
                }
                waiting.addProperty(uid, Json.s(args, "pk_type"));
                c.out(frame("pkMsg", "system", Json.o("content", "正在匹配对手")));
                break;
            case "endmatch":
                st.object("pk_waiting").remove(uid);
                break;
            case "requestpk":
                JsonObject target = st.user(Json.s(args, "target_id"));
                if (target == null || LiveApi.liveRoomOf(st, Json.s(target, "user_id")) == null) {
                    throw new AppServer.ApiError(Codes.ERROR, "对方不在直播");
                }
                JsonObject ask = frame("askPk", "system", Json.o("pk_type", Json.s(args, "pk_type"), "pk_duration", Json.s(args, "pk_duration"),
                        "pk_topic", Json.s(args, "pk_topic"), "ac_topic", Json.s(args, "ac_topic"), "active_info", side(me), "target_info", side(target)));
                st.object("pk_asks").add(uid, Json.o("target", Json.s(target, "user_id"), "pk_duration", Json.s(args, "pk_duration"),
                        "pk_type", Json.s(args, "pk_type")));
                toUser(Json.s(target, "user_id"), ask);
                break;
            case "verifypk":
                JsonObject pkv = st.find("pks", "pk_id", Json.s(args, "pk_id"));
                c.out(frame("pkMsg", "system", Json.o("content", pkv != null && "1".equals(Json.s(pkv, "status")) ? "PK进行中" : "PK已结束")));
                break;
            case "startpk":
                JsonObject req = st.object("pk_asks").getAsJsonObject(Json.s(args, "active_id"));
                long secs = req == null ? 300 : duration(Json.s(req, "pk_duration"));
                st.object("pk_asks").remove(Json.s(args, "active_id"));
                startPk(Json.s(args, "active_id"), uid, Json.s(args, "pk_type"), secs);
                break;
            case "refusepk":
                st.object("pk_asks").remove(Json.s(args, "active_id"));
                JsonObject refused = frame("pkMsg", "system", Json.o("content", "对方拒绝了你的PK邀请"));
                refused.addProperty("msg", "对方拒绝了你的PK邀请");
                toUser(Json.s(args, "active_id"), refused);
                break;
            case "endpk":
                JsonObject pk = st.find("pks", "pk_id", Json.s(args, "pk_id"));
                if (pk != null) {
                    endPk(pk);
                }
                break;
            default:
                AppServer.log("ws: unknown pk act " + act);
        }
    }

    private static long duration(String s) {
        try {
            long v = Long.parseLong(s.replaceAll("[^0-9]", ""));
            return v < 60 ? v * 60 : v;
        } catch (NumberFormatException e) {
            return 300;
        }
    }

    private void startPk(String activeUid, String targetUid, String type, long secs) {
        JsonObject ar = LiveApi.liveRoomOf(st, activeUid);
        JsonObject tr = LiveApi.liveRoomOf(st, targetUid);
        if (ar == null || tr == null) {
            return;
        }
        JsonObject pk = st.add("pks", "pk_id", Json.o("active_room", Json.s(ar, "room_id"), "target_room", Json.s(tr, "room_id"),
                "active_uid", activeUid, "target_uid", targetUid, "pk_type", type, "status", "1", "energy", 0.5,
                "active_energy", 0, "target_energy", 0, "end_time", LiveApi.now() + secs));
        pk.addProperty("pk_id", Json.s(pk, "pk_id"));
        JsonObject begin = frame("beginPk", "system", Json.o("pk_id", Json.s(pk, "pk_id"), "pk_type", type, "energy", 0.5,
                "active_info", side(st.user(activeUid)), "target_info", side(st.user(targetUid)), "pk_time", String.valueOf(secs)));
        broadcast(Json.s(ar, "room_id"), begin, null);
        broadcast(Json.s(tr, "room_id"), begin, null);
        String id = Json.s(pk, "pk_id");
        final java.util.concurrent.ScheduledFuture<?>[] tick = new java.util.concurrent.ScheduledFuture<?>[1];
        tick[0] = timer.scheduleAtFixedRate(() -> {
            synchronized (st) {
                JsonObject p = st.find("pks", "pk_id", id);
                if (p == null || !"1".equals(Json.s(p, "status"))) {
                    tick[0].cancel(false);
                    return;
                }
                long left = Json.l(p, "end_time") - LiveApi.now();
                if (left >= 0) {
                    both(p, frame("pking", "system", Json.o("time", String.valueOf(left))));
                }
                if (left == 0) {
                    result(p);
                } else if (left < 0 && left >= -PUNISH) {
                    both(p, frame("acing", "system", Json.o("text", "惩罚时间 ", "time", String.valueOf(PUNISH + left))));
                } else if (left < -PUNISH) {
                    endPk(p);
                    tick[0].cancel(false);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** Seconds of the punishment phase after a PK's result. */
    private static final long PUNISH = 30;

    private void both(JsonObject pk, JsonObject f) {
        broadcast(Json.s(pk, "active_room"), f, null);
        broadcast(Json.s(pk, "target_room"), f, null);
    }

    /** The result, for each side from its own view: "1" won, "-1" lost, "0" draw. */
    private void result(JsonObject pk) {
        long a = Json.l(pk, "active_energy");
        long t = Json.l(pk, "target_energy");
        broadcast(Json.s(pk, "active_room"), frame("pkResult", "system", Json.o("win_status", a > t ? "1" : a < t ? "-1" : "0")), null);
        broadcast(Json.s(pk, "target_room"), frame("pkResult", "system", Json.o("win_status", t > a ? "1" : t < a ? "-1" : "0")), null);
    }

    private void endPk(JsonObject pk) {
        if (Json.l(pk, "end_time") > LiveApi.now()) {
            result(pk);
        }
        pk.addProperty("status", "0");
        both(pk, frame("endPk", "system", Json.o("pk_id", Json.s(pk, "pk_id"))));
    }

    // ---- video link mic ----

    private JsonObject linkData(String roomId, String uid) {
        JsonObject u = st.user(uid);
        return Json.o("link_mic_id", roomId + "_" + uid, "user_id", uid, "room_id", roomId, "avatar", u == null ? "" : Json.s(u, "avatar"),
                "user_pull", "rtmp://127.0.0.1/link/" + roomId + "_" + uid, "user_push", "rtmp://127.0.0.1/link/" + roomId + "_" + uid);
    }

    private void linkMic(Conn c, JsonObject me, JsonObject room, String act, JsonObject args) {
        if (room == null) {
            throw new AppServer.ApiError(Codes.ERROR, "房间不存在");
        }
        String rid = Json.s(room, "room_id");
        String anchor = Json.s(room, "user_id");
        String linkId = Json.s(args, "link_mic_id");
        String other = linkId.contains("_") ? linkId.substring(linkId.indexOf('_') + 1) : "";
        switch (act) {
            case "invite":
                String invited = Json.s(args, "invite_uid");
                addId(room, "_link_invites", invited);
                toUser(invited, frame("invite_link_mic", "system", Json.o("content", Json.s(me, "nickname") + " 邀请你连麦",
                        "link_mic_data", Json.o("link_mic_id", rid + "_" + invited))));
                break;
            case "reply":
                if (VoiceApi.ids(room, "_link_invites").contains(c.uid)) {
                    removeId(room, "_link_invites", c.uid);
                    addId(room, "_links", c.uid);
                    broadcast(rid, frame("build_link_mic", "system", Json.o("link_mic_data", linkData(rid, c.uid))), null);
                } else {
                    addId(room, "_link_applies", c.uid);
                    toUser(anchor, linkCounts(room));
                }
                break;
            case "allow":
                removeId(room, "_link_applies", other);
                addId(room, "_links", other);
                broadcast(rid, frame("build_link_mic", "system", Json.o("link_mic_data", linkData(rid, other))), null);
                toUser(anchor, linkCounts(room));
                break;
            case "deny":
                removeId(room, "_link_applies", other);
                toUser(other, frame("deny_link_mic", "system", Json.o("content", "主播拒绝了你的连麦申请")));
                toUser(anchor, linkCounts(room));
                break;
            case "finish":
                removeId(room, "_links", other);
                broadcast(rid, frame("finish_link_mic", "system", Json.o("content", "连麦已结束", "link_mic_data",
                        Json.o("link_mic_id", linkId, "link_mic_duration", "0", "link_audience", String.valueOf(audience(rid).size()),
                                "link_fans", "0"))), null);
                break;
            default:
                AppServer.log("ws: unknown linkmic act " + act);
        }
    }

    /** The anchor's link badge: how many ask, are active and are linked, with the askers' avatars. */
    private JsonObject linkCounts(JsonObject room) {
        com.google.gson.JsonArray avatars = new com.google.gson.JsonArray();
        for (String id : VoiceApi.ids(room, "_link_applies")) {
            JsonObject u = st.user(id);
            avatars.add(Json.o("avatar", u == null ? "" : Json.s(u, "avatar")));
        }
        return frame("refresh_reply_linkmic", "system", Json.o("link_mic_data", Json.o("reply_total", String.valueOf(avatars.size()),
                "active_total", String.valueOf(audience(Json.s(room, "room_id")).size()),
                "link_mic_total", String.valueOf(VoiceApi.ids(room, "_links").size()), "data", avatars)));
    }

    private static void addId(JsonObject room, String key, String id) {
        List<String> ids = VoiceApi.ids(room, key);
        if (!ids.contains(id)) {
            ids.add(id);
        }
        VoiceApi.setIds(room, key, ids);
    }

    private static void removeId(JsonObject room, String key, String id) {
        List<String> ids = VoiceApi.ids(room, key);
        ids.remove(id);
        VoiceApi.setIds(room, key, ids);
    }

    // ---- voice mic seats ----

    /** Every guest seat (seat "0" is the host's); user_info names the one seated there. */
    void broadcastSeats(JsonObject room) {
        for (JsonObject seat : Json.list(room.get("_seats"))) {
            if (!"0".equals(Json.s(seat, "mic_seat_id"))) {
                broadcastSeat(room, seat, Json.s(seat, "user_id"));
            }
        }
    }

    /** One seat's state; user_info is the user it concerns (the one seated, or the one who just left). */
    private void broadcastSeat(JsonObject room, JsonObject seat, String uid) {
        broadcast(Json.s(room, "room_id"), frame("refreshMicSeat", "system", Json.o("user_info",
                uid.isEmpty() ? new JsonObject() : VoiceApi.seatUser(st, room, uid),
                "voice_info", VoiceApi.seatView(st, room, seat))), null);
    }

    private void applyCount(JsonObject room) {
        String rid = Json.s(room, "room_id");
        int n = VoiceApi.ids(room, "_applies").size();
        JsonObject f = frame("applyResult", "system", Json.o("voice_apply_info", Json.o("apply_amount", n)));
        toUser(Json.s(room, "user_id"), f);
        for (String m : st.of("manager", Json.s(room, "user_id"))) {
            toUser(m, f);
        }
        broadcast(rid, frame("remindApply", "system", Json.o("apply_amount", n)), null);
    }

    private void voice(Conn c, JsonObject me, JsonObject room, String act, JsonObject args) {
        if (room == null || !LiveApi.isVoice(room)) {
            throw new AppServer.ApiError(Codes.ERROR, "房间不存在");
        }
        String uid = c.uid;
        String owner = Json.s(room, "user_id");
        boolean boss = uid.equals(owner) || st.has("manager", owner, uid);
        String object = Json.s(args, "object_uid");
        String seatId = Json.s(args, "mic_seat_id");
        switch (act) {
            case "setmicseattype":
                control(room, uid);
                JsonObject retypedSeat = VoiceApi.seat(room, seatId);
                retypedSeat.addProperty("mic_seat_type", "boss".equals(Json.s(retypedSeat, "mic_seat_type")) ? "normal" : "boss");
                break;
            case "setmicseatlock":
                control(room, uid);
                JsonObject toggledSeat = VoiceApi.seat(room, seatId);
                if ("2".equals(Json.s(toggledSeat, "mic_seat_status"))) {
                    toggledSeat.addProperty("mic_seat_status", "0");
                } else {
                    if (!Json.s(toggledSeat, "user_id").isEmpty()) {
                        toUser(Json.s(toggledSeat, "user_id"), tip(Codes.OK, "你已被抱下麦"));
                    }
                    toggledSeat.addProperty("user_id", "");
                    toggledSeat.addProperty("mic_seat_status", "2");
                }
                break;
            case "applymicseat":
                if (boss) {
                    VoiceApi.takeSeat(st, room, uid, seatId);
                } else {
                    addId(room, "_applies", uid);
                    applyCount(room);
                    c.out(tip(Codes.OK, "已申请上麦，请等待房主同意"));
                    return;
                }
                break;
            case "cancelapplymicseat":
                removeId(room, "_applies", uid);
                applyCount(room);
                return;
            case "agreemicseatapply":
                control(room, uid);
                VoiceApi.takeSeat(st, room, object, seatId);
                applyCount(room);
                toUser(object, tip(Codes.OK, "房主同意了你的上麦申请"));
                break;
            case "refusemicseatapply":
                control(room, uid);
                removeId(room, "_applies", object);
                applyCount(room);
                toUser(object, tip(Codes.OK, "房主拒绝了你的上麦申请"));
                return;
            case "invitemicseat":
                control(room, uid);
                toUser(object, frame("inviteMicSeat", "system", Json.o("content", Json.s(me, "nickname") + " 邀请你上麦",
                        "voice_invite_info", Json.o("mic_seat_id", seatId, "invite_from_uid", uid))));
                return;
            case "agreemicseatinvite":
                VoiceApi.takeSeat(st, room, uid, seatId);
                break;
            case "refusemicseatinvite":
                toUser(Json.s(args, "invite_from_uid"), tip(Codes.OK, Json.s(me, "nickname") + " 拒绝了你的上麦邀请"));
                return;
            case "cancelmicseat":
                String who = object.isEmpty() ? uid : object;
                if (!who.equals(uid)) {
                    control(room, uid);
                }
                JsonObject left = VoiceApi.leaveSeat(room, who);
                if (left != null) {
                    broadcastSeat(room, left, who);
                }
                return;
            case "voiceban":
                control(room, uid);
                boolean ban = st.toggle("voice_ban", Json.s(room, "room_id"), object);
                JsonObject ou = st.user(object);
                toUser(object, frame("voiceBanPassive", "system", Json.o("content", ban ? "你已被禁麦" : "你已被解除禁麦",
                        "user_info", ou == null ? new JsonObject() : VoiceApi.seatUser(st, room, object), "ban_status", ban ? "1" : "0")));
                break;
            default:
                AppServer.log("ws: unknown voice act " + act);
                return;
        }
        broadcastSeats(room);
    }

    // ---- connection ----

    final class Conn extends NanoWSD.WebSocket {
        String uid = "";
        String room;
        boolean lit;

        Conn(NanoHTTPD.IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            all.add(this);
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            all.remove(this);
            synchronized (st) {
                leave(this);
            }
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame message) {
            JsonObject f;
            try {
                f = JsonParser.parseString(unhex(message.getTextPayload())).getAsJsonObject();
            } catch (RuntimeException e) {
                AppServer.log("ws: unreadable frame " + e);
                return;
            }
            synchronized (st) {
                handle(this, f);
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
        }

        void out(JsonObject f) {
            try {
                send(hex(f.toString()));
            } catch (IOException e) {
                AppServer.log("ws: send to " + uid + " failed: " + e);
            }
        }
    }
}
