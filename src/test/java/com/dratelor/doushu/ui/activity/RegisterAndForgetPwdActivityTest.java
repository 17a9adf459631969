// Rules of job 3 (register and reset the password): a reset needs the SMS code and two equal passwords,
// and the new password then signs in; registration refuses a taken number and a wrong code.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndForgetPwdActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = SignIn.newAccount("old11111");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.openPasswordScreen(host);
        host.tap("tv_forget_pwd");
        host.waitFor("the reset screen", () -> host.current() instanceof RegisterAndForgetPwdActivity, 5000);
        assertNull("the new password comes on the next screen", host.find("edt_reg_pwd"));
        assertNull("no agreement to accept", host.find("cb_agree"));
        host.type("edt_reg_phone", SignIn.newPhone());
        host.tap("tv_reg_getcode");
        SignIn.waitForToast(host, "该手机号未注册");

        host.type("edt_reg_phone", phone);
        host.tap("tv_reg_getcode");
        host.waitFor("the SMS code", () -> SignIn.smsCode(phone) != null, 5000);
        host.type("et_code", SignIn.smsCode(phone));
        host.tap("tv_register");
        host.waitFor("the new password screen", () -> host.current() instanceof RegisterAndForgetPwd2Activity, 5000);
        host.type("请输入新密码", "new22222");
        host.type("请再次输入新密码", "new22223");
        assertTrue("the new password hidden", ((TextView) host.find("edt_reg_pwd")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue("its repeat hidden", ((TextView) host.find("edt_repeat_pwd")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue("the password before its repeat", host.find("edt_reg_pwd").getTop() < host.find("edt_repeat_pwd").getTop());
        host.tap("重置密码");
        SignIn.waitForToast(host, "两次密码不一致！");
        assertEquals("old11111", SignIn.user(phone).get("_password").getAsString());

        host.type("edt_repeat_pwd", "new22222");
        host.tap("tv_register");
        host.waitFor("the server's answer", () -> host.find("密码重置成功") != null, 5000);
        host.tap("确定");
        host.waitFor("back on the password screen", () -> host.current() instanceof PasswordLoginActivity, 5000);

        SignIn.submitPassword(host, phone, "old11111");
        SignIn.waitForToast(host, "账号或密码错误");
        SignIn.submitPassword(host, phone, "new22222");
        host.waitFor("signed in", () -> host.current() instanceof MainActivity
                && phone.equals(SPUtils.getInstance().getString("phone")), 10000);
    }

    @Test
    public void registrationRefusesATakenNumberAndAWrongCode() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.openPasswordScreen(host);
        host.tap("tv_bar_right");
        host.waitFor("the register screen", () -> host.current() instanceof RegisterAndForgetPwdActivity, 5000);
        host.type("edt_reg_phone", "13800000001");
        host.tap("tv_reg_getcode");
        SignIn.waitForToast(host, "该手机号已注册");

        String phone = SignIn.newPhone();
        host.type("edt_reg_phone", phone);
        host.tap("tv_reg_getcode");
        host.waitFor("the SMS code", () -> SignIn.smsCode(phone) != null, 5000);
        host.type("et_code", String.format("%06d", (Integer.parseInt(SignIn.smsCode(phone)) + 1) % 1000000));
        host.type("edt_reg_pwd", "pass1234");
        assertTrue("the password hidden", ((TextView) host.find("edt_reg_pwd")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(host.find("edt_repeat_pwd"), host.find("请再次输入密码"));
        assertTrue("its repeat hidden", ((TextView) host.find("edt_repeat_pwd")).getTransformationMethod() instanceof PasswordTransformationMethod);
        SignIn.agree(host);
        host.tap("tv_register");
        SignIn.waitForToast(host, "验证码错误");
        assertEquals(RegisterAndForgetPwdActivity.class, host.current().getClass());
        assertNull(SignIn.user(phone));
        assertEquals("", SPUtils.getInstance().getString("user_id"));
    }
}
