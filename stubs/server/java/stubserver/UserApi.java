// Part of the replacement of the app's server: start-up, accounts, sign-in, profiles, settings, blacklist, youth protection.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/** Common.*, Account.*, User.*, Rongcloud.*, Yunxin.*, Blacklist.*, Juvenileprotection.* */
final class UserApi {
    private static final Random RANDOM = new Random();
    /** What User.saveInfo and User.switchStatus may change. */
    private static final String[] EDITABLE = {"nickname", "sign", "gender", "birthday", "age", "province_id",
            "province_name", "city_id", "city_name", "district_id", "district_name", "cover", "avatar",
            "comment_push", "like_push", "follow_push", "follow_new_push", "follow_live_push", "recommend_push",
            "msg_push", "at_push", "rank_stealth", "enter_stealth", "download_switch", "autoplay_switch"};

    private UserApi() {
    }

    static void register(AppServer s) {
        s.on("Common.appInit", UserApi::appInit);
        s.on("Common.sendSmsCode", UserApi::sendSmsCode);
        s.on("Account.login", UserApi::login);
        s.on("Account.quickLogin", UserApi::quickLogin);
        s.on("Account.reg", UserApi::register);
        s.on("Account.resetPwd", UserApi::resetPwd);
        s.on("Account.loginByThird", UserApi::loginByThird);
        s.on("Account.bindPhone", UserApi::bindPhone);
        s.on("Account.logout", r -> {
            r.me();
            r.server.sessions.put(r.token, "");
            return null;
        });
        s.on("User.bindPhone", r -> {
            JsonObject me = r.me();
            String phone = r.need("phone", "请输入手机号");
            checkCode(r, phone);
            JsonObject other = r.store.find("users", "phone", phone);
            if (other != null && other != me) {
                throw new AppServer.ApiError(Codes.ERROR, "该手机号已被绑定");
            }
            me.addProperty("phone", phone);
            return new AppServer.Reply(Codes.OK, "绑定成功", view(r.store, me, r.uid()));
        });
        s.on("User.changePwd", r -> {
            JsonObject me = r.me();
            String pwd = r.need("password", "请输入密码");
            if (r.has("confirm_password") && !pwd.equals(r.str("confirm_password"))) {
                throw new AppServer.ApiError(Codes.ERROR, "两次密码不一致");
            }
            if (!Json.s(me, "_password").isEmpty() && !Json.s(me, "_password").equals(r.str("old_password"))) {
                throw new AppServer.ApiError(Codes.ERROR, "原密码错误");
            }
            me.addProperty("_password", pwd);
            return new AppServer.Reply(Codes.OK, "密码修改成功", null);
        });
        s.on("User.getUserInfo", r -> view(r.store, r.me(), r.uid()));
        s.on("User.saveInfo", UserApi::saveInfo);
        s.on("User.switchStatus", UserApi::saveInfo);
        s.on("User.saveAvatar", r -> {
            r.me().addProperty("avatar", r.need("avatar", "请上传头像"));
            return null;
        });
        s.on("User.saveCover", r -> {
            r.me().addProperty("cover", r.need("cover", "请上传封面"));
            return null;
        });
        s.on("User.bindThird", r -> {
            JsonObject me = r.me();
            String type = r.need("type", "缺少类型");
            me.addProperty("_third_" + type, r.str("openid"));
            me.addProperty("qq".equals(type) ? "bind_qq" : "bind_weixin", "1");
            return view(r.store, me, r.uid());
        });
        s.on("User.nextRenickTime", r -> {
            long next = Json.l(r.me(), "_renick_time");
            String tip = next > System.currentTimeMillis() / 1000 ? "昵称30天内只能修改一次" : "";
            return Json.o("tip", tip, "next_time", next);
        });
        s.on("User.verification", r -> {
            JsonObject me = r.me();
            me.add("_verification", Json.o("name", r.need("name", "请填写姓名"), "card_num", r.need("card_num", "请填写证件号"),
                    "front_idcard", r.str("front_idcard"), "back_idcard", r.str("back_idcard"),
                    "hand_idcard", r.str("hand_idcard"), "idcard_type", r.str("idcard_type")));
            me.addProperty("verified", "2");
            return new AppServer.Reply(Codes.OK, "提交成功，请等待审核", null);
        });
        s.on("User.checkUserCancel", r -> {
            JsonObject me = r.me();
            checkCode(r, Json.s(me, "phone"));
            String sign = AppServer.sha1("cancel:" + Json.s(me, "user_id") + ":" + System.nanoTime());
            me.addProperty("_cancel_sign", sign);
            return Json.o("check_sign", sign);
        });
        s.on("User.doUserCancel", r -> {
            JsonObject me = r.me();
            if (!r.str("check_sign").equals(Json.s(me, "_cancel_sign")) || r.str("check_sign").isEmpty()) {
                throw new AppServer.ApiError(Codes.ERROR, "验证已失效，请重新验证");
            }
            r.store.table("users").remove(me);
            r.server.sessions.put(r.token, "");
            return new AppServer.Reply(Codes.OK, "账号已注销", null);
        });
        s.on("Common.getQiniuToken", r -> {
            r.me();
            String key = r.str("type", "file") + "_" + r.store.nextId("uploads", "id") + "_" + System.currentTimeMillis();
            String name = r.str("filename");
            int dot = name.lastIndexOf('.');
            if (dot > 0 && name.length() - dot <= 5) {
                key += name.substring(dot);
            }
            return Json.o("token", "up:" + AppServer.sha1(key), "key", key, "url", r.server.fileUrl(key),
                    "upload_url", r.server.base());
        });
        s.on("Common.getQcludSign", r -> {
            String sign = "vod:" + AppServer.sha1(r.myId() + ":" + System.nanoTime());
            r.store.set("vod_sign", r.myId(), sign, true);
            return Json.o("sign", sign);
        });
        s.on("Common.refreshToken", r -> {
            JsonObject me = r.me();
            String t = r.server.newToken();
            r.server.sessions.put(t, Json.s(me, "user_id"));
            return Json.o("access_token", t, "token", t);
        });
        s.on("Common.getPhoneCodes", UserApi::phoneCodes);
        s.on("Common.getRegionTree", r -> r.store.table("regions"));
        s.on("Common.getNotices", r -> {
            if (r.has("id")) {
                r.store.set("closed_notice", r.str("mark"), r.str("id"), true);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : r.store.table("notices")) {
                if (!r.store.has("closed_notice", r.str("mark"), Json.s(n, "id"))) {
                    out.add(n);
                }
            }
            return out;
        });
        s.on("Common.closeNotice", r -> {
            r.store.set("closed_notice", r.str("mark"), r.str("id"), true);
            return null;
        });
        s.on("Common.networkStatusLog", r -> null);
        s.on("Rongcloud.getToken", r -> Json.o("token", r.server.im.tokenOf(r.myId()), "user_id", r.myId()));
        s.on("Rongcloud.getUser", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : VideoApi.split(r.need("user_id", "缺少用户"))) {
                JsonObject u = r.store.user(id);
                if (u != null) {
                    out.add(Json.pick(u, "user_id", "nickname", "avatar"));
                }
            }
            return out;
        });
        s.on("Yunxin.createUserId", r -> Json.o("accid", r.myId(), "token", r.server.im.tokenOf(r.myId())));
        s.on("Blacklist.index", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.store.of("black", r.myId())) {
                out.add(view(r.store, r.store.user(id), r.uid()));
            }
            return r.page(out);
        });
        s.on("Blacklist.add", r -> {
            String id = r.need("user_id", "缺少用户");
            if (id.equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "不能拉黑自己");
            }
            r.store.set("black", r.myId(), id, true);
            r.store.set("follow", r.myId(), id, false);
            return new AppServer.Reply(Codes.OK, "已加入黑名单", null);
        });
        s.on("Blacklist.delete", r -> {
            r.store.set("black", r.myId(), r.need("user_id", "缺少用户"), false);
            return new AppServer.Reply(Codes.OK, "已移出黑名单", null);
        });
        s.on("Juvenileprotection.timeList", r -> r.store.table("lock_times"));
        s.on("Juvenileprotection.openTimeLock", UserApi::openTimeLock);
        s.on("Juvenileprotection.checkPwd", r -> {
            if (!r.str("time_password").equals(Json.s(r.me(), "_time_password"))) {
                throw new AppServer.ApiError(Codes.ERROR, "密码错误");
            }
            return new AppServer.Reply(Codes.OK, "验证通过", null);
        });
        s.on("Juvenileprotection.changePwd", r -> {
            JsonObject me = r.me();
            me.addProperty("_time_password", r.need("new_password", "请输入新密码"));
            return new AppServer.Reply(Codes.OK, "修改成功", null);
        });
        s.on("Juvenileprotection.closeTimeLockV2", UserApi::closeTimeLock);
        s.on("Juvenileprotection.appeal", r -> {
            JsonObject me = r.me();
            me.add("_appeal", Json.o("true_name", r.need("true_name", "请填写姓名"), "card_num", r.need("card_num", "请填写证件号"),
                    "hand_idcard", r.str("hand_idcard")));
            return new AppServer.Reply(Codes.OK, "申诉已提交", null);
        });
        s.on("Juvenileprotection.checkAppeal", r -> {
            JsonObject me = r.me();
            return Json.o("status", me.has("_appeal") ? 1 : 0, "is_relieve_lock", Json.s(me, "is_relieve_lock"));
        });
    }

    // ---- start ----

    /**
     * Checks the sign SplashActivity computes: SHA-1 of the salt, device id, time, "android_",
     * version code and channel ("common" without channel metadata). The version and the device id
     * ("imei") come from the common params putParams adds.
     */
    private static Object appInit(Req r) {
        String time = r.need("time", "缺少时间");
        String version = r.str("version").replace("android_", "");
        String channel = r.str("channel", "common");
        String expect = AppServer.sha1("SIGN_SALT_PLACEHOLDER" + r.str("imei") + time + "android_" + version + channel);
        if (!expect.equalsIgnoreCase(r.str("sign"))) {
            AppServer.log("appInit: bad sign (imei=" + r.str("imei") + " version=" + version + " channel=" + channel + ")");
            throw new AppServer.ApiError(Codes.ERROR, "签名错误");
        }
        String token = r.token;
        if (token == null) {
            token = r.server.newToken();
        }
        r.server.sessions.putIfAbsent(token, "");
        JsonObject data = Json.copy(r.store.object("app"));
        data.addProperty("access_token", token);
        JsonObject me = r.server.userOf(token);
        if (me != null && me.has("nobility")) {
            data.add("nobility", me.get("nobility"));
        }
        return data;
    }

    // ---- accounts ----

    private static Object sendSmsCode(Req r) {
        String phone = r.need("phone", "请输入手机号");
        String scene = r.str("scene");
        JsonObject u = r.store.find("users", "phone", phone);
        if ("reg".equals(scene) && u != null) {
            throw new AppServer.ApiError(Codes.ERROR, "该手机号已注册");
        }
        if ("reset_pwd".equals(scene) && u == null) {
            throw new AppServer.ApiError(Codes.ERROR, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.smsCodes.put(phone, code);
        AppServer.log("SMS to +" + r.str("phone_code", "86") + " " + phone + " (" + scene + "): code " + code);
        return Json.o("limit", 60);
    }

    private static void checkCode(Req r, String phone) {
        String code = r.store.smsCodes.get(phone);
        if (code == null || !code.equals(r.str("code"))) {
            throw new AppServer.ApiError(Codes.ERROR, "验证码错误");
        }
        r.store.smsCodes.remove(phone);
    }

    private static JsonObject signIn(Req r, JsonObject u) {
        if (r.token == null) {
            throw new AppServer.ApiError(Codes.ERROR, "缺少access_token，请重启应用");
        }
        r.server.sessions.put(r.token, Json.s(u, "user_id"));
        AppServer.log("signed in: " + Json.s(u, "user_id") + " " + Json.s(u, "nickname"));
        JsonObject v = view(r.store, u, Json.s(u, "user_id"));
        v.addProperty("access_token", r.token);
        return v;
    }

    private static Object login(Req r) {
        String name = r.need("username", "请输入账号");
        JsonObject u = r.store.find("users", "phone", name);
        if (u == null) {
            u = r.store.find("users", "user_id", name);
        }
        if (u == null || Json.s(u, "_password").isEmpty() || !Json.s(u, "_password").equals(r.str("password"))) {
            throw new AppServer.ApiError(Codes.ERROR, "账号或密码错误");
        }
        return signIn(r, u);
    }

    private static Object quickLogin(Req r) {
        String phone = r.need("phone", "请输入手机号");
        checkCode(r, phone);
        JsonObject u = r.store.find("users", "phone", phone);
        if (u == null) {
            u = newUser(r, phone, "");
        }
        return signIn(r, u);
    }

    private static Object register(Req r) {
        String phone = r.need("phone", "请输入手机号");
        String pwd = r.need("password", "请输入密码");
        if (r.store.find("users", "phone", phone) != null) {
            throw new AppServer.ApiError(Codes.ERROR, "该手机号已注册");
        }
        checkCode(r, phone);
        return signIn(r, newUser(r, phone, pwd));
    }

    private static Object resetPwd(Req r) {
        String phone = r.need("phone", "请输入手机号");
        String pwd = r.need("password", "请输入密码");
        if (r.has("confirm_password") && !pwd.equals(r.str("confirm_password"))) {
            throw new AppServer.ApiError(Codes.ERROR, "两次密码不一致");
        }
        JsonObject u = r.store.find("users", "phone", phone);
        if (u == null) {
            throw new AppServer.ApiError(Codes.ERROR, "该手机号未注册");
        }
        checkCode(r, phone);
        u.addProperty("_password", pwd);
        return new AppServer.Reply(Codes.OK, "密码重置成功", null);
    }

    /** WeChat/QQ sign-in: a known openid signs in; an unknown one waits for a phone (Account.bindPhone). */
    private static Object loginByThird(Req r) {
        String type = r.need("type", "缺少类型");
        String openid = r.need("openid", "缺少openid");
        JsonObject u = r.store.find("users", "_third_" + type, openid);
        if (u != null) {
            return signIn(r, u);
        }
        JsonObject pending = Json.o("type", type, "openid", openid, "nickname", r.str("nickname"),
                "avatar", r.str("avatar"), "gender", r.str("gender"));
        r.store.object("third_pending").add(String.valueOf(r.token), pending);
        return Json.o("unregistered", "1", "need_phone", "1", "nickname", r.str("nickname"), "avatar", r.str("avatar"),
                "gender", r.str("gender"));
    }

    private static Object bindPhone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        checkCode(r, phone);
        JsonElement p = r.store.object("third_pending").remove(String.valueOf(r.token));
        JsonObject u = r.store.find("users", "phone", phone);
        if (p != null) {
            JsonObject pending = p.getAsJsonObject();
            if (u == null) {
                u = newUser(r, phone, "");
                for (String k : new String[]{"nickname", "avatar", "gender"}) {
                    if (!Json.s(pending, k).isEmpty()) {
                        u.addProperty(k, Json.s(pending, k));
                    }
                }
            }
            u.addProperty("_third_" + Json.s(pending, "type"), Json.s(pending, "openid"));
            u.addProperty("qq".equals(Json.s(pending, "type")) ? "bind_qq" : "bind_weixin", "1");
            return signIn(r, u);
        }
        JsonObject me = r.me();
        if (u != null && u != me) {
            throw new AppServer.ApiError(Codes.ERROR, "该手机号已被绑定");
        }
        me.addProperty("phone", phone);
        return view(r.store, me, r.uid());
    }

    private static JsonObject newUser(Req r, String phone, String pwd) {
        JsonObject t = Json.copy(r.store.object("new_user"));
        t.addProperty("phone", phone);
        t.addProperty("_password", pwd);
        JsonObject u = r.store.add("users", "user_id", t);
        String id = Json.s(u, "user_id");
        u.addProperty("user_id", id);
        if (Json.s(u, "nickname").isEmpty()) {
            u.addProperty("nickname", "用户" + id);
        }
        u.addProperty("avatar", r.server.base() + "files/avatar_" + id + ".png");
        u.addProperty("_created", System.currentTimeMillis() / 1000);
        AppServer.log("new user " + id + " phone " + phone);
        return u;
    }

    private static Object saveInfo(Req r) {
        JsonObject me = r.me();
        if (r.params.containsKey("nickname") && r.str("nickname").isEmpty()) {
            throw new AppServer.ApiError(Codes.ERROR, "昵称不能为空");
        }
        if (r.params.containsKey("nickname") && !r.str("nickname").equals(Json.s(me, "nickname"))
                && Json.l(me, "_renick_time") > System.currentTimeMillis() / 1000) {
            throw new AppServer.ApiError(Codes.ERROR, "昵称30天内只能修改一次");
        }
        for (String k : EDITABLE) {
            if (r.params.containsKey(k)) {
                if (k.equals("nickname") && !r.str(k).equals(Json.s(me, k))) {
                    me.addProperty("_renick_time", System.currentTimeMillis() / 1000 + 30 * 86400);
                }
                me.addProperty(k, r.str(k));
            }
        }
        if (r.params.containsKey("province_id")) {
            placeNames(r.store, me);
        }
        return view(r.store, me, r.uid());
    }

    /** The names of the place a user picked by its ids (province, city, district), from the region tree. */
    private static void placeNames(Store st, JsonObject me) {
        for (JsonObject p : st.table("regions")) {
            if (Json.s(p, "id").equals(Json.s(me, "province_id"))) {
                me.addProperty("province_name", Json.s(p, "provincename"));
                for (JsonObject c : Json.list(p.get("city"))) {
                    if (Json.s(c, "id").equals(Json.s(me, "city_id"))) {
                        me.addProperty("city_name", Json.s(c, "cityname"));
                        me.addProperty("district_name", "");
                        for (JsonObject a : Json.list(c.get("area"))) {
                            if (Json.s(a, "id").equals(Json.s(me, "district_id"))) {
                                me.addProperty("district_name", Json.s(a, "areaname"));
                            }
                        }
                    }
                }
            }
        }
    }

    private static Object phoneCodes(Req r) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject c : r.store.table("countries")) {
            groups.computeIfAbsent(Json.s(c, "letter"), k -> new JsonArray()).add(c);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            out.add(Json.o("title", e.getKey(), "list", e.getValue()));
        }
        return out;
    }

    // ---- youth protection ----

    private static Object openTimeLock(Req r) {
        JsonObject me = r.me();
        String pwd = r.need("time_password", "请输入密码");
        String type = r.str("type");
        // while one of the two modes is on, the other one takes the same password
        boolean anyOn = "1".equals(Json.s(me, "youth_model")) || "1".equals(Json.s(me, "time_lock_switch"));
        if (anyOn && !pwd.equals(Json.s(me, "_time_password"))) {
            throw new AppServer.ApiError(Codes.ERROR, "密码错误");
        }
        me.addProperty("_time_password", pwd);
        if (r.has("lock_time")) {
            JsonObject lt = r.store.find("lock_times", "value", r.str("lock_time"));
            me.add("lock_time", lt != null ? lt : Json.o("value", r.str("lock_time"), "name", r.str("lock_time") + "分钟"));
        }
        if ("2".equals(type)) {
            me.addProperty("youth_model", "1");
        } else {
            me.addProperty("time_lock_switch", "1");
        }
        me.addProperty("is_relieve_lock", "0");
        return new AppServer.Reply(Codes.OK, "2".equals(type) ? "青少年模式已开启" : "时间锁已开启", view(r.store, me, r.uid()));
    }

    private static Object closeTimeLock(Req r) {
        JsonObject me = r.me();
        if (!r.str("time_password").equals(Json.s(me, "_time_password"))) {
            throw new AppServer.ApiError(Codes.ERROR, "密码错误");
        }
        String msg;
        if ("1".equals(r.str("close_type"))) {
            // the lock screen's unlock: the guardian lets the app be used on for today, the mode stays on
            me.addProperty("is_relieve_lock", "1");
            msg = "已解锁";
        } else {
            if ("2".equals(r.str("type"))) {
                me.addProperty("youth_model", "0");
            } else {
                me.addProperty("time_lock_switch", "0");
            }
            me.addProperty("is_relieve_lock", "0");
            msg = "2".equals(r.str("type")) ? "青少年模式已关闭" : "时间锁已关闭";
        }
        return new AppServer.Reply(Codes.OK, msg, Json.o("time_lock_switch", Json.i(me, "time_lock_switch"),
                "time_lock_day_switch", 0, "youth_model", Json.i(me, "youth_model")));
    }

    // ---- the user as every answer shows it ----

    /** The user's public record plus figures and the viewer's relations to them. */
    static JsonObject view(Store st, JsonObject u, String viewer) {
        JsonObject v = Json.copy(u);
        String id = Json.s(u, "user_id");
        int fans = st.count("follow", id);
        int follows = st.countOf("follow", id);
        int likes = 0;
        int works = 0;
        for (JsonObject video : st.where("videos", "user_id", id)) {
            likes += st.count("zan", Json.s(video, "id"));
            works++;
        }
        int collects = st.countOf("collect", id);
        put(v, "fans_num", fans);
        put(v, "follow_num", follows);
        put(v, "like_num", likes);
        put(v, "film_num", works);
        put(v, "collection_num", collects);
        v.addProperty("video_num", works);
        v.addProperty("is_follow", st.has("follow", viewer, id) ? 1 : 0);
        v.addProperty("is_black", st.has("black", viewer, id) ? "1" : "0");
        v.addProperty("isset_pwd", Json.s(u, "_password").isEmpty() ? "0" : "1");
        v.addProperty("isset_time_pwd", Json.s(u, "_time_password").isEmpty() ? "0" : "1");
        v.addProperty("need_phone", Json.s(u, "phone").isEmpty() ? "1" : "0");
        v.addProperty("unregistered", "0");
        v.addProperty("jump", "ds://::/personal/?user_id=" + id);
        v.addProperty("is_see", 0);
        v.addProperty("is_live", LiveApi.liveRoomOf(st, id) != null ? "1" : "0");
        JsonObject room = LiveApi.liveRoomOf(st, id);
        if (room != null) {
            v.addProperty("room_id", Json.s(room, "room_id"));
            v.addProperty("room_model", Json.s(room, "room_model"));
        }
        return v;
    }

    private static void put(JsonObject v, String k, int n) {
        v.addProperty(k, n);
        v.addProperty(k + "_str", n >= 10000 ? String.format("%.1fw", n / 10000.0) : String.valueOf(n));
    }
}
