// Rules of job 17, VIP from the coin balance: within the balance the VIP is granted until the
// server's expiry and listed in the purchase records; above it the server refuses (not enough money)
// and the app opens the wallet, with nothing taken.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.Money;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    private static final String PHONE = "13800001016";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void aVipWithinTheBalanceIsGrantedAndOneAboveItOpensTheWallet() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "wallet16");
        long bean = Money.figure(PHONE, "bean");
        SignIn.menu(host, "ll_mineVip");
        host.waitFor("the VIP centre", () -> host.current() instanceof VipCenterActivity && host.find("月卡") != null, 5000);

        // a month for 300 coins
        Money.tapInRow(host, "月卡", "open_one_vip");
        host.tap("txt_sure");
        host.waitFor("the VIP granted", () -> "1".equals(SPUtils.getInstance().getString("vip_status")), 5000);
        assertEquals(View.VISIBLE, host.current().findViewById(com.dratelor.doushu.R.id.vip_iv).getVisibility());
        assertEquals(SignIn.user(PHONE).get("vip_expire_str").getAsString(), Money.text(host, "tv_un_open"));
        assertEquals(bean - 300, Money.figure(PHONE, "bean"));
        host.tap("购买记录");
        host.waitFor("the purchase records", () -> host.current() instanceof RechargeRecordActivity && host.find("月卡") != null, 5000);
        host.back();

        // a quarter for 800 coins is more than is left
        Money.tapInRow(host, "季卡", "open_one_vip");
        host.tap("txt_sure");
        host.waitFor("the wallet", () -> host.current() instanceof MyNewWalletActivity, 5000);
        assertEquals(bean - 300, Money.figure(PHONE, "bean"));
    }
}
