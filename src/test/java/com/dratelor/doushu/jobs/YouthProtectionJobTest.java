// Job 21: youth protection - youth mode turns on with a 4-digit password entered twice; its time
// lock (MyApplication's timer) locks the app once the lock time has passed, where a wrong password is
// refused and the right one unlocks; the mode turns off only with that password.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.protectionminors.AffirmPwdActivity;
import com.dratelor.doushu.ui.activity.protectionminors.CloseLockPwdActivity;
import com.dratelor.doushu.ui.activity.protectionminors.CloseProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.OpenProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.ProtectionMinorsActivity;
import com.dratelor.doushu.ui.activity.protectionminors.SetPwdActivity;
import com.dratelor.doushu.ui.activity.protectionminors.TimeLockProtectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class YouthProtectionJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void youthModeOnLocksAfterItsTimeAndOffWithThePassword() {
        TimeZone zone = SignIn.clockAt(10, 0);
        try {
            String phone = SignIn.newAccount("young123");
            AppHost host = new AppHost();
            SignIn.start(host);
            SignIn.withPassword(host, phone, "young123");
            SignIn.menu(host, "ll_mineProtectionMinors");
            host.waitFor("the protection tools", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
            host.tap("protection_minors_layout");
            host.waitFor("youth mode", () -> host.current() instanceof OpenProtectionMinorsActivity, 5000);
            host.tap("open_adolescent_mode");
            host.waitFor("the password screen", () -> host.current() instanceof SetPwdActivity, 5000);
            host.type("pwdInputview", "2580");
            host.tap("nextStep_img");
            host.waitFor("the password again", () -> host.current() instanceof AffirmPwdActivity, 5000);
            host.type("pwdInputview", "2580");
            host.tap("nextStep_img");
            host.waitFor("youth mode on", () -> host.current() instanceof CloseProtectionMinorsActivity, 5000);
            assertEquals("1", SignIn.user(phone).get("youth_model").getAsString());

            // the lock time the server gives (40 minutes) passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39));
            host.settle(100);
            assertEquals(CloseProtectionMinorsActivity.class, host.current().getClass());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            host.waitFor("the lock screen", () -> host.current() instanceof TimeLockProtectActivity, 5000);
            assertTrue(((TextView) host.find("tv_introduce")).getText().toString().contains("40分钟"));
            host.back();
            assertEquals(TimeLockProtectActivity.class, host.current().getClass());
            host.type("pwdInputview", "0852");
            host.tap("nextStep_img");
            SignIn.waitForToast(host, "密码错误");
            assertEquals(TimeLockProtectActivity.class, host.current().getClass());
            host.type("pwdInputview", "2580");
            host.tap("nextStep_img");
            host.waitFor("unlocked, on the main screen", () -> host.current() instanceof MainActivity, 5000);
            assertEquals("1", SignIn.user(phone).get("youth_model").getAsString());

            SignIn.showMine(host);
            SignIn.menu(host, "ll_mineProtectionMinors");
            host.waitFor("the protection tools", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
            assertEquals("已开启", ((TextView) host.find("adolescent_model_state")).getText().toString());
            host.tap("protection_minors_layout");
            host.waitFor("youth mode", () -> host.current() instanceof CloseProtectionMinorsActivity, 5000);
            host.tap("close_adolescent_mode");
            host.waitFor("the password screen", () -> host.current() instanceof CloseLockPwdActivity, 5000);
            host.type("pwdInputview", "0852");
            host.tap("nextStep_img");
            SignIn.waitForToast(host, "密码错误");
            assertEquals("1", SignIn.user(phone).get("youth_model").getAsString());
            host.type("pwdInputview", "2580");
            host.tap("nextStep_img");
            host.waitFor("youth mode off", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
            assertEquals("未开启", ((TextView) host.find("adolescent_model_state")).getText().toString());
            assertEquals("0", SignIn.user(phone).get("youth_model").getAsString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
