// Rules of job 16, the recharge page: no payment without the agreement and a chosen amount
// (a second tap takes the choice back), and WeChat pay without WeChat installed credits nothing.
package com.dratelor.doushu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.Money;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeMoneyFragmentTest {

    private static final String PHONE = "13800000003";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void payingNeedsTheAgreementAndAnAmountAndWeChatAbsentCreditsNothing() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "rain2024");
        long bean = Money.figure(PHONE, "bean");
        int orders = Money.rows("orders", "10003").size();
        host.tap("tv_my_wallet");
        String unit = SPUtils.getInstance("init").getString("app_recharge_unit");
        host.waitFor("the amounts", () -> host.current() instanceof MyNewWalletActivity && host.find("300" + unit) != null, 5000);

        host.tap("tv_chongzhi");
        SignIn.waitForToast(host, "请选择您要充值的金额");
        host.tap("300" + unit);
        host.tap("300" + unit);
        host.tap("tv_chongzhi");
        assertEquals(2, SignIn.toasts().stream().filter("请选择您要充值的金额"::equals).count());

        host.tap("300" + unit);
        host.tap("checkbox");
        host.tap("tv_chongzhi");
        SignIn.waitForToast(host, "您未同意充值消费协议");
        assertEquals(orders, Money.rows("orders", "10003").size());

        host.tap("checkbox");
        host.tap("tv_chongzhi");
        host.tap("ll_wxpay");
        SignIn.waitForToast(host, "你没有安装微信");
        assertEquals(orders + 1, Money.rows("orders", "10003").size());
        JsonObject order = Money.rows("orders", "10003").get(0);
        assertEquals("30", order.get("price").getAsString());
        assertEquals("0", order.get("paid").getAsString());
        assertTrue(order.get("pay_method").getAsString().startsWith("wx"));
        assertEquals(bean, Money.figure(PHONE, "bean"));
    }
}
