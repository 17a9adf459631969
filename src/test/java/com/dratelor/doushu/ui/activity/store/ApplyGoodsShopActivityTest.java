// Rules of job 18, the shop application: each missing or wrong field is named in turn and
// nothing reaches the server until the form is whole.
package com.dratelor.doushu.ui.activity.store;

import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.Money;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyGoodsShopActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static void submitAndExpect(AppHost host, String toast) {
        host.tap("btn_submit");
        SignIn.waitForToast(host, toast);
        assertTrue(host.current() instanceof ApplyGoodsShopActivity);
    }

    @Test
    public void theFormNamesWhatIsMissingAndSendsNothingUntilWhole() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, "13800000004", "wang8888");
        host.tap("ll_shopwindow");
        host.waitFor("the application", () -> host.current() instanceof ApplyGoodsShopActivity, 5000);

        submitAndExpect(host, "请填写手机号");
        host.type("eb_phone", "1380000");
        submitAndExpect(host, "请填写正确的手机号");
        host.type("eb_phone", "13800000004");
        submitAndExpect(host, "请填写微信号");
        host.type("ed_wechat", "wang8888wx");
        submitAndExpect(host, "请选择所卖商品类目");
        host.tap("rl_product_category");
        host.waitFor("the shop categories", () -> host.current() instanceof ShopCategoryActivity && host.find("美食") != null, 5000);
        host.tap("美食");
        host.tap("tv_bar_right");
        host.waitFor("the category chosen", () -> host.current() instanceof ApplyGoodsShopActivity
                && "美食".equals(Money.text(host, "tv_category")), 5000);
        host.tap("cb_shop");
        submitAndExpect(host, "请填写店铺链接");
        host.tap("cb_shop");
        submitAndExpect(host, "请确认阅读并同意“商品分享协议”");
        assertTrue(Money.rows("stores", "10004").isEmpty());
    }
}
