// Part of the replacement of the app's server: video feeds, details, likes, comments, topics, places, collects, search, publishing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Home.*, Video.*, Comment.*, Topic.*, Collection.*, Search.*, Personal.*, Follow.*, Behavior.*, Share.*, Film.* */
final class VideoApi {
    private VideoApi() {
    }

    static void register(AppServer s) {
        s.on("Home.appHome", r -> r.page(views(r, feed(r, null))));
        s.on("Film.channelLists", r -> r.page(views(r, feed(r, null))));
        s.on("Video.detail", r -> view(r.store, video(r, r.str("id", r.str("video_id"))), r.uid()));
        s.on("Video.support", r -> {
            String me = r.myId();
            JsonObject v = video(r, r.need("id", "缺少视频"));
            String id = Json.s(v, "id");
            // "status" is the state the screen showed before the tap: 0 likes, 1 takes the like back.
            boolean on = r.has("status") ? !"1".equals(r.str("status")) : !r.store.has("zan", me, id);
            if (on && !r.store.has("zan", me, id)) {
                MessageApi.notify(r.store, Json.s(v, "user_id"), "like", me, Json.o("video_id", id, "cover_url", Json.s(v, "cover_url")));
            }
            r.store.set("zan", me, id, on);
            return Json.o("status", on ? 1 : 0, "total", r.store.count("zan", id));
        });
        s.on("Video.unLike", r -> {
            r.store.set("dislike", r.myId(), r.need("id", "缺少视频"), true);
            return Json.o("status", 1, "total", r.store.count("dislike", r.str("id")));
        });
        s.on("Video.download", r -> {
            JsonObject v = video(r, r.str("id", r.str("video_id")));
            if ("0".equals(Json.s(v, "download_switch"))) {
                throw new AppServer.ApiError(Codes.ERROR, "作者不允许下载");
            }
            r.store.set("download", r.uid(), Json.s(v, "id"), true);
            return Json.o("video_url", Json.s(v, "video_url"));
        });
        s.on("Video.playFilm", r -> {
            JsonObject v = video(r, r.need("id", "缺少视频"));
            v.addProperty("play_sum", Json.l(v, "play_sum") + 1);
            return null;
        });
        s.on("Behavior.watch", r -> null);
        s.on("Video.delOwnFilm", r -> {
            JsonObject v = video(r, r.need("id", "缺少视频"));
            if (!Json.s(v, "user_id").equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "只能删除自己的作品");
            }
            r.store.table("videos").remove(v);
            return new AppServer.Reply(Codes.OK, "删除成功", null);
        });
        s.on("Video.publish", VideoApi::publish);
        s.on("Vod.upload", r -> {
            String uid = r.str("user_id");
            if (!r.store.has("vod_sign", uid, r.str("signature"))) {
                throw new AppServer.ApiError(Codes.ERROR, "签名无效");
            }
            String video = r.files.get("video");
            if (video == null) {
                throw new AppServer.ApiError(Codes.ERROR, "缺少视频文件");
            }
            String id = "vod" + r.store.nextId("vod", "id");
            try {
                JsonObject v = r.server.upload(id + ".mp4", video);
                String cover = r.files.containsKey("cover") ? Json.s(r.server.upload(id + ".jpg", r.files.get("cover")), "url") : "";
                return Json.o("video_id", id, "video_url", Json.s(v, "url"), "cover_url", cover);
            } catch (java.io.IOException e) {
                throw new AppServer.ApiError(Codes.ERROR, "上传失败");
            }
        });
        // 我的上传 reads an empty page as success without data (its local uploads stay shown), not as "no data"
        s.on("Video.ownPublishFilm", r -> {
            List<JsonObject> page = r.page(views(r, r.store.where("videos", "user_id", r.myId())));
            return page.isEmpty() ? null : page;
        });
        s.on("Personal.getUserVideo", r -> r.page(views(r, visible(r, r.store.where("videos", "user_id", r.target("user_id").get("user_id").getAsString())))));
        s.on("Personal.getFilmList", r -> r.page(views(r, visible(r, r.store.where("videos", "user_id", r.target("user_id").get("user_id").getAsString())))));
        s.on("Personal.getLikeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.store.of("zan", Json.s(r.target("user_id"), "user_id"))) {
                JsonObject v = r.store.find("videos", "id", id);
                if (v != null) {
                    out.add(v);
                }
            }
            return r.page(views(r, visible(r, out)));
        });
        s.on("User.getUserDynamic", r -> {
            JsonObject u = r.target("user_id");
            JsonObject room = LiveApi.liveRoomOf(r.store, Json.s(u, "user_id"));
            return Json.o("is_live", room == null ? 0 : 1, "room", room == null ? null : LiveApi.listView(r, room),
                    "list", Json.a(r.page(views(r, visible(r, r.store.where("videos", "user_id", Json.s(u, "user_id")))))));
        });
        s.on("Personal.getHomeInfo", r -> {
            JsonObject u = r.target("user_id");
            JsonObject v = UserApi.view(r.store, u, r.uid());
            v.add("film_list", Json.a(views(r, visible(r, r.store.where("videos", "user_id", Json.s(u, "user_id"))))));
            v.addProperty("play_sum", sum(r.store.where("videos", "user_id", Json.s(u, "user_id")), "play_sum"));
            v.addProperty("share_sum", sum(r.store.where("videos", "user_id", Json.s(u, "user_id")), "share_sum"));
            v.addProperty("play_sum_str", Json.s(v, "play_sum"));
            v.addProperty("share_sum_str", Json.s(v, "share_sum"));
            v.addProperty("total_millet", Json.l(u, "millet"));
            v.addProperty("total_millet_str", Json.s(u, "millet"));
            v.addProperty("vip_expire_str", Json.l(u, "vip_expire") > 0 ? WalletApi.date(Json.l(u, "vip_expire")) : "");
            // shown as "创作认证：..." for a creator; in the words of 我的 (only "0" is uncertified)
            v.addProperty("creation_name", "0".equals(Json.s(u, "is_creation")) ? "未认证" : "已认证");
            v.addProperty("jump", "ds://::/personal/?user_id=" + Json.s(u, "user_id"));
            return v;
        });
        s.on("Video.locationDetail", r -> location(r, r.need("location_id", "缺少地点")));
        s.on("Video.videosByLocation", r -> r.page(views(r, feed(r, v -> Json.s(v, "location_id").equals(r.str("location_id"))))));
        s.on("Music.videosByMusicId", r -> r.page(views(r, feed(r, v -> Json.s(v, "music_id").equals(r.str("music_id"))))));

        s.on("Comment.commentList", VideoApi::commentList);
        s.on("Comment.subCommentList", VideoApi::subComments);
        s.on("Comment.getSubCommentList", VideoApi::subComments);
        s.on("Comment.comment", VideoApi::comment);
        s.on("Comment.like", r -> {
            JsonObject c = comment(r, r.need("comment_id", "缺少评论"));
            boolean on = r.store.toggle("comment_like", r.myId(), Json.s(c, "comment_id"));
            return Json.o("status", on ? 1 : 0, "total", r.store.count("comment_like", Json.s(c, "comment_id")));
        });
        s.on("Comment.delete", r -> {
            JsonObject c = comment(r, r.need("comment_id", "缺少评论"));
            JsonObject v = r.store.find("videos", "id", Json.s(c, "video_id"));
            String me = r.myId();
            if (!Json.s(c, "user_id").equals(me) && (v == null || !Json.s(v, "user_id").equals(me))) {
                throw new AppServer.ApiError(Codes.ERROR, "无权删除该评论");
            }
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject o : r.store.table("comments")) {
                if (o == c || Json.s(o, "_root").equals(Json.s(c, "comment_id"))) {
                    gone.add(o);
                }
            }
            r.store.table("comments").removeAll(gone);
            return Json.o("status", 1, "total", r.store.where("comments", "video_id", Json.s(c, "video_id")).size());
        });

        s.on("Topic.getTopic", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.store.table("topics")) {
                out.add(topic(r, t));
            }
            out.sort(Comparator.comparingLong(t -> -Json.l(t, "participate_num")));
            return r.page(out);
        });
        s.on("topic.topicByVideo", r -> {
            JsonObject t = topicRec(r, r.need("topic_id", "缺少话题"));
            JsonObject out = topic(r, t);
            out.add("video", Json.a(r.page(views(r, topicVideos(r, t)))));
            return out;
        });
        s.on("topic.topicByVideoPages", r -> r.page(views(r, topicVideos(r, topicRec(r, r.need("topic_id", "缺少话题"))))));

        s.on("Collection.add", VideoApi::collect);
        s.on("Collection.ownList", VideoApi::collections);
        s.on("Collection.cleanCollection", r -> {
            String me = r.myId();
            String type = r.str("type", "video");
            for (String id : r.store.of("collect_" + type, me)) {
                r.store.set("collect_" + type, me, id, false);
            }
            return null;
        });

        s.on("Search.complex", VideoApi::search);
        s.on("Search.user", r -> {
            List<JsonObject> out = r.page(users(r, r.str("keyword")));
            for (JsonObject u : out) {
                // the room manager search: 1 when the user is already one of the searcher's managers
                u.addProperty("identity", r.store.has("manager", r.uid(), Json.s(u, "user_id")) ? "1" : "0");
                u.addProperty("jump", "ds://::/personal/?user_id=" + Json.s(u, "user_id"));
            }
            return out;
        });
        s.on("Search.index", r -> Json.o("hots", hotWords(r), "recommends", Json.a(r.page(views(r, feed(r, null))))));
        s.on("Search.rankList", VideoApi::rankList);

        s.on("Follow.follow", r -> {
            String me = r.myId();
            JsonObject u = r.target("user_id");
            String id = Json.s(u, "user_id");
            if (id.equals(me)) {
                throw new AppServer.ApiError(Codes.ERROR, "不能关注自己");
            }
            boolean on = r.store.toggle("follow", me, id);
            if (on) {
                r.store.set("black", me, id, false);
                MessageApi.notify(r.store, id, "follow", me, new JsonObject());
            }
            JsonObject v = UserApi.view(r.store, u, me);
            JsonObject out = Json.o("status", on ? 1 : 0, "total", Json.i(v, "fans_num"), "fans_num_str", Json.s(v, "fans_num_str"),
                    "is_follow", on ? 1 : 0);
            List<JsonObject> next = recommendUsers(r);
            if (on && "1".equals(r.str("is_return")) && !next.isEmpty()) {
                out.add("recommend", next.get(0));
            }
            return out;
        });
        s.on("Follow.fansList", r -> r.page(userViews(r, r.store.to("follow", Json.s(r.target("user_id"), "user_id")))));
        s.on("Follow.followList", r -> r.page(userViews(r, r.store.of("follow", Json.s(r.target("user_id"), "user_id")))));
        s.on("Follow.currentFollow", r -> {
            List<JsonObject> list = userViews(r, r.store.of("follow", r.myId()));
            return Json.o("status", list.isEmpty() ? 0 : 1, "list", Json.a(list), "recommend", Json.a(recommendUsers(r)));
        });
        s.on("Follow.recommend", r -> r.page(recommendUsers(r)));
        s.on("Follow.newPublish", r -> {
            List<String> ids = r.store.of("follow", r.myId());
            return r.page(views(r, feed(r, v -> ids.contains(Json.s(v, "user_id")))));
        });
        s.on("Friends.newPublish", r -> {
            String me = r.myId();
            return r.page(views(r, feed(r, v -> friends(r.store, me, Json.s(v, "user_id")))));
        });
        s.on("Follow.dynamics", r -> {
            List<String> ids = r.store.of("follow", r.myId());
            JsonArray live = new JsonArray();
            for (JsonObject room : LiveApi.living(r, "")) {
                if (ids.contains(Json.s(room, "user_id"))) {
                    JsonObject o = Json.pick(room, "nickname", "avatar", "cover_url", "title", "jump");
                    o.addProperty("audience", Json.s(room, "audience"));
                    o.addProperty("index", live.size());
                    live.add(o);
                }
            }
            return Json.o("video", Json.a(r.page(views(r, feed(r, x -> ids.contains(Json.s(x, "user_id")))))), "live", live);
        });

        s.on("Share.getParams", r -> {
            String type = r.str("type", "film");
            String target = r.str("target_id", r.str("room_id", r.str("user_id")));
            String key = AppServer.sha1(type + ":" + target + ":" + r.uid()).substring(0, 16).toLowerCase();
            JsonObject v = "film".equals(type) || "video".equals(type) ? r.store.find("videos", "id", target) : null;
            return Json.o("status", 1, "share_key", key, "title", v != null ? Json.s(v, "describe") : Json.s(r.store.object("app"), "share_title"),
                    "descr", Json.s(r.store.object("app"), "share_descr"), "thumb", v != null ? Json.s(v, "cover_url") : "",
                    "url", r.server.base() + "share/" + type + "/" + target);
        });
        s.on("Share.shareResult", r -> {
            JsonObject me = r.me();
            // status 1: the share went out; 2: it failed, and counts nothing
            boolean shared = "1".equals(r.str("status", "1"));
            for (JsonObject v : r.store.table("videos")) {
                if (AppServer.sha1("film:" + Json.s(v, "id") + ":" + Json.s(me, "user_id")).substring(0, 16).toLowerCase()
                        .equals(r.str("share_key"))) {
                    if (shared) {
                        v.addProperty("share_sum", Json.l(v, "share_sum") + 1);
                    }
                    return Json.o("tip", shared ? "分享成功" : "分享失败", "share_sum", Json.s(v, "share_sum"));
                }
            }
            return Json.o("tip", shared ? "分享成功" : "分享失败");
        });

        s.on("Video.getRewardGift", r -> {
            List<JsonObject> gifts = LiveApi.gifts(r, "reward");
            for (JsonObject g : gifts) {
                g.addProperty("icon", Json.s(g, "picture_url"));
            }
            return Json.o("bean", Json.l(r.me(), "bean"), "list", Json.a(gifts));
        });
        s.on("Video.giveReward", VideoApi::giveReward);
        s.on("Video.getRewardRank", r -> r.page(rewardRank(r, r.need("video_id", "缺少视频"))));
        s.on("Video.preOpenReward", r -> {
            JsonObject v = video(r, r.need("video_id", "缺少视频"));
            if (r.store.has("chest", r.myId(), Json.s(v, "id"))) {
                throw new AppServer.ApiError(Codes.ERROR, "宝箱已领取");
            }
            return null;
        });
        s.on("Video.openReward", r -> {
            String me = r.myId();
            JsonObject v = video(r, r.need("video_id", "缺少视频"));
            if (!r.store.toggle("chest", me, Json.s(v, "id"))) {
                r.store.set("chest", me, Json.s(v, "id"), true);
                throw new AppServer.ApiError(Codes.ERROR, "宝箱已领取");
            }
            List<JsonObject> got = new ArrayList<>();
            List<JsonObject> gifts = LiveApi.gifts(r, "live");
            if (!gifts.isEmpty()) {
                JsonObject g = gifts.get((int) (Json.l(v, "id") % gifts.size()));
                int n = Math.max(1, r.integer("digg_num", 1) / 10);
                WalletApi.addToPackage(r.store, me, Json.s(g, "id"), n);
                got.add(Json.o("gift_id", Json.s(g, "id"), "name", Json.s(g, "name"), "icon", Json.s(g, "picture_url"), "num", String.valueOf(n)));
            }
            return got;
        });
        s.on("Video.giftInfo", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject rw : r.store.table("rewards")) {
                JsonObject v = r.store.find("videos", "id", Json.s(rw, "video_id"));
                if (v != null && (r.has("video_id") ? Json.s(v, "id").equals(r.str("video_id")) : Json.s(v, "user_id").equals(r.myId()))) {
                    JsonObject g = r.store.find("gifts", "id", Json.s(rw, "gift_id"));
                    counts.merge(g == null ? "" : Json.s(g, "name"), 1, Integer::sum);
                }
            }
            JsonArray info = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                info.add(Json.o("title", e.getKey(), "num", e.getValue()));
            }
            return Json.o("info", info);
        });
        s.on("Video.sendGift", VideoApi::giveReward);
        s.on("Film.buyFilm", r -> {
            JsonObject v = video(r, r.need("id", "缺少影片"));
            long price = Json.l(v, "price");
            WalletApi.pay(r.store, r.me(), price, "购买影片", Json.s(v, "describe"));
            r.store.set("bought", r.myId(), Json.s(v, "id"), true);
            return null;
        });
    }

    // ---- videos ----

    interface Filter {
        boolean ok(JsonObject v);
    }

    static JsonObject video(Req r, String id) {
        JsonObject v = r.store.find("videos", "id", id);
        if (v == null) {
            throw new AppServer.ApiError(Codes.ERROR, "视频不存在或已删除");
        }
        return v;
    }

    /** Who may see a video: public, friends-only for mutual followers, private for its author. */
    static boolean canSee(Store st, String viewer, JsonObject v) {
        String author = Json.s(v, "user_id");
        if (author.equals(viewer)) {
            return true;
        }
        if (st.has("black", viewer, author) || st.has("black", author, viewer)) {
            return false;
        }
        String vis = Json.s(v, "visible");
        return vis.isEmpty() || vis.equals("0") || (vis.equals("1") && friends(st, viewer, author));
    }

    static boolean friends(Store st, String a, String b) {
        return st.has("follow", a, b) && st.has("follow", b, a);
    }

    static List<JsonObject> visible(Req r, List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            if (canSee(r.store, r.uid(), v)) {
                out.add(v);
            }
        }
        return out;
    }

    /** All videos the viewer may see and has not marked "not interested", newest first. */
    static List<JsonObject> feed(Req r, Filter f) {
        List<JsonObject> out = new ArrayList<>();
        String me = r.uid();
        for (JsonObject v : r.store.table("videos")) {
            if (canSee(r.store, me, v) && !r.store.has("dislike", me, Json.s(v, "id")) && (f == null || f.ok(v))) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparingLong(v -> -Json.l(v, "publish_time")));
        return out;
    }

    static List<JsonObject> views(Req r, List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            out.add(view(r.store, v, r.uid()));
        }
        return out;
    }

    /** A video with its author, music, place, topics, friends and the viewer's likes and collects. */
    static JsonObject view(Store st, JsonObject v, String viewer) {
        JsonObject o = Json.copy(v);
        String id = Json.s(v, "id");
        JsonObject u = st.user(Json.s(v, "user_id"));
        if (u != null) {
            o.addProperty("nickname", Json.s(u, "nickname"));
            o.addProperty("avatar", Json.s(u, "avatar"));
            o.addProperty("is_follow", st.has("follow", viewer, Json.s(u, "user_id")) ? 1 : 0);
            o.addProperty("is_live", LiveApi.liveRoomOf(st, Json.s(u, "user_id")) != null ? 1 : 0);
            o.add("user", Json.pick(u, "user_id", "nickname", "avatar", "level", "gender", "vip_status", "verified"));
        }
        o.addProperty("video_id", id);
        if (!o.has("animate_url")) {
            o.addProperty("animate_url", Json.s(v, "cover_url"));
        }
        o.addProperty("is_zan", st.has("zan", viewer, id) ? 1 : 0);
        o.addProperty("zan_sum", st.count("zan", id));
        o.addProperty("comment_sum", st.where("comments", "video_id", id).size());
        o.addProperty("collection_sum", st.count("collect_video", id));
        o.addProperty("is_collect", st.has("collect_video", viewer, id) ? 1 : 0);
        // 2: published and playable (我的上传 then shows its author and play count and opens it; 0 is 待审核)
        o.addProperty("status", "2");
        // no music or place: an empty one, which the screens read without a null check and hide
        JsonObject m = st.find("music", "music_id", Json.s(v, "music_id"));
        o.add("music", m != null ? MusicApi.view(st, m, viewer) : Json.o("music_id", "", "title", "", "image", ""));
        JsonObject loc = st.find("locations", "id", Json.s(v, "location_id"));
        JsonObject l = loc != null ? Json.copy(loc) : Json.o("name", "");
        l.addProperty("location_id", Json.s(loc, "id"));
        o.add("location", l);
        JsonArray topics = new JsonArray();
        for (JsonElement t : arr(v, "topics")) {
            JsonObject tr = st.find("topics", "topic_id", t.getAsString());
            if (tr != null) {
                topics.add(Json.o("topic_id", Json.s(tr, "topic_id"), "id", Json.s(tr, "topic_id"), "title", Json.s(tr, "title")));
            }
        }
        o.add("topic_group", topics);
        JsonArray friends = new JsonArray();
        for (JsonElement f : arr(v, "friends")) {
            JsonObject fu = st.user(f.getAsString());
            if (fu != null) {
                friends.add(Json.o("user_id", Json.s(fu, "user_id"), "nickname", Json.s(fu, "nickname")));
            }
        }
        o.add("friend_group", friends);
        List<JsonObject> givers = topGivers(st, id, 3);
        for (JsonObject g : givers) {
            g.addProperty("is_follow", st.has("follow", viewer, Json.s(g, "user_id")) ? 1 : 0);
        }
        o.add("reward_rank", Json.a(givers));
        JsonArray comments = new JsonArray();
        for (JsonObject c : st.where("comments", "video_id", id)) {
            JsonObject cu = st.user(Json.s(c, "user_id"));
            if (Json.s(c, "_root").isEmpty() && comments.size() < 2) {
                comments.add(Json.o("comment_id", Json.s(c, "comment_id"), "user_id", Json.s(c, "user_id"), "nickname", Json.s(cu, "nickname"),
                        "content", Json.s(c, "content"), "is_anchor", Json.s(c, "user_id").equals(Json.s(v, "user_id")) ? "1" : "0",
                        "friend_group", arr(c, "friend_group")));
            }
        }
        o.add("comment_list", comments);
        o.addProperty("treasure_chest", "1".equals(Json.s(v, "chest")) && !st.has("chest", viewer, id) ? "1" : "0");
        o.addProperty("jump", "ds://::/video_detail/?id=" + id);
        o.addProperty("status_desc", "");
        o.addProperty("publish_time", timeBefore(Json.l(v, "publish_time")));
        return o;
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static long sum(List<JsonObject> list, String k) {
        long n = 0;
        for (JsonObject o : list) {
            n += Json.l(o, k);
        }
        return n;
    }

    static String timeBefore(long t) {
        long d = System.currentTimeMillis() / 1000 - t;
        if (t == 0 || d < 60) {
            return "刚刚";
        }
        if (d < 3600) {
            return d / 60 + "分钟前";
        }
        if (d < 86400) {
            return d / 3600 + "小时前";
        }
        return d / 86400 + "天前";
    }

    private static Object publish(Req r) {
        String me = r.myId();
        JsonObject v = new JsonObject();
        v.addProperty("user_id", me);
        v.addProperty("describe", r.str("describe"));
        v.addProperty("video_url", r.need("video_url", "缺少视频地址"));
        v.addProperty("cover_url", r.str("cover_url"));
        v.addProperty("duration", r.str("duration"));
        v.addProperty("film_size", r.str("film_size"));
        v.addProperty("visible", r.str("visible", "0"));
        v.addProperty("music_id", r.str("music_id"));
        v.addProperty("publish_time", System.currentTimeMillis() / 1000);
        v.addProperty("play_sum", 0);
        v.addProperty("share_sum", 0);
        v.addProperty("width", 720);
        v.addProperty("height", 1280);
        v.addProperty("_upload_id", r.str("video_id"));
        if (r.has("location_name")) {
            JsonObject loc = r.store.find("locations", "name", r.str("location_name"));
            if (loc == null) {
                loc = r.store.add("locations", "id", Json.o("name", r.str("location_name"), "lat", r.str("lat"), "lng", r.str("lng"),
                        "poi_id", r.str("poi_id"), "level", r.str("regeo_level"), "street_address", r.str("location_name"),
                        "cover", r.str("cover_url")));
            }
            v.addProperty("location_id", Json.s(loc, "id"));
        }
        JsonArray topics = new JsonArray();
        for (String t : split(r.str("topic"))) {
            JsonObject tr = r.store.find("topics", "topic_id", t);
            if (tr == null) {
                tr = r.store.find("topics", "title", t.replace("#", ""));
            }
            if (tr == null) {
                tr = r.store.add("topics", "topic_id", Json.o("title", t.replace("#", ""), "descr", "", "icon", r.str("cover_url")));
            }
            topics.add(Json.s(tr, "topic_id"));
        }
        v.add("topics", topics);
        JsonArray friends = new JsonArray();
        for (String f : split(r.str("friends"))) {
            if (r.store.user(f) != null) {
                friends.add(f);
                MessageApi.notify(r.store, f, "at", me, Json.o("content", r.str("describe"), "cover_url", r.str("cover_url")));
            }
        }
        v.add("friends", friends);
        JsonObject rec = r.store.add("videos", "id", v);
        if (r.has("music_id")) {
            JsonObject m = r.store.find("music", "music_id", r.str("music_id"));
            if (m != null) {
                m.addProperty("use_num", Json.l(m, "use_num") + 1);
            }
        }
        AppServer.log("video published: " + Json.s(rec, "id") + " by " + me);
        return new AppServer.Reply(Codes.OK, "发布成功", Json.o("id", Json.s(rec, "id")));
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.replace("[", "").replace("]", "").replace("\"", "").split("[,，]")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    // ---- comments ----

    static JsonObject comment(Req r, String id) {
        JsonObject c = r.store.find("comments", "comment_id", id);
        if (c == null) {
            throw new AppServer.ApiError(Codes.ERROR, "评论不存在");
        }
        return c;
    }

    private static JsonObject commentView(Req r, JsonObject c, boolean withChildren) {
        JsonObject o = Json.copy(c);
        String id = Json.s(c, "comment_id");
        JsonObject u = r.store.user(Json.s(c, "user_id"));
        if (u != null) {
            o.addProperty("nickname", Json.s(u, "nickname"));
            o.addProperty("avatar", Json.s(u, "avatar"));
        }
        JsonObject reply = r.store.find("comments", "comment_id", Json.s(c, "reply_id"));
        if (reply != null && !Json.s(c, "reply_id").equals(Json.s(c, "_root"))) {
            JsonObject ru = r.store.user(Json.s(reply, "user_id"));
            o.addProperty("reply_nickname", ru == null ? "" : Json.s(ru, "nickname"));
            o.addProperty("is_reply", 1);
        } else {
            o.addProperty("is_reply", 0);
        }
        JsonObject v = r.store.find("videos", "id", Json.s(c, "video_id"));
        o.addProperty("is_anchor", v != null && Json.s(v, "user_id").equals(Json.s(c, "user_id")) ? 1 : 0);
        o.addProperty("like_count", r.store.count("comment_like", id));
        o.addProperty("is_like", r.store.has("comment_like", r.uid(), id) ? 1 : 0);
        List<JsonObject> children = r.store.where("comments", "_root", id);
        o.addProperty("reply_count", children.size());
        o.addProperty("publish_time", timeBefore(Json.l(c, "_time")));
        if (!o.has("reply_nickname")) {
            o.addProperty("reply_nickname", "");
        }
        o.add("friend_group", arr(c, "friend_group"));
        if (withChildren) {
            JsonArray kids = new JsonArray();
            if (!children.isEmpty()) {
                kids.add(commentView(r, children.get(children.size() - 1), false));
            }
            o.add("child_list", kids);
        }
        return o;
    }

    private static Object commentList(Req r) {
        String vid = Json.s(video(r, r.need("video_id", "缺少视频")), "id");
        List<JsonObject> top = new ArrayList<>();
        JsonObject selected = null;
        for (JsonObject c : r.store.where("comments", "video_id", vid)) {
            if (Json.s(c, "_root").isEmpty()) {
                if (Json.s(c, "comment_id").equals(r.str("selected_id"))) {
                    selected = c;
                } else {
                    top.add(c);
                }
            }
        }
        if (selected != null) {
            top.add(0, selected);
        }
        List<JsonObject> out = new ArrayList<>();
        int i = r.integer("offset", 0);
        for (JsonObject c : r.page(top)) {
            JsonObject o = commentView(r, c, true);
            o.addProperty("offset", ++i);
            out.add(o);
        }
        return out;
    }

    private static Object subComments(Req r) {
        JsonObject c = comment(r, r.need("comment_id", "缺少评论"));
        List<JsonObject> kids = r.store.where("comments", "_root", Json.s(c, "comment_id"));
        java.util.Collections.reverse(kids);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : r.page(kids)) {
            out.add(commentView(r, k, false));
        }
        return out;
    }

    private static Object comment(Req r) {
        String me = r.myId();
        JsonObject v = video(r, r.need("video_id", "缺少视频"));
        String content = r.need("content", "请输入评论内容");
        JsonObject c = Json.o("video_id", Json.s(v, "id"), "user_id", me, "content", content, "_time", System.currentTimeMillis() / 1000);
        String notifyTo = Json.s(v, "user_id");
        if (r.has("reply_id") && !"0".equals(r.str("reply_id"))) {
            JsonObject parent = comment(r, r.str("reply_id"));
            c.addProperty("reply_id", Json.s(parent, "comment_id"));
            c.addProperty("_root", Json.s(parent, "_root").isEmpty() ? Json.s(parent, "comment_id") : Json.s(parent, "_root"));
            notifyTo = Json.s(parent, "user_id");
        }
        JsonArray friends = new JsonArray();
        for (String f : split(r.str("friends"))) {
            JsonObject fu = r.store.user(f);
            if (fu != null) {
                friends.add(Json.o("user_id", f, "nickname", Json.s(fu, "nickname")));
                MessageApi.notify(r.store, f, "at", me, Json.o("content", content, "video_id", Json.s(v, "id"), "cover_url", Json.s(v, "cover_url")));
            }
        }
        c.add("friend_group", friends);
        r.store.add("comments", "comment_id", c);
        c.addProperty("comment_id", Json.s(c, "comment_id"));
        MessageApi.notify(r.store, notifyTo, "comment", me, Json.o("content", content, "video_id", Json.s(v, "id"), "cover_url", Json.s(v, "cover_url")));
        return Json.o("now_comment_data", commentView(r, c, true), "video_comment_count", r.store.where("comments", "video_id", Json.s(v, "id")).size(),
                "reply_comment_count", Json.s(c, "_root").isEmpty() ? 0 : r.store.where("comments", "_root", Json.s(c, "_root")).size());
    }

    // ---- topics and places ----

    static JsonObject topicRec(Req r, String id) {
        JsonObject t = r.store.find("topics", "topic_id", id);
        if (t == null) {
            throw new AppServer.ApiError(Codes.ERROR, "话题不存在");
        }
        return t;
    }

    static List<JsonObject> topicVideos(Req r, JsonObject t) {
        String id = Json.s(t, "topic_id");
        return feed(r, v -> {
            for (JsonElement e : arr(v, "topics")) {
                if (e.getAsString().equals(id)) {
                    return true;
                }
            }
            return false;
        });
    }

    static JsonObject topic(Req r, JsonObject t) {
        JsonObject o = Json.copy(t);
        List<JsonObject> videos = topicVideos(r, t);
        o.addProperty("id", Json.s(t, "topic_id"));
        o.addProperty("participate_num", videos.size());
        o.addProperty("play_total", sum(videos, "play_sum"));
        boolean c = r.store.has("collect_topic", r.uid(), Json.s(t, "topic_id"));
        o.addProperty("is_collection", c ? 1 : 0);
        o.addProperty("is_collect", c ? 1 : 0);
        o.addProperty("status", c ? 1 : 0);
        return o;
    }

    static JsonObject location(Req r, String id) {
        JsonObject l = r.store.find("locations", "id", id);
        if (l == null) {
            throw new AppServer.ApiError(Codes.ERROR, "地点不存在");
        }
        JsonObject o = Json.copy(l);
        o.addProperty("location_id", id);
        o.addProperty("distance_str", distance(r, loc(l)));
        o.addProperty("goto_num", feed(r, v -> Json.s(v, "location_id").equals(id)).size());
        boolean c = r.store.has("collect_location", r.uid(), id);
        o.addProperty("is_collect", c ? 1 : 0);
        o.addProperty("status", c ? 1 : 0);
        return o;
    }

    private static double[] loc(JsonObject l) {
        return new double[]{Json.d(l, "lat"), Json.d(l, "lng")};
    }

    /** Distance from the asker's lat/lng (when sent) to a place, as the lists show it. */
    private static String distance(Req r, double[] p) {
        if (!r.has("lat") || !r.has("lng")) {
            return "";
        }
        double la1 = Math.toRadians(Double.parseDouble(r.str("lat")));
        double la2 = Math.toRadians(p[0]);
        double dl = Math.toRadians(p[1] - Double.parseDouble(r.str("lng")));
        double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    // ---- collects ----

    private static Object collect(Req r) {
        String me = r.myId();
        String type = r.need("type", "缺少类型");
        String id = r.need("target_id", "缺少对象");
        JsonObject target;
        switch (type) {
            case "video":
                target = video(r, id);
                break;
            case "music":
                target = MusicApi.music(r, id);
                break;
            case "topic":
                target = topicRec(r, id);
                break;
            case "location":
                target = location(r, id);
                break;
            case "store":
                target = ShopApi.store(r, id);
                break;
            default:
                throw new AppServer.ApiError(Codes.ERROR, "不支持的收藏类型");
        }
        boolean on = r.store.toggle("collect_" + type, me, id);
        JsonObject o = Json.copy(target);
        Json.strip(o);
        o.addProperty("status", on ? 1 : 0);
        o.addProperty("is_collect", on ? 1 : 0);
        o.addProperty("is_collection", on ? 1 : 0);
        o.addProperty("total", r.store.count("collect_" + type, id));
        return new AppServer.Reply(Codes.OK, on ? "收藏成功" : "已取消收藏", o);
    }

    private static Object collections(Req r) {
        String me = r.myId();
        String type = r.str("type", "video");
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.store.of("collect_" + type, me)) {
            switch (type) {
                case "video":
                    JsonObject v = r.store.find("videos", "id", id);
                    if (v != null) {
                        out.add(view(r.store, v, me));
                    }
                    break;
                case "music":
                    JsonObject m = r.store.find("music", "music_id", id);
                    if (m != null) {
                        out.add(MusicApi.view(r.store, m, me));
                    }
                    break;
                case "topic":
                    JsonObject t = r.store.find("topics", "topic_id", id);
                    if (t != null) {
                        out.add(topic(r, t));
                    }
                    break;
                case "location":
                    if (r.store.find("locations", "id", id) != null) {
                        out.add(location(r, id));
                    }
                    break;
                default:
                    JsonObject shop = r.store.find("stores", "store_id", id);
                    if (shop != null) {
                        out.add(shop);
                    }
            }
        }
        return r.page(out);
    }

    // ---- search and ranks ----

    private static List<JsonObject> users(Req r, String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.table("users")) {
            if (Json.contains(u, "nickname", kw) || Json.s(u, "user_id").equals(kw)) {
                out.add(UserApi.view(r.store, u, r.uid()));
            }
        }
        return out;
    }

    private static Object search(Req r) {
        String kw = r.need("keyword", "请输入关键词");
        String type = r.str("type", "all");
        int n = r.store.object("search_counts").has(kw) ? r.store.object("search_counts").get(kw).getAsInt() : 0;
        r.store.object("search_counts").addProperty(kw, n + 1);
        if (n == 0) {
            r.store.object("search_first").addProperty(kw, LiveApi.now());
        }
        List<JsonObject> films = views(r, feed(r, v -> Json.contains(v, "describe", kw) || Json.contains(r.store.user(Json.s(v, "user_id")), "nickname", kw)));
        List<JsonObject> lives = LiveApi.searchRooms(r, kw);
        List<JsonObject> users = users(r, kw);
        switch (type) {
            case "user":
                return r.page(users);
            case "film":
                return r.page(films);
            case "live":
                return r.page(lives);
            default:
                return Json.o("film", group(films), "live", group(lives), "user", group(users));
        }
    }

    /** One group of the combined search: its first three matches (no list when none), "more" when there are others. */
    private static JsonObject group(List<JsonObject> found) {
        JsonObject g = Json.o("more_status", found.size() > 3 ? 1 : 0);
        if (!found.isEmpty()) {
            g.add("list", Json.a(found.subList(0, Math.min(3, found.size()))));
        }
        return g;
    }

    private static JsonArray hotWords(Req r) {
        List<Map.Entry<String, JsonElement>> words = new ArrayList<>(r.store.object("search_counts").entrySet());
        words.sort(Comparator.comparingInt(e -> -e.getValue().getAsInt()));
        JsonArray out = new JsonArray();
        int rank = 0;
        for (Map.Entry<String, JsonElement> e : words) {
            rank++;
            // "new": first searched within the last day, not among the hot ones
            boolean fresh = LiveApi.now() - Json.l(r.store.object("search_first"), e.getKey()) < 86400;
            out.add(Json.o("rank", rank, "title", e.getKey(), "keyword", e.getKey(), "rank_score", e.getValue().getAsInt(), "img", "",
                    "rank_score_str", e.getValue().getAsInt() + "次", "badge", rank <= 3 ? "hot" : fresh ? "new" : ""));
        }
        return out;
    }

    private static Object rankList(Req r) {
        String type = r.str("type", "hot_search");
        List<JsonObject> out = new ArrayList<>();
        if ("user".equals(type)) {
            List<JsonObject> us = new ArrayList<>();
            for (JsonObject u : r.store.table("users")) {
                us.add(UserApi.view(r.store, u, r.uid()));
            }
            us.sort(Comparator.comparingLong(u -> -Json.l(u, "fans_num")));
            long total = 0;
            for (JsonObject u : us) {
                total += Json.l(u, "fans_num");
            }
            int rank = 0;
            for (JsonObject u : us) {
                u.addProperty("rank", ++rank);
                u.addProperty("rank_score", Json.l(u, "fans_num"));
                u.addProperty("rank_score_total", total);
                u.addProperty("rank_score_str", Json.s(u, "fans_num_str"));
                out.add(u);
            }
        } else if ("film".equals(type)) {
            List<JsonObject> vs = views(r, feed(r, null));
            vs.sort(Comparator.comparingLong(v -> -(Json.l(v, "play_sum") + Json.l(v, "zan_sum") * 10)));
            int rank = 0;
            for (JsonObject v : vs) {
                v.addProperty("rank", ++rank);
                out.add(v);
            }
        } else {
            out = Json.list(hotWords(r));
        }
        return r.page(out);
    }

    // ---- follows ----

    static List<JsonObject> userViews(Req r, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = r.store.user(id);
            if (u != null) {
                out.add(UserApi.view(r.store, u, r.uid()));
            }
        }
        return out;
    }

    static List<JsonObject> recommendUsers(Req r) {
        String me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.table("users")) {
            String id = Json.s(u, "user_id");
            if (!id.equals(me) && !r.store.has("follow", me, id) && !r.store.has("black", me, id)
                    && !r.store.has("unrecommend", me, id)) {
                out.add(UserApi.view(r.store, u, me));
            }
        }
        out.sort(Comparator.comparingLong(u -> -Json.l(u, "fans_num")));
        return out;
    }

    // ---- rewards ----

    private static Object giveReward(Req r) {
        JsonObject me = r.me();
        JsonObject v = video(r, r.need("video_id", "缺少视频"));
        JsonObject g = LiveApi.gift(r, r.need("gift_id", "请选择礼物"));
        long price = Json.l(g, "price");
        WalletApi.pay(r.store, me, price, "视频打赏", Json.s(g, "name"));
        JsonObject author = r.store.user(Json.s(v, "user_id"));
        WalletApi.earn(r.store, author, price, "视频打赏收入", Json.s(g, "name"));
        r.store.table("rewards").add(0, Json.o("video_id", Json.s(v, "id"), "user_id", Json.s(me, "user_id"), "gift_id", Json.s(g, "id"),
                "price", price, "message", r.str("message"), "_time", System.currentTimeMillis() / 1000));
        MessageApi.notify(r.store, Json.s(v, "user_id"), "reward", Json.s(me, "user_id"), Json.o("video_id", Json.s(v, "id"),
                "cover_url", Json.s(v, "cover_url"), "gift_id", Json.s(g, "id"), "gift_name", Json.s(g, "name"),
                "picture_url", Json.s(g, "picture_url"), "price", price, "leave_msg", r.str("message")));
        return Json.o("bean", Json.l(me, "bean"), "rank", Json.a(rewardRank(r, Json.s(v, "id"))));
    }

    static List<JsonObject> topGivers(Store st, String videoId, int max) {
        Map<String, Long> by = new LinkedHashMap<>();
        for (JsonObject rw : st.where("rewards", "video_id", videoId)) {
            by.merge(Json.s(rw, "user_id"), Json.l(rw, "price"), Long::sum);
        }
        List<Map.Entry<String, Long>> es = new ArrayList<>(by.entrySet());
        es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : es) {
            JsonObject u = st.user(e.getKey());
            if (u != null && out.size() < max) {
                out.add(Json.o("user_id", e.getKey(), "nickname", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"),
                        "give_coin", e.getValue(), "rank", out.size() + 1));
            }
        }
        return out;
    }

    private static List<JsonObject> rewardRank(Req r, String videoId) {
        List<JsonObject> out = topGivers(r.store, videoId, Integer.MAX_VALUE);
        for (JsonObject o : out) {
            o.addProperty("is_follow", r.store.has("follow", r.uid(), Json.s(o, "user_id")) ? 1 : 0);
        }
        return out;
    }
}
