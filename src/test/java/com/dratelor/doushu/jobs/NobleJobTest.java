// Job 17: noble, VIP and dress-up - a noble order through the Alipay stand-in stays unpaid and
// grants nothing; paid from the coin balance it is granted; a car bought from the balance is listed
// among the user's own cars from the server.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.HonorableCarActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MyHonorabbleCarActivity;
import com.dratelor.doushu.ui.activity.noble.ConfirmOrderActivity;
import com.dratelor.doushu.ui.activity.noble.OpenNobleActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NobleJobTest {

    private static final String PHONE = "13800001017";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void anUnpaidNobleOrderGrantsNothingAndBalancePurchasesAreOwned() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "noble17");
        long bean = Money.figure(PHONE, "bean");

        SignIn.menu(host, "ll_mineNoble");
        host.waitFor("the nobles", () -> host.current() instanceof OpenNobleActivity && host.find("骑士") != null, 5000);
        host.tap("tv_buy");
        host.waitFor("the order of the knight", () -> host.current() instanceof ConfirmOrderActivity
                && host.find("开通骑士贵族") != null, 5000);
        // Alipay (the default): 30 yuan, the SDK answers unpaid
        assertEquals("¥30", Money.text(host, "tv_noble_money"));
        host.tap("tv_pay");
        host.tap("tv_affirm");
        host.waitFor("the failed payment", () -> SignIn.toasts().stream().anyMatch(t -> t.endsWith("支付失败")), 10000);
        assertFalse(SignIn.user(PHONE).has("nobility"));
        assertEquals(bean, Money.figure(PHONE, "bean"));
        for (JsonObject order : Money.rows("orders", "10170")) {
            assertEquals("0", order.get("paid").getAsString());
        }

        // the coin balance: 30 yuan at 10 coins a yuan, and 60 coins back as the opening reward
        host.tap("cl_coin");
        assertEquals("300" + SPUtils.getInstance("init").getString("app_recharge_unit", "斗币"), Money.text(host, "tv_noble_money"));
        host.tap("tv_pay");
        host.tap("tv_affirm");
        host.waitFor("back on the main screen, a knight", () -> host.current() instanceof MainActivity
                && "骑士".equals(SPUtils.getInstance().getString("noblename")), 10000);
        assertEquals("骑士", SignIn.user(PHONE).getAsJsonObject("nobility").get("name").getAsString());
        assertEquals(bean - 300 + 60, Money.figure(PHONE, "bean"));

        // a car for a month from the balance, then the user's own cars
        long before = Money.figure(PHONE, "bean");
        SignIn.menu(host, "ll_mineCar");
        host.waitFor("the car shop", () -> host.current() instanceof HonorableCarActivity && host.find("热气球") != null, 5000);
        host.tap("ib_buy");
        host.tap("tv_sure");
        host.waitFor("my cars", () -> host.current() instanceof MyHonorabbleCarActivity && host.find("使用座驾") != null, 5000);
        assertEquals(before - 500, Money.figure(PHONE, "bean"));
    }
}
