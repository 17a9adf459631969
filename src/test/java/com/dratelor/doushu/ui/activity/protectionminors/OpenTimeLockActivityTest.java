// Rules of job 21 (time lock): the lock time picked in the list (60 minutes, not the 40 the server
// proposes) is what the timer runs; the lock turns off only with its password, and that stops the timer.
package com.dratelor.doushu.ui.activity.protectionminors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OpenTimeLockActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void pickedLockTimeRunsAndOnlyThePasswordTurnsItOff() {
        String phone = SignIn.newAccount("lock1234");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "lock1234");
        SignIn.menu(host, "ll_mineProtectionMinors");
        host.waitFor("the protection tools", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
        host.tap("time_lock_layout");
        host.waitFor("the time lock", () -> host.current() instanceof OpenTimeLockActivity, 5000);
        host.tap("time_lock_layout");
        host.waitFor("the lock times", () -> host.current() instanceof TimeListActivity && host.find("60分钟") != null, 5000);
        host.tap("60分钟");
        host.tap("iv_back");
        host.waitFor("back on the time lock", () -> host.current() instanceof OpenTimeLockActivity, 5000);
        assertEquals("60分钟", ((TextView) host.find("triggering_time_tv")).getText().toString());
        host.tap("open_time_lock");
        host.waitFor("the password screen", () -> host.current() instanceof SetPwdActivity, 5000);
        host.type("pwdInputview", "4680");
        host.tap("nextStep_img");
        host.waitFor("the password again", () -> host.current() instanceof AffirmPwdActivity, 5000);
        host.type("pwdInputview", "4680");
        host.tap("nextStep_img");
        host.waitFor("the time lock on", () -> host.current() instanceof CloseTimeLockActivity, 5000);
        assertEquals("当前触发时间为60分钟", ((TextView) host.find("tv_introduce1")).getText().toString());
        assertEquals("1", SignIn.user(phone).get("time_lock_switch").getAsString());
        assertEquals("60", SignIn.user(phone).getAsJsonObject("lock_time").get("value").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        host.settle(100);
        assertEquals(CloseTimeLockActivity.class, host.current().getClass());

        host.tap("close_time_lock");
        host.waitFor("the password screen", () -> host.current() instanceof CloseLockPwdActivity, 5000);
        host.type("pwdInputview", "0864");
        host.tap("nextStep_img");
        SignIn.waitForToast(host, "密码错误");
        assertEquals("1", SignIn.user(phone).get("time_lock_switch").getAsString());
        host.type("pwdInputview", "4680");
        host.tap("nextStep_img");
        host.waitFor("the time lock off", () -> host.current() instanceof ProtectionMinorsActivity, 5000);
        assertEquals("未开启", ((TextView) host.find("time_lock_state")).getText().toString());
        assertEquals("0", SignIn.user(phone).get("time_lock_switch").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        host.settle(100);
        assertEquals(ProtectionMinorsActivity.class, host.current().getClass());
    }
}
