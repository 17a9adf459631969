// Part of the replacement of the app's server: balances, recharge orders (left unpaid), income and withdrawals, ranks, VIP, nobility, cars, the gift package.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharge.*, ThirdOrder.*, Millet.*, User.getContrRank, Vip.*, Props.*. A user's "bean" is what
 * they spend, "millet" what they earn; every change is written to the "ledger" table. Payment
 * orders are created and stay unpaid: nothing is credited until a payment would be confirmed.
 */
final class WalletApi {
    /** The ledger title of a video reward's income (VideoApi), the wallet's "film" income. */
    static final String FILM_INCOME = "视频打赏收入";

    private WalletApi() {
    }

    static void register(AppServer s) {
        s.on("Recharge.index", r -> {
            JsonObject me = r.me();
            return Json.o("bean", Json.s(me, "bean"), "fre_bean", Json.s(me, "fre_bean"), "list", Json.a(r.store.table("recharge_items")));
        });
        s.on("Recharge.create", r -> {
            JsonObject item = r.store.find("recharge_items", "id", r.need("id", "请选择充值金额"));
            if (item == null) {
                throw new AppServer.ApiError(Codes.ERROR, "充值项不存在");
            }
            return order(r, "recharge", Json.s(item, "price"), "充值" + Json.s(item, "bean_num"), Json.s(item, "id"));
        });
        s.on("ThirdOrder.unifiedorder", r -> {
            JsonObject o = r.store.find("orders", "order_no", r.need("order_no", "缺少订单号"));
            if (o == null || !Json.s(o, "user_id").equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "订单不存在");
            }
            String method = r.str("pay_method", "alipay");
            o.addProperty("pay_method", method);
            String nonce = AppServer.sha1(Json.s(o, "order_no") + method).substring(0, 16).toLowerCase();
            if (method.contains("wx") || method.contains("wechat") || method.contains("weixin")) {
                return Json.o("third_data", Json.o("appid", "stub-wx-app", "partnerid", "stub-partner", "prepayid", "wx" + Json.s(o, "order_no"),
                        "noncestr", nonce, "timestamp", String.valueOf(LiveApi.now()), "package", "Sign=WXPay", "sign", nonce.toUpperCase()));
            }
            return Json.o("trade_data", Json.o("rel_type", Json.s(o, "order_type"), "pay_method", method, "total_fee", Json.s(o, "price"),
                    "rel_no", Json.s(o, "rel_id"), "trade_no", Json.s(o, "order_no")),
                    "third_data", "app_id=stub&biz_content=" + Json.s(o, "order_no") + "&sign=" + nonce);
        });
        s.on("Recharge.getOrders", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.store.where("orders", "user_id", r.myId())) {
                out.add(Json.o("title", Json.s(o, "title"), "descr", "1".equals(Json.s(o, "paid")) ? "已支付" : "未支付",
                        "create_time", date(Json.l(o, "_time")), "order_no", Json.s(o, "order_no"), "status", Json.s(o, "paid")));
            }
            return r.page(out);
        });
        s.on("Millet.index", r -> {
            JsonObject me = r.me();
            String uid = Json.s(me, "user_id");
            long film = sumLedger(r.store, uid, "income", FILM_INCOME, false);
            long today = LiveApi.now() - LiveApi.now() % 86400;
            return Json.o("user_id", uid, "nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"), "phone", Json.s(me, "phone"),
                    "millet", Json.s(me, "millet"), "millet_status", "1", "his_millet", String.valueOf(sumLedger(r.store, uid, "income", null, false)),
                    "total_millet", Json.s(me, "millet"), "fre_millet", String.valueOf(Json.l(me, "fre_millet")),
                    "millet_details", Json.o("film", film, "live", String.valueOf(sumLedger(r.store, uid, "income", null, false) - film), "other", 0),
                    "today_details", Json.o("film", sumLedgerSince(r.store, uid, today, "film"), "live", sumLedgerSince(r.store, uid, today, "live"), "other", 0),
                    "rate", Json.s(r.store.object("app"), "millet_rate"));
        });
        s.on("Millet.getFlowAccount", r -> {
            JsonObject me = r.me();
            List<JsonObject> accounts = r.store.where("cash_accounts", "user_id", Json.s(me, "user_id"));
            return Json.o("can_millet", Json.s(me, "millet"), "change_ratio", String.valueOf(cashRatio(r.store)), "cash_fee", "0",
                    "cash_taxes", "0", "default_account", accounts.isEmpty() ? null : accounts.get(0));
        });
        s.on("Millet.getAccountList", r -> Json.o("list", Json.a(r.store.where("cash_accounts", "user_id", r.myId()))));
        s.on("Millet.getBindAccount", r -> {
            List<JsonObject> accounts = r.store.where("cash_accounts", "user_id", r.myId());
            return accounts.isEmpty() ? new JsonObject() : accounts.get(0);
        });
        s.on("Millet.addAccount", WalletApi::addAccount);
        s.on("Millet.bindAccount", WalletApi::addAccount);
        s.on("Millet.delAccount", r -> {
            JsonObject a = r.store.find("cash_accounts", "id", r.need("id", "缺少账户"));
            if (a == null || !Json.s(a, "user_id").equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "账户不存在");
            }
            r.store.table("cash_accounts").remove(a);
            return null;
        });
        s.on("Millet.cash", r -> {
            JsonObject me = r.me();
            long millet = r.num("millet", 0);
            if (millet <= 0) {
                throw new AppServer.ApiError(Codes.ERROR, "请输入提现金额");
            }
            if (Json.l(me, "millet") < millet) {
                throw new AppServer.ApiError(Codes.ERROR, "可提现余额不足");
            }
            JsonObject account = r.store.find("cash_accounts", "id", r.str("cash_account"));
            if (account == null) {
                account = r.store.find("cash_accounts", "account", r.str("cash_account"));
            }
            if (account == null || !Json.s(account, "user_id").equals(Json.s(me, "user_id"))) {
                throw new AppServer.ApiError(Codes.ERROR, "请先绑定提现账户");
            }
            me.addProperty("millet", Json.l(me, "millet") - millet);
            me.addProperty("fre_millet", Json.l(me, "fre_millet") + millet);
            JsonObject c = r.store.add("cash_logs", "id", Json.o("user_id", Json.s(me, "user_id"), "millet", millet,
                    "rmb", String.format("%.2f", millet * cashRatio(r.store)), "account", Json.s(account, "account"),
                    "account_type", Json.s(account, "account_type"), "card_name", Json.s(account, "card_name"), "status", "0", "_time", LiveApi.now()));
            ledger(r.store, Json.s(me, "user_id"), "cash", -millet, "提现申请", Json.s(account, "account"));
            return new AppServer.Reply(Codes.OK, "提现申请已提交，等待审核", Json.o("id", Json.s(c, "id"), "millet", Json.s(me, "millet")));
        });
        s.on("Millet.getCashLogs", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("cash_logs", "user_id", r.myId())) {
                out.add(Json.o("title", "提现" + Json.s(c, "rmb") + "元", "descr", Json.s(c, "account_type") + " " + Json.s(c, "account"),
                        "create_time", date(Json.l(c, "_time")), "status", Json.s(c, "status")));
            }
            return r.page(out);
        });
        s.on("Millet.getFlowLogs", r -> {
            Map<String, List<JsonObject>> months = new LinkedHashMap<>();
            for (JsonObject c : r.store.where("cash_logs", "user_id", r.myId())) {
                String month = new SimpleDateFormat("yyyy-MM").format(new Date(Json.l(c, "_time") * 1000));
                JsonObject o = Json.copy(c);
                o.addProperty("month", month);
                o.addProperty("status_str", "0".equals(Json.s(c, "status")) ? "审核中" : "已到账");
                o.addProperty("status", "0".equals(Json.s(c, "status")) ? "wait" : "success");
                o.addProperty("remark", Json.s(c, "remark"));
                o.addProperty("create_time_str", date(Json.l(c, "_time")));
                months.computeIfAbsent(month, k -> new ArrayList<>()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : months.entrySet()) {
                long m = 0;
                double rmb = 0;
                for (JsonObject o : e.getValue()) {
                    m += Json.l(o, "millet");
                    rmb += Json.d(o, "rmb");
                }
                list.add(Json.o("month", e.getKey(), "total_millet", String.valueOf(m), "total_rmb", String.format("%.2f", rmb),
                        "list", Json.a(e.getValue())));
            }
            return Json.o("pages", 1, "list", list);
        });
        s.on("Millet.logs", r -> {
            String type = r.str("trade_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.where("ledger", "user_id", r.myId())) {
                if (type.isEmpty() || Json.s(l, "kind").equals(type) || ("consume".equals(type) && Json.l(l, "amount") < 0 && "bean".equals(Json.s(l, "unit")))
                        || ("income".equals(type) && Json.l(l, "amount") > 0) || ("income".equals(Json.s(l, "kind")) && type.equals(incomeType(l)))) {
                    out.add(Json.o("title", Json.s(l, "title"), "descr", (Json.l(l, "amount") > 0 ? "+" : "") + Json.l(l, "amount") + " " + Json.s(l, "descr"),
                            "create_time", date(Json.l(l, "_time"))));
                }
            }
            return r.page(out);
        });
        s.on("Millet.consumerDetails", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.where("ledger", "user_id", r.myId())) {
                // a row is one spend of coins: what it was, how many ("x3" ends a gift's descr) and the coins it took
                if (Json.l(l, "amount") < 0 && "bean".equals(Json.s(l, "unit"))) {
                    out.add(Json.o("trade_type", Json.s(l, "title"), "amount", Json.s(l, "descr").matches(".*x\\d+") ? Json.s(l, "descr").replaceAll(".*x", "") : "1",
                            "total", String.valueOf(-Json.l(l, "amount")), "create_time", date(Json.l(l, "_time"))));
                }
            }
            return r.page(out);
        });
        s.on("Millet.getHeroesRank", r -> Json.o("list", Json.a(r.page(rank(r, "from", null)))));
        s.on("Millet.getCharmRank", r -> Json.o("list", Json.a(r.page(rank(r, "to", null)))));
        s.on("User.getContrRank", r -> Json.o("list", Json.a(r.page(rank(r, "from", Json.s(r.target("user_id"), "user_id"))))));

        s.on("Vip.index", r -> vipCenter(r, r.me()));
        s.on("Vip.buy", r -> {
            JsonObject me = r.me();
            JsonObject vip = r.store.find("vips", "id", r.need("id", "请选择会员"));
            if (vip == null) {
                throw new AppServer.ApiError(Codes.ERROR, "会员套餐不存在");
            }
            pay(r.store, me, Json.l(vip, "price"), "开通会员", Json.s(vip, "name"));
            long from = Math.max(LiveApi.now(), Json.l(me, "vip_expire"));
            me.addProperty("vip_expire", from + Json.l(vip, "days") * 86400);
            me.addProperty("vip_status", "1");
            me.addProperty("vip_expire_str", date(Json.l(me, "vip_expire")));
            r.store.add("vip_orders", "id", Json.o("user_id", Json.s(me, "user_id"), "title", Json.s(vip, "name"), "price", Json.l(vip, "price"), "_time", LiveApi.now()));
            return Json.o("order_no", "vip" + Json.s(me, "user_id") + LiveApi.now(), "vip_id", Json.s(vip, "id"), "pay_status", "1",
                    "vip_status", "1", "vip_expire", Json.l(me, "vip_expire"), "vip_expire_str", Json.s(me, "vip_expire_str"));
        });
        s.on("Vip.order", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.store.where("vip_orders", "user_id", r.myId())) {
                out.add(Json.o("title", Json.s(o, "title"), "descr", "-" + Json.l(o, "price"), "create_time", date(Json.l(o, "_time"))));
            }
            return r.page(out);
        });

        s.on("Props.nobilityNav", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : r.store.table("nobles")) {
                out.add(Json.pick(n, "id", "name"));
            }
            return out;
        });
        s.on("Props.nobilityDetail", r -> {
            JsonObject n = noble(r, r.str("id", Json.s(r.store.table("nobles").get(0), "id")));
            JsonObject o = Json.copy(n);
            JsonObject me = r.user();
            boolean has = me != null && me.has("nobility") && Json.s(me.getAsJsonObject("nobility"), "id").equals(Json.s(n, "id"));
            o.addProperty("btn_text", has ? "续费" : "开通");
            o.addProperty("total_privilege_amount", VideoApi.arr(n, "privileges").size());
            o.addProperty("have_privilege_amount", VideoApi.arr(n, "privileges").size());
            return o;
        });
        s.on("Props.nobilityOrderDetail", r -> {
            JsonObject me = r.me();
            JsonObject n = noble(r, r.need("id", "缺少贵族"));
            boolean renew = renews(me, n);
            return Json.o("order_info", Json.o("id", Json.i(n, "id"), "name", Json.s(n, "name"), "icon", Json.s(n, "icon"), "action_type", renew ? "renew" : "open",
                    "total_bean", nobleYuan(n, renew), "price_to_coin_ratio", Json.i(n, "price_to_coin_ratio"),
                    "giveaway", Json.s(n, renew ? "renew_giveaway_desc" : "open_giveaway_desc")),
                    "user_info", Json.o("nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"), "bean", Json.s(me, "bean")));
        });
        s.on("Props.nobilityPlaceOrder", r -> {
            JsonObject n = noble(r, r.need("id", "缺少贵族"));
            return order(r, "nobility", String.valueOf(nobleYuan(n, renews(r.me(), n))), "开通" + Json.s(n, "name"), Json.s(n, "id"));
        });
        s.on("Props.payByBalance", r -> {
            JsonObject me = r.me();
            JsonObject n = noble(r, r.need("id", "缺少贵族"));
            boolean renew = renews(me, n);
            long coins = nobleYuan(n, renew) * Json.l(n, "price_to_coin_ratio");
            pay(r.store, me, coins, "开通贵族", Json.s(n, "name"));
            // the order screen's reward ("开通奖励...立即到账")
            long giveaway = Json.l(n, renew ? "renew_giveaway" : "open_giveaway");
            if (giveaway > 0) {
                me.addProperty("bean", Json.l(me, "bean") + giveaway);
                ledger(r.store, Json.s(me, "user_id"), "reward", giveaway, "贵族赠送", Json.s(n, "name"));
            }
            long from = me.has("nobility") ? Math.max(LiveApi.now(), Json.l(me.getAsJsonObject("nobility"), "_expire")) : LiveApi.now();
            long expire = from + 30L * 86400;
            me.add("nobility", Json.o("id", Json.s(n, "id"), "name", Json.s(n, "name"), "level", Json.s(n, "level"), "medal_icon", Json.s(n, "medal_icon"),
                    "identity_icon", Json.s(n, "identity_icon"), "identity_svg", Json.s(n, "identity_svg"), "expire", date(expire), "_expire", expire));
            r.store.add("noble_orders", "id", Json.o("user_id", Json.s(me, "user_id"), "noble_id", Json.s(n, "id"), "title", "开通" + Json.s(n, "name"),
                    "amount", coins, "anchor_uid", r.str("anchor_uid"), "_time", LiveApi.now()));
            return new AppServer.Reply(Codes.OK, "开通成功", null);
        });
        s.on("Props.nobilityOrderList", r -> {
            JsonObject me = r.me();
            List<JsonObject> orders = r.store.where("noble_orders", "user_id", Json.s(me, "user_id"));
            if (orders.isEmpty()) {
                throw new AppServer.ApiError(Codes.NO_DATA, "暂无数据");
            }
            JsonObject n = noble(r, Json.s(orders.get(0), "noble_id"));
            return Json.o("order_info", Json.o("id", Json.i(n, "id"), "name", Json.s(n, "name"), "icon", Json.s(n, "icon"), "action_type", "open",
                    "total_bean", Json.l(orders.get(0), "amount") / Math.max(1, Json.l(n, "price_to_coin_ratio")), "price_to_coin_ratio", Json.i(n, "price_to_coin_ratio"), "giveaway", ""),
                    "user_info", Json.o("nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"), "bean", Json.s(me, "bean")));
        });
        s.on("Props.payByNobilityLog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.store.where("noble_orders", "user_id", r.myId())) {
                out.add(Json.o("title", Json.s(o, "title"), "descr", "-" + Json.l(o, "amount"), "create_time", date(Json.l(o, "_time"))));
            }
            return r.page(out);
        });
        s.on("Props.getPropsList", r -> Json.o("banner", r.store.object("app").get("props_banner"), "list", Json.a(r.page(r.store.table("props")))));
        s.on("Props.payProps", r -> {
            JsonObject me = r.me();
            String itemId = r.need("id", "请选择道具");
            for (JsonObject p : r.store.table("props")) {
                for (JsonObject item : Json.list(p.get("item"))) {
                    if (Json.s(item, "item_id").equals(itemId)) {
                        pay(r.store, me, Json.l(item, "price"), "购买座驾", Json.s(p, "name"));
                        JsonObject own = null;
                        for (JsonObject up : r.store.where("user_props", "user_id", Json.s(me, "user_id"))) {
                            if (Json.s(up, "props_id").equals(Json.s(p, "id"))) {
                                own = up;
                            }
                        }
                        if (own == null) {
                            own = r.store.add("user_props", "id", Json.o("user_id", Json.s(me, "user_id"), "props_id", Json.s(p, "id"),
                                    "expire", LiveApi.now(), "is_use", "0"));
                        }
                        own.addProperty("expire", Math.max(LiveApi.now(), Json.l(own, "expire")) + Json.l(item, "days") * 86400);
                        return new AppServer.Reply(Codes.OK, "购买成功", null);
                    }
                }
            }
            throw new AppServer.ApiError(Codes.ERROR, "道具不存在");
        });
        s.on("Props.getUserProps", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject up : r.store.where("user_props", "user_id", r.myId())) {
                JsonObject p = r.store.find("props", "id", Json.s(up, "props_id"));
                if (p != null && Json.l(up, "expire") > LiveApi.now()) {
                    JsonObject o = Json.copy(p);
                    o.addProperty("is_use", Json.s(up, "is_use"));
                    o.addProperty("expire_str", date(Json.l(up, "expire")));
                    out.add(o);
                }
            }
            return out;
        });
        s.on("Props.useProps", r -> {
            String me = r.myId();
            String id = r.need("id", "缺少道具");
            boolean found = false;
            for (JsonObject up : r.store.where("user_props", "user_id", me)) {
                boolean self = Json.s(up, "props_id").equals(id);
                found |= self;
                up.addProperty("is_use", self && !"1".equals(Json.s(up, "is_use")) ? "1" : "0");
            }
            if (!found) {
                throw new AppServer.ApiError(Codes.ERROR, "你还没有这个道具");
            }
            JsonObject used = usedProp(r.store, me);
            return Json.o("is_use", used != null && Json.s(used, "id").equals(id) ? 1 : 0);
        });
        s.on("Props.getUserPackage", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject pack = r.store.object("packages").getAsJsonObject(r.myId());
            if (pack != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : pack.entrySet()) {
                    JsonObject g = r.store.find("gifts", "id", e.getKey());
                    if (g != null && e.getValue().getAsInt() > 0) {
                        JsonObject o = Json.copy(g);
                        o.addProperty("num", e.getValue().getAsInt());
                        out.add(o);
                    }
                }
            }
            return out;
        });
    }

    // ---- money ----

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000));
    }

    static void ledger(Store st, String uid, String kind, long amount, String title, String descr) {
        JsonObject u = st.user(uid);
        st.add("ledger", "id", Json.o("user_id", uid, "kind", kind, "amount", amount, "title", title, "descr", descr,
                "unit", "income".equals(kind) || "cash".equals(kind) ? "millet" : "bean",
                "balance", u == null ? 0 : Json.l(u, "income".equals(kind) || "cash".equals(kind) ? "millet" : "bean"), "_time", LiveApi.now()));
    }

    /** Takes from the user's balance, or refuses with the not-enough-money code. */
    static void pay(Store st, JsonObject u, long amount, String title, String descr) {
        if (amount <= 0) {
            return;
        }
        if (Json.l(u, "bean") < amount) {
            throw new AppServer.ApiError(Codes.NOT_MONEY, "余额不足，请先充值");
        }
        u.addProperty("bean", Json.l(u, "bean") - amount);
        ledger(st, Json.s(u, "user_id"), "consume", -amount, title, descr);
    }

    /** Adds income (millet) to a receiver. */
    static void earn(Store st, JsonObject u, long amount, String title, String descr) {
        if (u == null || amount <= 0) {
            return;
        }
        u.addProperty("millet", Json.l(u, "millet") + amount);
        ledger(st, Json.s(u, "user_id"), "income", amount, title, descr);
    }

    private static long sumLedger(Store st, String uid, String kind, String title, boolean negative) {
        long n = 0;
        for (JsonObject l : st.where("ledger", "user_id", uid)) {
            if (Json.s(l, "kind").equals(kind) && (title == null || Json.s(l, "title").equals(title))) {
                n += Json.l(l, "amount");
            }
        }
        return negative ? -n : n;
    }

    /** Yuan paid out per millet withdrawn (the app's "change_ratio"): millet_rate millet make one yuan. */
    private static double cashRatio(Store st) {
        double rate = Json.d(st.object("app"), "millet_rate");
        return rate == 0 ? 1 : 1 / rate;
    }

    /** Which income row of the wallet (trade_type "film" or "live") a ledger income counts under, as Millet.index sums them. */
    private static String incomeType(JsonObject l) {
        return FILM_INCOME.equals(Json.s(l, "title")) ? "film" : "live";
    }

    private static long sumLedgerSince(Store st, String uid, long since, String type) {
        long n = 0;
        for (JsonObject l : st.where("ledger", "user_id", uid)) {
            if ("income".equals(Json.s(l, "kind")) && Json.l(l, "_time") >= since && type.equals(incomeType(l))) {
                n += Json.l(l, "amount");
            }
        }
        return n;
    }

    /** A payment order (Alipay/WeChat): created unpaid, and nothing credits it here. */
    private static Object order(Req r, String type, String price, String title, String relId) {
        JsonObject o = r.store.add("orders", "id", Json.o("user_id", r.myId(), "order_type", type, "price", price, "title", title,
                "rel_id", relId, "paid", "0", "_time", LiveApi.now()));
        o.addProperty("order_no", "ds" + LiveApi.now() + Json.s(o, "id"));
        AppServer.log("order " + Json.s(o, "order_no") + " created (" + title + ", " + price + "), unpaid");
        return Json.o("order_no", Json.s(o, "order_no"), "order_type", type);
    }

    private static Object addAccount(Req r) {
        String me = r.myId();
        String account = r.need("account", "请输入账号");
        JsonObject a = r.store.add("cash_accounts", "id", Json.o("user_id", me, "account_type", r.str("account_type", "alipay"),
                "card_name", r.str("card_name", r.str("name")), "account", account));
        a.addProperty("id", Json.s(a, "id"));
        return new AppServer.Reply(Codes.OK, "添加成功", a);
    }

    /** Gift senders ("from") or receivers ("to") by total, over the asked period (the last day, week or 30 days); of one anchor when given. */
    private static List<JsonObject> rank(Req r, String side, String anchor) {
        long since = 0;
        String interval = r.str("interval", "total");
        long now = LiveApi.now();
        if (interval.startsWith("d")) {
            since = now - 86400;
        } else if (interval.startsWith("w")) {
            since = now - 7 * 86400;
        } else if (interval.startsWith("m")) {
            since = now - 30 * 86400;
        }
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject g : r.store.table("room_gifts")) {
            if (Json.l(g, "_time") >= since && (anchor == null || Json.s(g, "to").equals(anchor))) {
                sums.merge(Json.s(g, side), Json.l(g, "price"), Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : sums.entrySet()) {
            JsonObject u = r.store.user(e.getKey());
            if (u != null) {
                JsonObject o = UserApi.view(r.store, u, r.uid());
                o.addProperty("millet", String.valueOf(e.getValue()));
                o.addProperty("is_follow", String.valueOf(Json.i(o, "is_follow")));
                o.addProperty("is_show", "1".equals(Json.s(u, "rank_stealth")) ? "0" : "1");
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong(o -> -Json.l(o, "millet")));
        return out;
    }

    private static JsonObject vipCenter(Req r, JsonObject me) {
        boolean vip = "1".equals(Json.s(me, "vip_status")) && Json.l(me, "vip_expire") > LiveApi.now();
        return Json.o("user", Json.o("nickname", Json.s(me, "nickname"), "avatar", Json.s(me, "avatar"), "vip_status", vip ? "1" : "0",
                "vip_expire_str", vip ? date(Json.l(me, "vip_expire")) : ""), "vip_status", vip ? "1" : "0",
                "vip_expire_str", vip ? date(Json.l(me, "vip_expire")) : "", "vips", Json.a(r.store.table("vips")),
                "menus", r.store.object("app").get("vip_menus"));
    }

    /** Whether a noble order for n renews the user's own nobility (else it opens one). */
    private static boolean renews(JsonObject me, JsonObject n) {
        return me.has("nobility") && Json.s(me.getAsJsonObject("nobility"), "id").equals(Json.s(n, "id"));
    }

    /** A month of the noble in yuan, as the order screen shows it ("total_bean"); a renewal at its discount. Balance pays it times price_to_coin_ratio. */
    private static long nobleYuan(JsonObject n, boolean renew) {
        return Math.round(Json.d(n, "price") * (renew ? Json.d(n, "renew_discount") : 1));
    }

    private static JsonObject noble(Req r, String id) {
        JsonObject n = r.store.find("nobles", "id", id);
        if (n == null) {
            throw new AppServer.ApiError(Codes.ERROR, "贵族不存在");
        }
        return n;
    }

    // ---- package and props ----

    static void addToPackage(Store st, String uid, String giftId, int n) {
        JsonObject packs = st.object("packages");
        JsonObject p = packs.has(uid) ? packs.getAsJsonObject(uid) : new JsonObject();
        p.addProperty(giftId, (p.has(giftId) ? p.get(giftId).getAsInt() : 0) + n);
        packs.add(uid, p);
    }

    static int packageCount(Store st, String uid, String giftId) {
        JsonObject p = st.object("packages").getAsJsonObject(uid);
        return p != null && p.has(giftId) ? p.get(giftId).getAsInt() : 0;
    }

    static void takeFromPackage(Store st, String uid, String giftId, int n) {
        if (packageCount(st, uid, giftId) < n) {
            throw new AppServer.ApiError(Codes.ERROR, "背包礼物数量不足");
        }
        addToPackage(st, uid, giftId, -n);
    }

    /** The car (prop) a user rides in with now, or null. */
    static JsonObject usedProp(Store st, String uid) {
        for (JsonObject up : st.where("user_props", "user_id", uid)) {
            if ("1".equals(Json.s(up, "is_use")) && Json.l(up, "expire") > LiveApi.now()) {
                return st.find("props", "id", Json.s(up, "props_id"));
            }
        }
        return null;
    }

    /** Counts received gifts towards the receiver's wishes. */
    static void progressWish(Store st, String uid, String giftId, int n) {
        for (JsonObject w : st.where("wishes", "user_id", uid)) {
            if (Json.s(w, "gift_id").equals(giftId)) {
                w.addProperty("reach_number", Math.min(Json.i(w, "gift_number"), Json.i(w, "reach_number") + n));
            }
        }
    }
}
