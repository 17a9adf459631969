// Rules of job 21 (youth protection): at night (23:00 to 06:00) youth mode's timer puts up
// YoungProtectActivity, which the back key does not close; a wrong password is refused and the right one
// lets the app be used for the rest of the day while the mode stays on.
package com.dratelor.doushu.ui.activity.protectionminors;

import static org.junit.Assert.assertEquals;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class YoungProtectActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** From the main screen, signed in: youth mode on with this password. */
    static void youthModeOn(AppHost host, String password) {
        SignIn.menu(host, "ll_mineProtectionMinors");
        host.waitFor("the protection tools", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
        host.tap("protection_minors_layout");
        host.waitFor("youth mode", () -> host.current() instanceof OpenProtectionMinorsActivity, 5000);
        host.tap("open_adolescent_mode");
        host.waitFor("the password screen", () -> host.current() instanceof SetPwdActivity, 5000);
        host.type("pwdInputview", password);
        host.tap("nextStep_img");
        host.waitFor("the password again", () -> host.current() instanceof AffirmPwdActivity, 5000);
        host.type("pwdInputview", password);
        host.tap("nextStep_img");
        SignIn.waitForToast(host, "青少年模式已开启");
    }

    @Test
    public void nightLocksTheAppUntilThePasswordIsEntered() {
        TimeZone zone = SignIn.clockAt(23, 30);
        try {
            String phone = SignIn.newAccount("night123");
            AppHost host = new AppHost();
            SignIn.start(host);
            SignIn.withPassword(host, phone, "night123");
            youthModeOn(host, "1357");
            host.waitFor("the night lock", () -> host.current() instanceof YoungProtectActivity, 5000);

            host.back();
            assertEquals(YoungProtectActivity.class, host.current().getClass());
            host.type("pwdInputview", "7531");
            host.tap("nextStep_img");
            SignIn.waitForToast(host, "密码错误");
            assertEquals(YoungProtectActivity.class, host.current().getClass());

            host.type("pwdInputview", "1357");
            host.tap("nextStep_img");
            host.waitFor("unlocked, on the main screen", () -> host.current() instanceof MainActivity, 5000);
            assertEquals("1", SignIn.user(phone).get("is_relieve_lock").getAsString());
            assertEquals("1", SignIn.user(phone).get("youth_model").getAsString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
