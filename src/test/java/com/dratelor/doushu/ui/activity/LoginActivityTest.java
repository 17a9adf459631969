// Rules of job 2 (sign in): the SMS code sign-in on LoginActivity and IdentityCodeActivity, the
// WeChat/QQ buttons with their stand-ins, and the country code pick.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    private static void signInScreen(AppHost host) {
        SignIn.start(host);
        host.tap("我的");
        host.waitFor("the sign-in screen", () -> host.current() instanceof LoginActivity, 5000);
    }

    @Test
    public void smsCodeSignsInOnlyWithTheCodeTheServerSent() {
        AppHost host = new AppHost();
        signInScreen(host);
        host.type("et_tel", "13800000004");
        host.tap("tv_reg_getcode");
        host.waitFor("the SMS code", () -> SignIn.smsCode("13800000004") != null, 5000);
        String code = SignIn.smsCode("13800000004");
        SignIn.waitForToast(host, "短信发送成功！");

        host.type("et_code", wrong(code));
        SignIn.agree(host);
        host.tap("btn_dologin");
        SignIn.waitForToast(host, "验证码错误");
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString("user_id"));

        host.type("et_code", code);
        host.tap("btn_dologin");
        host.waitFor("signed in on the main screen", () -> host.current() instanceof MainActivity
                && "10004".equals(SPUtils.getInstance().getString("user_id")), 10000);
        SignIn.showMine(host);
        assertEquals("老王", SPUtils.getInstance().getString("nickname"));
    }

    @Test
    public void codeScreenFromThePasswordScreen() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.openPasswordScreen(host);
        host.tap("tv_switch_login");
        host.waitFor("the code sign-in screen", () -> host.current() instanceof IdentityCodeActivity, 5000);
        String phone = SignIn.newPhone();
        host.type("et_tel", phone);
        host.tap("tv_reg_getcode");
        host.waitFor("the SMS code", () -> SignIn.smsCode(phone) != null, 5000);

        host.type("et_code", wrong(SignIn.smsCode(phone)));
        host.tap("tv_dologin");
        SignIn.waitForToast(host, "验证码错误");
        assertTrue(host.current() instanceof IdentityCodeActivity);
        assertNull(SignIn.user(phone));

        // a number the server does not know yet gets a new account
        host.type("et_code", SignIn.smsCode(phone));
        host.tap("tv_dologin");
        host.waitFor("signed in on the main screen", () -> host.current() instanceof MainActivity
                && phone.equals(SPUtils.getInstance().getString("phone")), 10000);
        assertNotNull(SignIn.user(phone));
        assertEquals(SignIn.user(phone).get("user_id").getAsString(), SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void weChatAndQqAnswerNotInstalled() {
        AppHost host = new AppHost();
        signInScreen(host);
        shadowOf(AppHost.app().getPackageManager()).deletePackage("com.tencent.mm");
        host.tap("iv_other_login_wechat");
        SignIn.waitForToast(host, "请阅读并同意相关协议");

        SignIn.agree(host);
        host.tap("iv_other_login_wechat");
        SignIn.waitForToast(host, "你没有安装微信");
        host.tap("iv_other_login_qq");
        host.waitFor("the QQ answer", () -> SignIn.toasts().stream().anyMatch(t -> t.startsWith("登录失败")), 5000);
        host.settle(200);
        assertNull("the progress dialog is gone", host.find("正在授权登录"));
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void countryPickIsKeptForTheOtherSignInScreens() {
        AppHost host = new AppHost();
        signInScreen(host);
        host.tap("textView");
        host.waitFor("the country list", () -> host.current() instanceof ChooseCountryListActivity && host.find("澳大利亚") != null, 5000);
        host.type("screens_country_search", "xin");
        host.waitFor("the search result", () -> host.find("新加坡") != null && host.find("澳大利亚") == null, 5000);
        host.tap("新加坡");
        host.waitFor("back on the sign-in screen", () -> host.current() instanceof LoginActivity, 5000);
        assertEquals("+65", ((TextView) host.find("textView")).getText().toString());
        assertEquals("65", SPUtils.getInstance("init").getString("countrycode"));

        host.tap("tv_bar_right");
        host.waitFor("the password screen", () -> host.current() instanceof PasswordLoginActivity, 5000);
        assertEquals("+65", ((TextView) host.find("textView")).getText().toString());
    }
}
