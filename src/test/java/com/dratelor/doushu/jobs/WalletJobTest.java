// Job 16: wallet - the balances shown are the server's, a recharge through the Alipay
// stand-in stays unpaid and adds nothing, and a withdrawal moves the server's figures and shows in
// the settlement records; the spend list shows what coins went on.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.BeanCommonActivity;
import com.dratelor.doushu.ui.activity.ConsumerDetailsActivity;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.ui.activity.RechargeRecordActivity;
import com.dratelor.doushu.ui.activity.SettlementRecordsActivity;
import com.dratelor.doushu.ui.activity.VipCenterActivity;
import com.dratelor.doushu.ui.activity.WithdrawCashActivity;
import com.dratelor.doushu.ui.fragment.IncomeMoneyFragment;
import com.dratelor.doushu.ui.fragment.RechargeMoneyFragment;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    private static final String PHONE = "13800001016";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void anUnpaidRechargeAddsNothingAndAWithdrawalMovesTheServersFigures() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "wallet16");
        // a VIP month for 300 coins, a spend the spend list shows below
        SignIn.menu(host, "ll_mineVip");
        host.waitFor("the VIP centre", () -> host.current() instanceof VipCenterActivity && host.find("月卡") != null, 5000);
        Money.tapInRow(host, "月卡", "open_one_vip");
        host.tap("txt_sure");
        host.waitFor("the VIP granted", () -> "1".equals(SPUtils.getInstance().getString("vip_status")), 5000);
        host.back();
        long bean = Money.figure(PHONE, "bean");
        long millet = Money.figure(PHONE, "millet");
        long frozen = Money.figure(PHONE, "fre_millet");

        host.tap("tv_my_wallet");
        host.waitFor("the wallet with the server's income", () -> host.current() instanceof MyNewWalletActivity
                && String.valueOf(millet).equals(Money.text(host, IncomeMoneyFragment.class, "yue_guzi")), 10000);
        assertEquals(String.valueOf(bean), Money.text(host, RechargeMoneyFragment.class, "text_money"));

        // 60 coins for 6 yuan through Alipay: the SDK answers unpaid
        String sixty = "60" + SPUtils.getInstance("init").getString("app_recharge_unit");
        host.waitFor("the amounts", () -> host.find(sixty) != null, 5000);
        host.tap(sixty);
        host.tap("tv_chongzhi");
        host.tap("ll_ali");
        host.waitFor("the unpaid answer", () -> SignIn.toasts().stream().anyMatch(t -> t.endsWith("支付失败")), 10000);
        assertEquals(bean, Money.figure(PHONE, "bean"));
        assertEquals(String.valueOf(bean), Money.text(host, RechargeMoneyFragment.class, "text_money"));
        host.tap("tv_record_recharge");
        host.waitFor("the recharge records", () -> host.current() instanceof RechargeRecordActivity
                && host.find("充值60") != null, 5000);
        assertEquals("未支付", Money.text(host, "balance_payment"));
        host.back();

        // withdraws 150 of the income (the pager's second page): 10 millet make a yuan
        host.scroll("vp_wallet", true);
        // the income's unit is 米粒, not the recharge unit 斗币
        assertEquals("米粒余额", Money.text(host, IncomeMoneyFragment.class, "bean_balance_tv"));
        host.tap("rv_other_guzijiesuan");
        host.waitFor("the withdrawal screen", () -> host.current() instanceof WithdrawCashActivity, 5000);
        assertEquals("提现米粒", Money.text(host, "btv_reg_yzmtext"));
        host.type("edt_tx_gz", "150");
        assertEquals("¥ 15", Money.text(host, "edt_tx_dz"));
        host.tap("btn_tx_next");
        host.waitFor("the settlement records", () -> host.current() instanceof SettlementRecordsActivity
                && host.find("+ ¥15.00") != null, 5000);
        assertEquals("审核中", Money.text(host, "text_state"));
        assertEquals(millet - 150, Money.figure(PHONE, "millet"));
        assertEquals(frozen + 150, Money.figure(PHONE, "fre_millet"));

        host.back();
        host.waitFor("the wallet with the income left", () -> host.current() instanceof MyNewWalletActivity
                && String.valueOf(millet - 150).equals(Money.text(host, IncomeMoneyFragment.class, "yue_guzi")), 5000);
        assertEquals(String.valueOf(frozen + 150), Money.text(host, IncomeMoneyFragment.class, "freeze_guzi"));
        for (JsonObject order : Money.rows("orders", "10160")) {
            assertEquals("0", order.get("paid").getAsString());
        }

        // the spend list: the VIP month's coins; the withdrawal was income, not a spend of coins
        host.scroll("vp_wallet", false);
        host.tap("text_consumerDetails");
        host.waitFor("the spends", () -> host.current() instanceof ConsumerDetailsActivity && !Money.texts(host, "text_name").isEmpty(), 5000);
        assertEquals(Arrays.asList("开通会员*1"), Money.texts(host, "text_name"));
        assertEquals(Arrays.asList("-300" + SPUtils.getInstance("init").getString("app_recharge_unit")), Money.texts(host, "text_money"));
    }

    @Test
    public void theOtherIncomeRowShowsTodaysOtherIncomeNotTheLiveIncome() {
        // a viewer's ticket to the user's room: 20 of live income today, nothing of other income
        String phone = LiveRooms.account("other16", 0, true);
        LiveRooms.Participant anchor = new LiveRooms.Participant(phone, "other16");
        String roomId = anchor.call("Room.makeRoom", "title", "门票房", "type", "2", "type_val", "20", "room_model", "1")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        new LiveRooms.Participant(LiveRooms.account("other17", 30, false), "other17").call("Room.livepaa", "room_id", roomId);
        anchor.call("Room.closeRoom", "room_id", roomId);
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "other16");

        host.tap("tv_my_wallet");
        host.waitFor("the wallet with the ticket's income", () -> host.current() instanceof MyNewWalletActivity
                && "20".equals(Money.text(host, IncomeMoneyFragment.class, "yue_guzi")), 10000);
        host.scroll("vp_wallet", true);
        host.tap("rv_other_income_guzi");
        host.waitFor("the other income", () -> host.current() instanceof BeanCommonActivity, 5000);
        assertEquals("0", Money.text(host, "today_income"));
        assertEquals("0", Money.text(host, "count_income"));
    }
}
