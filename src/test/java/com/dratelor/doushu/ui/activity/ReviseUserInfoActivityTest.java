package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the profile: an empty nickname is refused with the server's message; a signature is saved and shown
 * again; after a rename the editor tells that the nickname changes once in 30 days, and a second rename is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviseUserInfoActivityTest {

    @Test
    public void emptyNicknameRefusedAndSignatureSaved() {
        String phone = SignIn.newAccount("pw1313");
        String me = SignIn.user(phone).get("user_id").getAsString();
        AppHost host = Social.signedIn(phone, "pw1313");
        host.tap("tv_my_live");
        host.waitFor("the personal info", () -> host.current() instanceof PersonalInfoActivity && Social.shows(host, "用户" + me), 5000);

        host.tap("rv_mine_nickname");
        host.waitFor("the nickname editor", () -> host.current() instanceof ReviseUserInfoActivity, 5000);
        host.type("et_revise", "");
        host.tap("tv_bar_right");
        SignIn.waitForToast(host, "昵称不能为空");
        assertTrue(host.current() instanceof ReviseUserInfoActivity);
        assertEquals("用户" + me, SignIn.user(phone).get("nickname").getAsString());
        host.back();

        host.waitFor("the personal info", () -> host.current() instanceof PersonalInfoActivity, 5000);
        host.tap("rv_sign");
        host.waitFor("the signature editor", () -> host.current() instanceof ReviseUserInfoActivity, 5000);
        host.type("et_sign", "看海的人");
        assertEquals("4/250", Social.text(host.find("txt_nums_limit")));
        host.tap("tv_bar_right");
        host.waitFor("the signature shown", () -> host.current() instanceof PersonalInfoActivity
                && "看海的人".equals(Social.text(host.find("tv_sign"))), 5000);
        assertEquals("看海的人", SignIn.user(phone).get("sign").getAsString());
    }

    @Test
    public void secondRenameWithinThirtyDaysRefused() {
        String phone = SignIn.newAccount("pw1414");
        AppHost host = Social.signedIn(phone, "pw1414");
        host.tap("tv_my_live");
        host.waitFor("the personal info", () -> host.current() instanceof PersonalInfoActivity, 5000);
        host.tap("rv_mine_nickname");
        host.waitFor("the nickname editor", () -> host.current() instanceof ReviseUserInfoActivity, 5000);
        host.type("et_revise", "海上月");
        host.tap("tv_bar_right");
        host.waitFor("the new nickname shown", () -> host.current() instanceof PersonalInfoActivity
                && "海上月".equals(Social.text(host.find("tv_name"))), 5000);

        host.tap("rv_mine_nickname");
        host.waitFor("the editor with the rule", () -> host.current() instanceof ReviseUserInfoActivity
                && "昵称30天内只能修改一次".equals(Social.text(host.find("tv_prompt"))), 5000);
        host.type("et_revise", "天边云");
        host.tap("tv_bar_right");
        SignIn.waitForToast(host, "昵称30天内只能修改一次");
        assertTrue(host.current() instanceof ReviseUserInfoActivity);
        assertEquals("海上月", SignIn.user(phone).get("nickname").getAsString());
    }
}
