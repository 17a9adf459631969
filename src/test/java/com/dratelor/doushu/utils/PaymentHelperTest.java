// Rules of job 16, the payment branches: PaymentHelper acts on the Alipay SDK's answer. The
// stand-ins answer unpaid; only here, in test code, the SDK's paid answer is simulated, to check that
// the app then shows the server's balance (which an unpaid order never raised) and adds nothing itself.
package com.dratelor.doushu.utils;

import static org.junit.Assert.assertEquals;

import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.Money;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.ui.fragment.RechargeMoneyFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentHelperTest {

    private static final String PHONE = "13800000003";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** Hands PaymentHelper the Alipay SDK's answer, as its pay thread does. */
    private static void sdkAnswers(AppHost host, PaymentHelper helper, String status) throws ReflectiveOperationException {
        Field f = PaymentHelper.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        Handler handler = (Handler) f.get(helper);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        handler.sendMessage(handler.obtainMessage(1, result));
        host.settle(300);
    }

    @Test
    public void aPaidAnswerShowsTheServersBalanceAndTheOtherAnswersLeaveIt() throws Exception {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, PHONE, "rain2024");
        long bean = Money.figure(PHONE, "bean");
        // a stale balance in the app's cache, as an earlier session left it
        SPUtils.getInstance().put("bean", String.valueOf(bean + 7));
        host.tap("tv_my_wallet");
        host.waitFor("the wallet", () -> host.current() instanceof MyNewWalletActivity, 5000);
        host.settle(300);
        assertEquals(String.valueOf(bean + 7), Money.text(host, RechargeMoneyFragment.class, "text_money"));
        PaymentHelper helper = new PaymentHelper(host.current());

        sdkAnswers(host, helper, "6001");
        SignIn.waitForToast(host, "取消支付");
        sdkAnswers(host, helper, "8000");
        SignIn.waitForToast(host, "支付结果确认中");
        sdkAnswers(host, helper, "4000");
        host.waitFor("the failure toast", () -> SignIn.toasts().stream().anyMatch(t -> t.endsWith("支付失败")), 5000);
        assertEquals(String.valueOf(bean + 7), Money.text(host, RechargeMoneyFragment.class, "text_money"));

        sdkAnswers(host, helper, "9000");
        host.waitFor("the server's balance", () -> String.valueOf(bean).equals(
                Money.text(host, RechargeMoneyFragment.class, "text_money")), 5000);
        assertEquals(String.valueOf(bean), SPUtils.getInstance().getString("bean"));
        assertEquals(bean, Money.figure(PHONE, "bean"));
    }
}
