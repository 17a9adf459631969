// Rules of job 21 (youth protection password): changing it needs the current one; the new one must be
// entered twice alike; afterwards only the new one turns youth mode off.
package com.dratelor.doushu.ui.activity.protectionminors;

import static org.junit.Assert.assertEquals;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        TimeZone zone = SignIn.clockAt(10, 0);
        try {
            String phone = SignIn.newAccount("chpw1234");
            AppHost host = new AppHost();
            SignIn.start(host);
            SignIn.withPassword(host, phone, "chpw1234");
            YoungProtectActivityTest.youthModeOn(host, "1111");
            host.waitFor("youth mode on", () -> host.current() instanceof CloseProtectionMinorsActivity, 5000);

            host.tap("modify_pwd");
            host.waitFor("the current password", () -> host.current() instanceof ChangePwdActivity, 5000);
            host.type("pwdInputview", "2222");
            host.tap("nextStep_img");
            SignIn.waitForToast(host, "密码错误");
            assertEquals(ChangePwdActivity.class, host.current().getClass());
            host.type("pwdInputview", "1111");
            host.tap("nextStep_img");
            host.waitFor("the new password", () -> host.current() instanceof InputNewPwdActivity, 5000);
            host.type("pwdInputview", "3333");
            host.tap("nextStep_img");
            host.waitFor("the new password again", () -> host.current() instanceof AffirmPwdActivity, 5000);
            host.type("pwdInputview", "3334");
            host.tap("nextStep_img");
            SignIn.waitForToast(host, "和上次输入的密码不一致");
            host.type("pwdInputview", "3333");
            host.tap("nextStep_img");
            host.waitFor("back on youth mode", () -> host.current() instanceof CloseProtectionMinorsActivity, 5000);

            host.tap("close_adolescent_mode");
            host.waitFor("the password screen", () -> host.current() instanceof CloseLockPwdActivity, 5000);
            host.type("pwdInputview", "1111");
            host.tap("nextStep_img");
            SignIn.waitForToast(host, "密码错误");
            assertEquals("1", SignIn.user(phone).get("youth_model").getAsString());
            host.type("pwdInputview", "3333");
            host.tap("nextStep_img");
            host.waitFor("youth mode off", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
            assertEquals("0", SignIn.user(phone).get("youth_model").getAsString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
