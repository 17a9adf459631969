// Job 18: shop - a user applies for the shop, adds a product by its link into a category of
// their own, edits it, and the window, its preview and the product's details show it from the server.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.store.AddProductActivity;
import com.dratelor.doushu.ui.activity.store.ApplyGoodsShopActivity;
import com.dratelor.doushu.ui.activity.store.EditProductActivity;
import com.dratelor.doushu.ui.activity.store.GoodsShopWindowActivity;
import com.dratelor.doushu.ui.activity.store.ProductCategoryListActivity;
import com.dratelor.doushu.ui.activity.store.ShopCategoryActivity;
import com.dratelor.doushu.ui.activity.store.ShopDetailsActivity;
import com.dratelor.doushu.ui.activity.store.ShopWindowPreviewActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {

    private static final String PHONE = "13800001018";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void aProductAddedAndEditedShowsInTheWindowAndItsPreview() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "shop18");

        // no shop yet: the window entry opens the application
        host.tap("ll_shopwindow");
        host.waitFor("the application", () -> host.current() instanceof ApplyGoodsShopActivity, 5000);
        host.type("eb_phone", PHONE);
        host.type("ed_wechat", "shop18wx");
        host.tap("rl_product_category");
        host.waitFor("the shop categories", () -> host.current() instanceof ShopCategoryActivity && host.find("服饰") != null, 5000);
        host.tap("服饰");
        host.tap("tv_bar_right");
        host.waitFor("the category chosen", () -> host.current() instanceof ApplyGoodsShopActivity
                && "服饰".equals(Money.text(host, "tv_category")), 5000);
        host.tap("cb_agree");
        host.tap("btn_submit");
        host.waitFor("the shop opened", () -> host.current() instanceof MainActivity, 5000);
        SignIn.waitForToast(host, "开通成功");
        host.waitFor("the shop kept with the user", () -> !"0".equals(SPUtils.getInstance().getString("sw_type", "0")), 5000);

        // the window, empty; a product by its link, in a new category of the user's own
        host.tap("ll_shopwindow");
        host.waitFor("the window", () -> host.current() instanceof GoodsShopWindowActivity, 5000);
        host.waitFor("the empty window", () -> host.find("暂无内容") != null, 5000);
        host.tap("橱窗预览");
        host.waitFor("the empty preview", () -> host.current() instanceof ShopWindowPreviewActivity && host.find("小店主") != null, 5000);
        host.settle(1000);
        assertNull(host.find("加载失败，点击重试"));
        host.back();
        host.waitFor("the window again", () -> host.current() instanceof GoodsShopWindowActivity, 5000);
        addProduct(host, "801", "纯棉T恤");
        host.type("ed_edit_product_short_title", "夏日T恤");
        host.tap("rl_selection_sort");
        host.waitFor("the user's categories", () -> host.current() instanceof ProductCategoryListActivity, 5000);
        host.tap("tv_create_category");
        host.type("ed_category", "夏装");
        host.tap("tv_confirm");
        host.waitFor("the new category", () -> host.find("夏装") != null, 5000);
        host.tap("夏装");
        host.tap("tv_finish");
        host.waitFor("the category chosen", () -> host.current() instanceof EditProductActivity
                && "夏装".equals(Money.text(host, "tv_classify_name")), 5000);
        host.tap("tv_finish_edit");
        host.waitFor("the window with the product", () -> host.current() instanceof GoodsShopWindowActivity
                && host.find("纯棉T恤") != null, 5000);
        assertEquals("全部商品：1", Money.text(host, "tv_product_count"));
        List<JsonObject> goods = Money.rows("user_goods", "10180");
        assertEquals(1, goods.size());
        assertEquals("夏日T恤", goods.get(0).get("short_title").getAsString());
        String category = goods.get(0).get("cat_id").getAsString();
        assertEquals("夏装", Money.rows("goods_categories", "10180").get(0).get("name").getAsString());
        assertEquals(Money.rows("goods_categories", "10180").get(0).get("id").getAsString(), category);

        // edited again from the window: the edit screen shows the saved short title
        host.tap("tv_refresh");
        host.waitFor("editing the saved product", () -> host.current() instanceof EditProductActivity
                && "夏日T恤".equals(Money.text(host, "ed_edit_product_short_title")), 5000);
        assertEquals("夏装", Money.text(host, "tv_classify_name"));
        host.type("ed_edit_product_short_title", "纯棉短袖");
        host.tap("tv_finish_edit");
        host.waitFor("back on the window", () -> host.current() instanceof GoodsShopWindowActivity, 5000);
        assertEquals("纯棉短袖", Money.rows("user_goods", "10180").get(0).get("short_title").getAsString());
        assertEquals(1, Money.rows("user_goods", "10180").size());
        assertEquals(category, Money.rows("user_goods", "10180").get(0).get("cat_id").getAsString());

        // the preview: the product and, in the side menu, the category
        host.tap("橱窗预览");
        host.waitFor("the preview", () -> host.current() instanceof ShopWindowPreviewActivity
                && host.find("纯棉T恤") != null && host.find("小店主") != null, 5000);
        assertNull(host.find("加载失败，点击重试"));
        // the product's details: its title after its platform's mark
        host.tap("纯棉T恤");
        host.waitFor("the product's details", () -> host.current() instanceof ShopDetailsActivity
                && Money.texts(host, "text_shopName").stream().anyMatch(t -> t.endsWith("纯棉T恤")), 5000);
        host.back();
        host.waitFor("the preview again", () -> host.current() instanceof ShopWindowPreviewActivity, 5000);
        host.tap("ll_classify");
        host.waitFor("the category menu", () -> host.find("夏装") != null, 5000);

        // a second product added without choosing a category has none
        host.back();
        addProduct(host, "802", "手工牛肉干");
        host.tap("tv_finish_edit");
        host.waitFor("the window with both", () -> host.current() instanceof GoodsShopWindowActivity
                && Money.rows("user_goods", "10180").size() == 2, 5000);
        assertEquals("", Money.rows("user_goods", "10180").get(0).get("cat_id").getAsString()); // newest first
    }

    /** From the shop window: finds the platform's goods by its link and opens it for editing. */
    private static void addProduct(AppHost host, String goodsId, String name) {
        host.tap("tv_add_product");
        host.waitFor("adding a product", () -> host.current() instanceof AddProductActivity, 5000);
        host.type("et_search", goodsLink(goodsId));
        host.tap("text_cancel");
        host.waitFor("the product found", () -> host.find(name) != null, 5000);
        host.tap("tv_add_showcase");
        host.waitFor("editing the product", () -> host.current() instanceof EditProductActivity, 5000);
    }

    private static String goodsLink(String id) {
        for (JsonObject g : SignIn.table("goods")) {
            if (id.equals(g.get("goods_id").getAsString())) {
                return g.get("out_url").getAsString();
            }
        }
        throw new AssertionError("no goods " + id);
    }
}
