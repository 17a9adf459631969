// Rules of job 3 (bind phone): a new number is bound only with the SMS code sent to it, and then signs in
// in place of the old one.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void newNumberIsBoundWithItsCodeAndSignsIn() {
        String phone = SignIn.newAccount("bind1234");
        String userId = SignIn.user(phone).get("user_id").getAsString();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "bind1234");
        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("rv_safe");
        host.waitFor("account and security", () -> host.current() instanceof AccountSafeActivity, 5000);
        host.tap("cons_bind_phone");
        host.waitFor("the bound number", () -> host.current() instanceof MinePhoneActivity, 5000);
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) host.find("screens_phone_number")).getText().toString());
        host.tap("screens_phone_change");
        host.waitFor("the bind screen", () -> host.current() instanceof BindPhoneActivity, 5000);

        String other = SignIn.newPhone();
        host.type("ce_phone_num", other);
        host.tap("tv_reg_getcode");
        host.waitFor("the SMS code", () -> SignIn.smsCode(other) != null, 5000);
        host.type("ce_get_auth_code", String.format("%06d", (Integer.parseInt(SignIn.smsCode(other)) + 1) % 1000000));
        host.tap("btn_finish");
        SignIn.waitForToast(host, "验证码错误");
        assertNull(SignIn.user(other));

        host.type("ce_get_auth_code", SignIn.smsCode(other));
        host.tap("btn_finish");
        SignIn.waitForToast(host, "绑定成功");
        host.waitFor("back on the bound number", () -> host.current() instanceof MinePhoneActivity, 5000);
        assertEquals(other.substring(0, 3) + "****" + other.substring(7),
                ((TextView) host.find("screens_phone_number")).getText().toString());
        assertEquals(userId, SignIn.user(other).get("user_id").getAsString());
        host.back();
        host.back();
        host.back();
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);

        SignIn.signOut(host);
        SignIn.openPasswordScreen(host);
        SignIn.submitPassword(host, phone, "bind1234");
        SignIn.waitForToast(host, "账号或密码错误");
        SignIn.submitPassword(host, other, "bind1234");
        host.waitFor("signed in with the new number", () -> host.current() instanceof MainActivity
                && userId.equals(SPUtils.getInstance().getString("user_id")), 10000);
    }
}
