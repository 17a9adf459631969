// Job 2: sign in and out - from the main screen's Mine tab through the password screen: a wrong
// password shows the server's message, the right one signs in and the Mine tab shows that user; signing
// out in the settings clears the user.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MySetActivity;
import com.dratelor.doushu.ui.activity.PasswordLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void signInWithPasswordAndOut() {
        AppHost host = new AppHost();
        SignIn.start(host);

        SignIn.openPasswordScreen(host);
        SignIn.submitPassword(host, "13800000003", "rain2023");
        SignIn.waitForToast(host, "账号或密码错误");
        assertTrue(host.current() instanceof PasswordLoginActivity);
        assertEquals("", SPUtils.getInstance().getString("user_id"));

        SignIn.submitPassword(host, "13800000003", "rain2024");
        host.waitFor("signed in, back on the main screen",
                () -> host.current() instanceof MainActivity && !SPUtils.getInstance().getString("user_id").isEmpty(), 10000);
        assertEquals("10003", SPUtils.getInstance().getString("user_id"));
        SignIn.showMine(host);
        assertEquals("小雨", SPUtils.getInstance().getString("nickname"));

        host.tap("menu_btn");
        host.tap("ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("btn_loginout");
        host.waitFor("signed out, back on the main screen", () -> host.current() instanceof MainActivity, 5000);
        assertEquals("", SPUtils.getInstance().getString("user_id"));
        assertEquals("", SPUtils.getInstance().getString("nickname"));
        host.tap("我的");
        host.waitFor("the sign-in screen", () -> host.current() instanceof LoginActivity, 5000);
    }
}
