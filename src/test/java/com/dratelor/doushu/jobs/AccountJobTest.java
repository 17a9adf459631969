// Job 3: register, reset and change password, bind phone - a number registered with the SMS code
// the server sent signs in; the password changed in Account and Security works at the next sign-in and the
// old one no longer does.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.AccountSafeActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MySetActivity;
import com.dratelor.doushu.ui.activity.PasswordLoginActivity;
import com.dratelor.doushu.ui.activity.ReviseAndSetPwdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void registerThenChangePasswordAndSignInAgain() {
        AppHost host = new AppHost();
        SignIn.start(host);
        String phone = SignIn.register(host, "first111");
        String userId = SignIn.user(phone).get("user_id").getAsString();
        assertEquals(userId, SPUtils.getInstance().getString("user_id"));
        SignIn.showMine(host);

        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("rv_safe");
        host.waitFor("account and security", () -> host.current() instanceof AccountSafeActivity, 5000);
        host.tap("cons_set_login_pwd");
        host.waitFor("the password screen", () -> host.current() instanceof ReviseAndSetPwdActivity, 5000);
        host.type("请输入旧密码", "first111");
        host.type("请输入新密码", "second222");
        host.type("请再次输入新密码", "second222");
        for (String field : new String[] {"old_login_pwd", "ce_get_auth_code", "ce_repeat_pwd"}) {
            assertTrue(field + " hidden", ((TextView) host.find(field)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        assertTrue("the old password first", host.find("old_login_pwd").getTop() < host.find("ce_get_auth_code").getTop());
        host.tap("提交");
        host.waitFor("the server's answer", () -> host.find("密码修改成功") != null, 5000);
        host.tap("确定");
        host.waitFor("back on account and security", () -> host.current() instanceof AccountSafeActivity, 5000);
        host.back();
        host.back();
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);

        SignIn.signOut(host);
        SignIn.openPasswordScreen(host);
        SignIn.submitPassword(host, phone, "first111");
        SignIn.waitForToast(host, "账号或密码错误");
        assertEquals(PasswordLoginActivity.class, host.current().getClass());
        SignIn.submitPassword(host, phone, "second222");
        host.waitFor("signed in again", () -> host.current() instanceof MainActivity
                && userId.equals(SPUtils.getInstance().getString("user_id")), 10000);
    }
}
