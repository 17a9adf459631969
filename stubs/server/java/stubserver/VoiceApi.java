// Part of the replacement of the app's server: voice rooms (mic seats, applies, invites, bans, backgrounds) and video link-mic lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Room.micSeatApplyList, Room.chatHotWords, Room.getRoomPresetBackground, Room.changeRoomInfo,
 * Room.getLinkMicList, Room.getLinkReplyList, Room.getLiveActiveUser, and the seat rules the
 * VoiceLive.* socket acts use. A voice room keeps "_seats" [{mic_seat_id, mic_seat_status "0" free /
 * "1" taken / "2" locked, mic_seat_type "主持"/"boss"/"normal", user_id}] and "_applies" [user ids].
 */
final class VoiceApi {
    private VoiceApi() {
    }

    static void register(AppServer s) {
        s.on("Room.micSeatApplyList", r -> {
            JsonObject room = LiveApi.room(r, r.need("room_id", "缺少房间"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(room, "_applies")) {
                out.add(seatUser(r.store, room, id));
            }
            return out;
        });
        s.on("Room.chatHotWords", r -> r.store.object("app").get("chat_hot_words"));
        s.on("Room.getRoomPresetBackground", r -> r.store.table("room_backgrounds"));
        s.on("Room.changeRoomInfo", r -> {
            JsonObject room = LiveApi.myRoom(r, r.need("room_id", "缺少房间"));
            for (String k : new String[]{"title", "cover_url", "background", "rule_notice", "room_channel", "type", "type_val", "lat", "lng"}) {
                if (r.has(k)) {
                    room.addProperty(k, r.str(k));
                }
            }
            r.server.rooms.roomInfoChanged(Json.s(room, "room_id"), room);
            return new AppServer.Reply(Codes.OK, "修改成功", null);
        });
        // the anchor's link tabs: 连麦管理 (the users linked now) and 上麦申请 (the users who asked)
        s.on("Room.getLinkMicList", r -> linkUsers(r, "_links"));
        s.on("Room.getLinkReplyList", r -> linkUsers(r, "_link_applies"));
        s.on("Room.getLiveActiveUser", r -> {
            JsonObject room = LiveApi.room(r, r.need("room_id", "缺少房间"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.server.rooms.audience(Json.s(room, "room_id"))) {
                if (!id.equals(Json.s(room, "user_id"))) {
                    JsonObject u = seatUser(r.store, room, id);
                    u.addProperty("invite_connect", ids(room, "_link_invites").contains(id) ? 1 : 0);
                    out.add(u);
                }
            }
            return r.page(out);
        });
    }

    private static Object linkUsers(Req r, String key) {
        JsonObject room = LiveApi.room(r, r.need("room_id", "缺少房间"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(room, key)) {
            JsonObject u = seatUser(r.store, room, id);
            u.addProperty("link_mic_id", Json.s(room, "room_id") + "_" + id);
            out.add(u);
        }
        return r.page(out);
    }

    static List<String> ids(JsonObject room, String key) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : VideoApi.arr(room, key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    static void setIds(JsonObject room, String key, List<String> ids) {
        room.add(key, Json.a(ids));
    }

    static void resetSeats(JsonObject room, int amount) {
        JsonArray seats = new JsonArray();
        for (int i = 0; i < Math.max(1, amount + 1); i++) {
            seats.add(Json.o("mic_seat_id", String.valueOf(i), "mic_seat_status", "0",
                    "mic_seat_type", i == 0 ? "主持" : "normal", "user_id", ""));
        }
        room.add("_seats", seats);
        room.add("_applies", new JsonArray());
    }

    /** A user as a seat, an apply or a link-mic list shows them. */
    static JsonObject seatUser(Store st, JsonObject room, String uid) {
        JsonObject u = st.user(uid);
        if (u == null) {
            return new JsonObject();
        }
        String owner = Json.s(room, "user_id");
        String identity = uid.equals(owner) ? "3" : st.has("manager", owner, uid) ? "1" : "0";
        return Json.o("user_id", uid, "nickname", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"), "gender", Json.s(u, "gender"),
                "level", Json.s(u, "level"), "sign", Json.s(u, "sign"), "jump", "ds://::/personal/?user_id=" + uid,
                "identity", identity, "ban_status", st.has("voice_ban", Json.s(room, "room_id"), uid) ? "1" : "0");
    }

    static JsonObject seatView(Store st, JsonObject room, JsonObject seat) {
        JsonObject o = Json.pick(seat, "mic_seat_id", "mic_seat_status", "mic_seat_type");
        String uid = Json.s(seat, "user_id");
        o.add("user_info", uid.isEmpty() ? new JsonObject() : seatUser(st, room, uid));
        return o;
    }

    /** The guests' seats "1".."n" as the room screens list them; seat "0" is the host's, shown apart. */
    static JsonArray seats(Req r, JsonObject room) {
        JsonArray out = new JsonArray();
        for (JsonObject seat : Json.list(room.get("_seats"))) {
            if (!"0".equals(Json.s(seat, "mic_seat_id"))) {
                out.add(seatView(r.store, room, seat));
            }
        }
        return out;
    }

    static JsonObject seat(JsonObject room, String id) {
        for (JsonObject seat : Json.list(room.get("_seats"))) {
            if (Json.s(seat, "mic_seat_id").equals(id)) {
                return seat;
            }
        }
        throw new AppServer.ApiError(Codes.ERROR, "麦位不存在");
    }

    static JsonObject seatOf(JsonObject room, String uid) {
        for (JsonObject seat : Json.list(room.get("_seats"))) {
            if (Json.s(seat, "user_id").equals(uid)) {
                return seat;
            }
        }
        return null;
    }

    /** Seats a user (on the given seat, or the first free one); answers the seat id. */
    static String takeSeat(Store st, JsonObject room, String uid, String seatId) {
        leaveSeat(room, uid);
        JsonObject seat = null;
        if (seatId != null && !seatId.isEmpty()) {
            seat = seat(room, seatId);
        } else {
            for (JsonObject s : Json.list(room.get("_seats"))) {
                if ("0".equals(Json.s(s, "mic_seat_status")) && !"0".equals(Json.s(s, "mic_seat_id"))) {
                    seat = s;
                    break;
                }
            }
        }
        if (seat == null || !"0".equals(Json.s(seat, "mic_seat_status"))) {
            throw new AppServer.ApiError(Codes.ERROR, seat == null ? "麦位已满" : "该麦位不可用");
        }
        seat.addProperty("mic_seat_status", "1");
        seat.addProperty("user_id", uid);
        List<String> applies = ids(room, "_applies");
        applies.remove(uid);
        setIds(room, "_applies", applies);
        return Json.s(seat, "mic_seat_id");
    }

    static JsonObject leaveSeat(JsonObject room, String uid) {
        JsonObject seat = seatOf(room, uid);
        if (seat != null) {
            seat.addProperty("mic_seat_status", "0");
            seat.addProperty("user_id", "");
        }
        return seat;
    }
}
