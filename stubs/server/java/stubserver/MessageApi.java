// Part of the replacement of the app's server: notices (follows, likes, comments, @, rewards, system) and their unread counts.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Message.*; other families add notices through {@link #notify}. */
final class MessageApi {
    private static final String[][] CATEGORIES = {
            {"follow", "关注提醒"}, {"like", "获赞提醒"}, {"comment", "评论提醒"}, {"at", "@我的"},
            {"reward", "打赏提醒"}, {"system", "系统通知"}, {"bottle", "漂流瓶"}};

    private MessageApi() {
    }

    static void register(AppServer s) {
        s.on("Message.index", r -> {
            String me = r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                List<JsonObject> list = list(r.store, me, c[0]);
                int unread = unread(r.store, me, c[0]);
                JsonObject last = list.isEmpty() ? null : list.get(0);
                String summary = last == null ? "暂无消息" : summary(r.store, last);
                long time = last == null ? 0 : Json.l(last, "_time");
                if ("bottle".equals(c[0])) {
                    JsonObject rep = BottleApi.lastReply(r.store, me);
                    summary = rep == null ? "去捞个瓶子吧" : Json.s(rep, "content");
                    time = rep == null ? 0 : Json.l(rep, "_time");
                }
                out.add(Json.o("title", c[1], "type", c[0], "icon", r.server.base() + "files/msg_" + c[0] + ".png",
                        "summary", summary, "unread", unread,
                        "last_send_time", time == 0 ? "" : VideoApi.timeBefore(time),
                        "url", "ds://::/message_list/?type=" + ("like".equals(c[0]) ? "like_film" : c[0]) + "&cat_type=" + c[0]));
            }
            return out;
        });
        s.on("Message.getList", r -> {
            String me = r.myId();
            String cat = r.str("cat_type", "system");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.page(list(r.store, me, cat))) {
                r.store.set("msg_read", me, Json.s(m, "id"), true);
                out.add(view(r.store, m, me));
            }
            return out;
        });
        s.on("Message.getUnreadTotal", r -> {
            int n = 0;
            for (String[] c : CATEGORIES) {
                n += unread(r.store, r.myId(), c[0]);
            }
            return Json.o("unread_total", n);
        });
        s.on("Message.clearUnread", r -> {
            for (String[] c : CATEGORIES) {
                if (!r.has("cat_type") || c[0].equals(r.str("cat_type"))) {
                    for (JsonObject m : list(r.store, r.myId(), c[0])) {
                        r.store.set("msg_read", r.myId(), Json.s(m, "id"), true);
                    }
                }
            }
            return null;
        });
        s.on("Message.replyMsg", r -> {
            JsonObject m = r.store.find("messages", "id", r.need("id", "缺少消息"));
            if (m == null || !Json.s(m, "to").equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "消息不存在");
            }
            m.addProperty("reply_msg", r.need("content", "请输入回复内容"));
            m.addProperty("msg_status", "2");
            return null;
        });
    }

    /** Leaves a notice for a user (nothing for notices to oneself). */
    static void notify(Store st, String to, String cat, String from, JsonObject extra) {
        if (to.isEmpty() || to.equals(from)) {
            return;
        }
        JsonObject m = Json.copy(extra);
        m.addProperty("to", to);
        m.addProperty("cat_type", cat);
        m.addProperty("send_uid", from);
        m.addProperty("_time", System.currentTimeMillis() / 1000);
        st.add("messages", "id", m);
        m.addProperty("id", Json.s(m, "id"));
    }

    private static List<JsonObject> list(Store st, String me, String cat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("messages", "to", me)) {
            if (Json.s(m, "cat_type").equals(cat)) {
                out.add(m);
            }
        }
        if ("system".equals(cat)) {
            out.addAll(st.where("messages", "to", "*"));
        }
        return out;
    }

    /** Notices of a kind the user has not listed yet (bottles: replies not yet seen in a chat). */
    static int unread(Store st, String me, String cat) {
        if ("bottle".equals(cat)) {
            return BottleApi.unreadOf(st, me);
        }
        int n = 0;
        for (JsonObject m : list(st, me, cat)) {
            n += st.has("msg_read", me, Json.s(m, "id")) ? 0 : 1;
        }
        return n;
    }

    private static String summary(Store st, JsonObject m) {
        JsonObject u = st.user(Json.s(m, "send_uid"));
        String name = u == null ? "" : Json.s(u, "nickname");
        switch (Json.s(m, "cat_type")) {
            case "follow":
                return name + " 关注了你";
            case "like":
                return name + " 赞了你的作品";
            case "comment":
                return name + " 评论了你: " + Json.s(m, "content");
            case "at":
                return name + " @了你";
            case "reward":
                return name + " 打赏了你 " + Json.s(m, "gift_name");
            default:
                return Json.s(m, "summary").isEmpty() ? Json.s(m, "content") : Json.s(m, "summary");
        }
    }

    private static JsonObject view(Store st, JsonObject m, String me) {
        JsonObject o = Json.copy(m);
        JsonObject u = st.user(Json.s(m, "send_uid"));
        if (u != null) {
            o.addProperty("send_nickname", Json.s(u, "nickname"));
            o.addProperty("send_avatar", Json.s(u, "avatar"));
            o.addProperty("is_follow", st.has("follow", me, Json.s(u, "user_id")) ? 1 : 0);
        }
        o.addProperty("time_before", VideoApi.timeBefore(Json.l(m, "_time")));
        o.addProperty("create_time_s", Json.l(m, "_time"));
        o.addProperty("read_status", "1");
        o.addProperty("alt", summary(st, m));
        o.addProperty("film_id", Json.s(m, "video_id"));
        if (Json.s(m, "summary").isEmpty()) {
            o.addProperty("summary", summary(st, m));
        }
        if (!o.has("friend_group")) {
            o.add("friend_group", new com.google.gson.JsonArray());
        }
        if (!o.has("at_alt")) {
            o.addProperty("at_alt", "at".equals(Json.s(m, "cat_type")) ? "@了你" : "comment".equals(Json.s(m, "cat_type")) ? "评论了你" : "");
        }
        if (Json.s(m, "msg_status").isEmpty()) {
            o.addProperty("msg_status", "1");
        }
        return o;
    }
}
