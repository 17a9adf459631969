// Rules of jobs 16, 17 and 19 (JOBS.md) on the server replacement: withdrawals, unpaid orders,
// noble orders paid from the balance, and the contribution ranks per period.
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WalletApiTest {

    private static AppServer server;

    @BeforeClass
    public static void start() throws IOException {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** One request as the user's device sends it. */
    private static JsonObject as(String uid, String s, String... kv) {
        String token = "wallet-test-" + uid;
        server.sessions.put(token, uid);
        Map<String, String> p = new HashMap<>();
        p.put("token", token);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return server.call(s, p, new HashMap<>(), new HashMap<>());
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    private static JsonObject data(JsonObject answer) {
        assertEquals(answer.toString(), Codes.OK, code(answer));
        return answer.getAsJsonObject("data");
    }

    private static long field(String uid, String key) {
        synchronized (server.store) {
            return J.l(server.store.user(uid), key);
        }
    }

    @Test
    public void aWithdrawalTakesNoMoreThanTheBalanceAndFreezesWhatItTakes() {
        // 10160 holds 2000 millet and the cash account 1601; 10004 holds none
        JsonObject over = as("10160", "Millet.cash", "millet", "2001", "cash_account", "1601");
        assertEquals(Codes.ERROR, code(over));
        assertEquals("可提现余额不足", over.get("msg").getAsString());
        JsonObject foreign = as("10004", "Millet.cash", "millet", "10", "cash_account", "1601");
        assertEquals("请先绑定提现账户", foreign.get("msg").getAsString());
        assertEquals(Codes.ERROR, code(as("10160", "Millet.cash", "millet", "0", "cash_account", "1601")));
        assertEquals(2000, field("10160", "millet"));
        assertEquals(150, field("10004", "millet"));

        data(as("10160", "Millet.cash", "millet", "500", "cash_account", "1601"));
        assertEquals(1500, field("10160", "millet"));
        assertEquals(500, field("10160", "fre_millet"));
        JsonObject flow = data(as("10160", "Millet.getFlowAccount"));
        assertEquals("1500", flow.get("can_millet").getAsString());
        assertEquals(0.1, flow.get("change_ratio").getAsDouble(), 1e-9);
        JsonObject record = data(as("10160", "Millet.getFlowLogs")).getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("50.00", record.get("rmb").getAsString());
        assertEquals("wait", record.get("status").getAsString());
        JsonObject index = data(as("10160", "Millet.index"));
        assertEquals("1500", index.get("millet").getAsString());
        assertEquals("500", index.get("fre_millet").getAsString());

        // the whole balance may go
        data(as("10160", "Millet.cash", "millet", "1500", "cash_account", "1601"));
        assertEquals(0, field("10160", "millet"));
    }

    @Test
    public void aRechargeOrderStaysUnpaidAndCreditsNothing() {
        long bean = field("10003", "bean");
        JsonObject order = data(as("10003", "Recharge.create", "id", "3"));
        String no = order.get("order_no").getAsString();
        JsonObject pay = data(as("10003", "ThirdOrder.unifiedorder", "order_no", no, "order_type", "recharge", "pay_method", "alipay_app"));
        assertTrue(pay.get("third_data").getAsString().contains(no));
        assertEquals(Codes.ERROR, code(as("10004", "ThirdOrder.unifiedorder", "order_no", no, "pay_method", "wxpay_app")));
        assertEquals(String.valueOf(bean), data(as("10003", "Recharge.index", "update_bean", "1")).get("bean").getAsString());
        assertEquals(bean, field("10003", "bean"));
        JsonArray orders = as("10003", "Recharge.getOrders").getAsJsonArray("data");
        assertEquals("未支付", orders.get(0).getAsJsonObject().get("descr").getAsString());
        assertEquals(Codes.ERROR, code(as("10003", "Recharge.create", "id", "99")));
    }

    @Test
    public void aNobleFromTheBalanceCostsItsPriceInCoinsAndGivesItsReward() {
        // the knight: 30 yuan a month, 10 coins a yuan, 60 coins reward; 10170 holds 1000 coins
        JsonObject detail = data(as("10170", "Props.nobilityOrderDetail", "id", "1")).getAsJsonObject("order_info");
        assertEquals("open", detail.get("action_type").getAsString());
        assertEquals(30, detail.get("total_bean").getAsInt());
        data(as("10170", "Props.nobilityPlaceOrder", "id", "1", "pay_method", "alipay"));
        assertFalse(server.store.user("10170").has("nobility"));
        assertEquals(1000, field("10170", "bean"));

        data(as("10170", "Props.payByBalance", "id", "1"));
        assertEquals(1000 - 300 + 60, field("10170", "bean"));
        assertEquals("骑士", J.s(server.store.user("10170").getAsJsonObject("nobility"), "name"));
        JsonObject renew = data(as("10170", "Props.nobilityOrderDetail", "id", "1")).getAsJsonObject("order_info");
        assertEquals("renew", renew.get("action_type").getAsString());
        assertEquals(27, renew.get("total_bean").getAsInt());

        // 10003 holds 50 coins: refused with the not-enough-money code, nothing granted
        long bean = field("10003", "bean");
        assertEquals(Codes.NOT_MONEY, code(as("10003", "Props.payByBalance", "id", "2")));
        assertEquals(bean, field("10003", "bean"));
        assertFalse(server.store.user("10003").has("nobility"));
    }

    @Test
    public void contributionRanksSumEachGiverOverTheAskedPeriod() {
        // to 10190: 10001 gave 100 a minute ago and 50 twenty days ago, 10002 300 three days ago, 10003 500 twenty days ago
        assertRank("day", "10001:100");
        assertRank("week", "10002:300", "10001:100");
        assertRank("month", "10003:500", "10002:300", "10001:150");
        assertEquals(0, data(as("10001", "User.getContrRank", "user_id", "10004", "interval", "month")).getAsJsonArray("list").size());
    }

    @Test
    public void charmAndHeroRanksSumReceiversAndGiversOverThePeriod() {
        assertApiRank("Millet.getCharmRank", "day", "10190:100");
        assertApiRank("Millet.getHeroesRank", "week", "10002:300", "10001:100");
        assertApiRank("Millet.getHeroesRank", "month", "10003:500", "10002:300", "10001:150");
        assertApiRank("Millet.getCharmRank", "month", "10190:950");
    }

    private static void assertRank(String interval, String... expected) {
        assertApiRank("User.getContrRank", interval, expected);
    }

    private static void assertApiRank(String api, String interval, String... expected) {
        JsonArray list = data(as("10001", api, "user_id", "10190", "interval", interval)).getAsJsonArray("list");
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            got.append(i == 0 ? "" : ",").append(o.get("user_id").getAsString()).append(':').append(o.get("millet").getAsString());
        }
        assertEquals(interval, String.join(",", expected), got.toString());
    }
}
