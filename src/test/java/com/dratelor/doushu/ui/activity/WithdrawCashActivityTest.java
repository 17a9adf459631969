// Rules of job 16, the withdrawal screen: an amount above the income balance is refused on
// the screen, the payout follows the server's ratio, and without an account nothing is sent.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.Money;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

    private static final String PHONE = "13800000004";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void aboveTheBalanceOrWithoutAnAccountNothingIsWithdrawn() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "wang8888");
        long millet = Money.figure(PHONE, "millet");
        host.tap("tv_my_wallet");
        host.waitFor("the wallet", () -> host.current() instanceof MyNewWalletActivity, 5000);
        host.scroll("vp_wallet", true);
        host.tap("rv_other_guzijiesuan");
        host.waitFor("the withdrawal screen", () -> host.current() instanceof WithdrawCashActivity, 5000);
        assertTrue(host.find("text_addAccount") != null);

        host.type("edt_tx_gz", String.valueOf(millet + 1));
        SignIn.waitForToast(host, "提现米粒不能超过当前米粒余额");
        assertFalse(host.find("btn_tx_next").isEnabled());

        host.type("edt_tx_gz", String.valueOf(millet));
        assertTrue(host.find("btn_tx_next").isEnabled());
        assertEquals("¥ " + new java.text.DecimalFormat("#.##").format(millet / 10.0), Money.text(host, "edt_tx_dz"));
        host.tap("btn_tx_next");
        SignIn.waitForToast(host, "提现账号不能为空");
        assertTrue(host.current() instanceof WithdrawCashActivity);
        assertEquals(millet, Money.figure(PHONE, "millet"));
        assertTrue(Money.rows("cash_logs", "10004").isEmpty());
    }
}
