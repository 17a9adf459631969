// Rules of job 22 (real-name authentication): the form is checked before anything is sent - a name, an
// ID number whose check digit fits, then all three pictures - and each gap is named.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void incompleteFormIsRefusedBeforeSending() {
        String phone = SignIn.newAccount("form2024");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "form2024");
        SignIn.menu(host, "ll_mineRealName");
        host.waitFor("the real-name screen", () -> host.current() instanceof AuthActivity, 5000);

        host.tap("fb_auth_immediate");
        SignIn.waitForToast(host, "请输入您的真实姓名");
        host.type("et_real_name", "林晓");
        host.type("et_id_card", "110105194912310021");
        host.tap("fb_auth_immediate");
        SignIn.waitForToast(host, "请输入身份证号");
        host.type("et_id_card", "11010519491231002x");
        host.tap("fb_auth_immediate");
        SignIn.waitForToast(host, "请上传证件照片");

        host.settle(300);
        assertEquals(AuthActivity.class, host.current().getClass());
        assertFalse(SignIn.user(phone).has("_verification"));
    }
}
