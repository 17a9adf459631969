// Part of the replacement of the app's server: the shop (apply, product search and add, shop window, categories, live-room shelves).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Store.*. "goods" is the platform catalogue {goods_id, title, display_url, price, sales, images,
 * platform, out_url, cat_id}; "user_goods" are the items of a user's window {id, user_id, goods_id,
 * short_title, images, cat_id (the user's own category)}; "goods_categories" the users' categories;
 * "shelves" the items put up in a room {id (user goods), scene, scene_id, is_explain}.
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register(AppServer s) {
        s.on("Store.create", r -> {
            JsonObject me = r.me();
            JsonObject shop = r.store.find("stores", "user_id", Json.s(me, "user_id"));
            if (shop == null) {
                shop = r.store.add("stores", "store_id", Json.o("user_id", Json.s(me, "user_id")));
            }
            for (String k : new String[]{"cat_id", "is_mcn", "is_own_store", "mcn_name", "mobile", "store_url", "wechat"}) {
                shop.addProperty(k, r.str(k));
            }
            shop.addProperty("status", "1");
            me.addProperty("sw_type", "1");
            return new AppServer.Reply(Codes.OK, "开通成功", null);
        });
        s.on("Store.categoryList", r -> r.page(r.store.table("shop_categories")));
        s.on("Store.searchGoods", r -> {
            String url = r.need("goods_url", "请输入商品链接");
            for (JsonObject g : r.store.table("goods")) {
                if (url.equals(Json.s(g, "out_url")) || url.contains(Json.s(g, "goods_id")) && url.contains("goods")) {
                    return product(r, g, null);
                }
            }
            throw new AppServer.ApiError(Codes.ERROR, "没有找到该商品");
        });
        s.on("Store.addGoods", r -> {
            String me = myShop(r);
            JsonObject g = goods(r, r.need("store_id", "请选择商品"));
            for (JsonObject ug : r.store.where("user_goods", "user_id", me)) {
                if (Json.s(ug, "goods_id").equals(Json.s(g, "goods_id"))) {
                    // the edit screen saves an item of the window through the same call
                    ug.addProperty("short_title", r.str("short_title", Json.s(g, "title")));
                    ug.addProperty("cat_id", r.str("cat_id"));
                    ug.add("images", r.has("images") ? Json.a(VideoApi.split(r.str("images"))) : g.get("images"));
                    return new AppServer.Reply(Codes.OK, "修改成功", null);
                }
            }
            JsonObject ug = r.store.add("user_goods", "id", Json.o("user_id", me, "goods_id", Json.s(g, "goods_id"),
                    "short_title", r.str("short_title", Json.s(g, "title")), "cat_id", r.str("cat_id"),
                    "images", r.has("images") ? Json.a(VideoApi.split(r.str("images"))) : g.get("images"), "_time", LiveApi.now()));
            ug.addProperty("id", Json.s(ug, "id"));
            return new AppServer.Reply(Codes.OK, "添加成功", null);
        });
        s.on("Store.refreshGoodsInfo", r -> {
            JsonObject ug = userGoods(r, r.need("goods_id", "缺少商品"));
            return product(r, goods(r, Json.s(ug, "goods_id")), ug);
        });
        s.on("Store.goodsList", r -> {
            String uid = r.has("user_id") ? r.str("user_id") : r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ug : r.store.where("user_goods", "user_id", uid)) {
                if (!r.has("cat_id") || Json.s(ug, "cat_id").equals(r.str("cat_id"))) {
                    out.add(item(r, ug));
                }
            }
            String order = r.str("order");
            if (order.contains("price")) {
                out.sort(Comparator.comparingDouble(o -> (order.contains("desc") ? -1 : 1) * Json.d(o, "price")));
            } else if (order.contains("sales")) {
                out.sort(Comparator.comparingLong(o -> -Json.l(o, "sales")));
            }
            return r.page(out);
        });
        s.on("Store.goodsDetail", r -> {
            JsonObject ug = userGoods(r, r.need("goods_id", "缺少商品"));
            JsonObject g = goods(r, Json.s(ug, "goods_id"));
            JsonObject o = item(r, ug);
            JsonObject seller = r.store.user(Json.s(ug, "user_id"));
            o.add("images", ug.has("images") ? ug.get("images") : g.get("images"));
            o.addProperty("is_collection", r.store.has("collect_store", r.uid(), Json.s(ug, "id")) ? "1" : "0");
            o.addProperty("scheme_url", Json.s(g, "scheme_url"));
            o.addProperty("out_url", Json.s(g, "out_url"));
            o.addProperty("content", Json.s(g, "content"));
            o.addProperty("goods_total", String.valueOf(r.store.where("user_goods", "user_id", Json.s(ug, "user_id")).size()));
            o.add("seller_info", Json.pick(seller, "user_id", "nickname", "avatar"));
            JsonArray rec = new JsonArray();
            for (JsonObject other : r.store.where("user_goods", "user_id", Json.s(ug, "user_id"))) {
                if (other != ug && rec.size() < 6) {
                    rec.add(Json.pick(item(r, other), "id", "title", "price", "display_url"));
                }
            }
            o.add("recommend_list", rec);
            o.add("guess_like", rec);
            return o;
        });
        s.on("Store.removeGoods", r -> {
            String me = r.myId();
            for (String id : VideoApi.split(r.need("goods_ids", "请选择商品"))) {
                JsonObject ug = r.store.find("user_goods", "id", id);
                if (ug != null && Json.s(ug, "user_id").equals(me)) {
                    r.store.table("user_goods").remove(ug);
                    r.store.table("shelves").removeAll(r.store.where("shelves", "id", id));
                }
            }
            return null;
        });
        s.on("Store.shiftGoodsCategory", r -> {
            String me = r.myId();
            String cat = r.str("cat_id");
            for (String id : VideoApi.split(r.need("goods_ids", "请选择商品"))) {
                JsonObject ug = r.store.find("user_goods", "id", id);
                if (ug != null && Json.s(ug, "user_id").equals(me)) {
                    ug.addProperty("cat_id", cat);
                }
            }
            return null;
        });
        s.on("Store.getUserGoodsInfo", r -> {
            JsonObject u = r.target("user_id");
            return Json.o("nickname", Json.s(u, "nickname"), "avatar", Json.s(u, "avatar"), "cover", Json.s(u, "cover"),
                    "goods_total", String.valueOf(r.store.where("user_goods", "user_id", Json.s(u, "user_id")).size()));
        });
        s.on("Store.goodsCategoryList", r -> {
            String uid = r.has("user_id") ? r.str("user_id") : r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("goods_categories", "user_id", uid)) {
                out.add(category(r, c));
            }
            return r.page(out);
        });
        s.on("Store.addGoodsCategory", r -> {
            String me = r.myId();
            String name = r.need("name", "请输入分类名称");
            for (JsonObject c : r.store.where("goods_categories", "user_id", me)) {
                if (Json.s(c, "name").equals(name)) {
                    throw new AppServer.ApiError(Codes.ERROR, "分类已存在");
                }
            }
            JsonObject c = r.store.add("goods_categories", "id", Json.o("user_id", me, "name", name));
            c.addProperty("id", Json.s(c, "id"));
            return category(r, c);
        });
        s.on("Store.modifyGoodsCategory", r -> {
            myCategory(r).addProperty("name", r.need("name", "请输入分类名称"));
            return null;
        });
        s.on("Store.removeGoodsCategory", r -> {
            JsonObject c = myCategory(r);
            r.store.table("goods_categories").remove(c);
            for (JsonObject ug : r.store.where("user_goods", "cat_id", Json.s(c, "id"))) {
                ug.addProperty("cat_id", "");
            }
            return null;
        });
        s.on("Store.roomGoodsList", r -> {
            String uid = r.has("user_id") ? r.str("user_id") : r.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ug : r.store.where("user_goods", "user_id", uid)) {
                JsonObject o = item(r, ug);
                JsonObject shelf = shelf(r, Json.s(ug, "id"), "room", r.str("room_id"));
                o.addProperty("is_shelves", shelf == null ? "0" : "1");
                o.addProperty("is_explain", shelf == null ? "0" : Json.s(shelf, "is_explain"));
                out.add(o);
            }
            return r.page(out);
        });
        s.on("Store.goodsOnShelves", r -> {
            JsonObject ug = userGoods(r, r.need("goods_id", "缺少商品"));
            if (!Json.s(ug, "user_id").equals(r.myId())) {
                throw new AppServer.ApiError(Codes.ERROR, "只能上架自己的商品");
            }
            if (shelf(r, Json.s(ug, "id"), scene(r), r.str("scene_id")) == null) {
                r.store.table("shelves").add(0, Json.o("id", Json.s(ug, "id"), "scene", scene(r), "scene_id", r.str("scene_id"),
                        "is_explain", "0"));
            }
            return new AppServer.Reply(Codes.OK, "上架成功", null);
        });
        s.on("Store.goodsOffShelves", r -> {
            JsonObject sh = shelf(r, r.need("goods_id", "缺少商品"), scene(r), r.str("scene_id"));
            if (sh != null) {
                r.store.table("shelves").remove(sh);
            }
            return new AppServer.Reply(Codes.OK, "下架成功", null);
        });
        s.on("Store.shelvesGoodsList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : r.store.table("shelves")) {
                if (Json.s(sh, "scene").equals(scene(r)) && Json.s(sh, "scene_id").equals(r.str("scene_id"))) {
                    JsonObject ug = r.store.find("user_goods", "id", Json.s(sh, "id"));
                    if (ug != null) {
                        JsonObject o = item(r, ug);
                        o.addProperty("is_shelves", "1");
                        o.addProperty("is_explain", Json.s(sh, "is_explain"));
                        out.add(o);
                    }
                }
            }
            return r.page(out);
        });
    }

    /** The shelf's scene: the shelf screen sends "3" (a room), the room's shop lists send "live"; both are the room. */
    private static String scene(Req r) {
        String sc = r.str("scene", "room");
        return "3".equals(sc) || "live".equals(sc) ? "room" : sc;
    }

    /** The signed-in user's shop owner id; refuses users without a shop. */
    private static String myShop(Req r) {
        String me = r.myId();
        if (r.store.find("stores", "user_id", me) == null) {
            throw new AppServer.ApiError(Codes.ERROR, "请先开通店铺");
        }
        return me;
    }

    static JsonObject store(Req r, String id) {
        return userGoods(r, id);
    }

    private static JsonObject goods(Req r, String id) {
        JsonObject g = r.store.find("goods", "goods_id", id);
        if (g == null) {
            throw new AppServer.ApiError(Codes.ERROR, "商品不存在");
        }
        return g;
    }

    private static JsonObject userGoods(Req r, String id) {
        JsonObject ug = r.store.find("user_goods", "id", id);
        if (ug == null) {
            throw new AppServer.ApiError(Codes.ERROR, "商品不存在");
        }
        return ug;
    }

    private static JsonObject myCategory(Req r) {
        JsonObject c = r.store.find("goods_categories", "id", r.need("cat_id", "缺少分类"));
        if (c == null || !Json.s(c, "user_id").equals(r.myId())) {
            throw new AppServer.ApiError(Codes.ERROR, "分类不存在");
        }
        return c;
    }

    private static JsonObject category(Req r, JsonObject c) {
        return Json.o("id", Json.s(c, "id"), "name", Json.s(c, "name"), "goods_amount",
                String.valueOf(r.store.where("user_goods", "cat_id", Json.s(c, "id")).size()));
    }

    private static JsonObject shelf(Req r, String id, String scene, String sceneId) {
        for (JsonObject sh : r.store.where("shelves", "id", id)) {
            if (Json.s(sh, "scene").equals(scene) && Json.s(sh, "scene_id").equals(sceneId)) {
                return sh;
            }
        }
        return null;
    }

    /** A catalogue product as search and refresh answer it, in the window item's own category (none when new). */
    private static JsonObject product(Req r, JsonObject g, JsonObject ug) {
        JsonObject cat = ug == null ? null : r.store.find("goods_categories", "id", Json.s(ug, "cat_id"));
        return Json.o("store_id", Json.s(g, "goods_id"), "title", Json.s(g, "title"),
                "short_title", ug == null ? Json.s(g, "title") : Json.s(ug, "short_title"), "display_url", Json.s(g, "display_url"),
                "final_price", Json.s(g, "price"), "sales", Json.s(g, "sales"), "images", g.get("images"),
                "cat_info", cat == null ? Json.o("id", "", "name", "") : Json.pick(cat, "id", "name"));
    }

    /** A window item as the lists show it. */
    private static JsonObject item(Req r, JsonObject ug) {
        JsonObject g = goods(r, Json.s(ug, "goods_id"));
        return Json.o("id", Json.s(ug, "id"), "goods_id", Json.s(ug, "id"), "title", Json.s(g, "title"), "short_title", Json.s(ug, "short_title"),
                "display_url", Json.s(g, "display_url"), "price", Json.s(g, "price"), "sales", Json.s(g, "sales"), "platform", Json.s(g, "platform"),
                "cat_id", Json.s(ug, "cat_id"));
    }
}
