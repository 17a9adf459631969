// Job 20: settings and account - a notification switch turned off is saved on the server and read
// back when the screen opens again; feedback reaches the server; cancelling the account with the SMS code
// removes it from the server, and it can no longer sign in.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.AccountSafeActivity;
import com.dratelor.doushu.ui.activity.FeedBackActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MySetActivity;
import com.dratelor.doushu.ui.activity.NotifyManagerActivity;
import com.dratelor.doushu.ui.activity.UnsubscribeActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void settingsFeedbackAndCancellation() {
        String phone = SignIn.newAccount("set12345");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "set12345");
        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);

        // the "like" notifications: on after sign-in, off after one tap, off again when the screen reopens;
        // the "@我的" ones stay on
        assertNull("the settings' idle switch is hidden", host.find("tb_list_invisible"));
        host.tap("rv_notify_manager");
        host.waitFor("notification settings", () -> host.current() instanceof NotifyManagerActivity, 5000);
        assertEquals(host.find("评论").getParent(), host.find("tb_reminder_switch").getParent());
        assertEquals(host.find("点赞").getParent(), host.find("tb_list_invisible").getParent());
        assertEquals(host.find("新粉丝").getParent(), host.find("comment_togglebtn").getParent());
        assertEquals(host.find("关注的人发新作品").getParent(), host.find("comment_people_toggle").getParent());
        assertEquals(host.find("推荐视频").getParent(), host.find("recommend_videoe_toggle").getParent());
        assertEquals(host.find("关注的人开播").getParent(), host.find("commend_live_toggle").getParent());
        assertEquals(host.find("私信").getParent(), host.find("private_msg_toggle").getParent());
        assertEquals(host.find("@我的").getParent(), host.find("atpush_togglebtn").getParent());
        assertTrue(((CompoundButton) host.find("tb_list_invisible")).isChecked());
        assertTrue(((CompoundButton) host.find("atpush_togglebtn")).isChecked());
        host.tap("tb_list_invisible");
        host.waitFor("the server's store", () -> "0".equals(SignIn.user(phone).get("like_push").getAsString()), 5000);
        assertEquals("1", SignIn.user(phone).get("at_push").getAsString());
        host.back();
        host.tap("rv_notify_manager");
        host.waitFor("notification settings", () -> host.current() instanceof NotifyManagerActivity, 5000);
        assertFalse(((CompoundButton) host.find("tb_list_invisible")).isChecked());
        assertFalse(host.find("tb_list_invisible").isSelected());
        host.back();

        String text = "the sound cuts out " + phone;
        host.tap("rv_feedBack");
        host.waitFor("the feedback screen", () -> host.current() instanceof FeedBackActivity, 5000);
        host.type("et_content", text);
        host.type("ce_get_contact_type", "qq 10086");
        host.tap("btn_submit");
        SignIn.waitForToast(host, "意见反馈成功");
        host.waitFor("back on the settings", () -> host.current() instanceof MySetActivity, 5000);
        JsonObject feedback = SignIn.table("feedback").stream()
                .filter(f -> text.equals(f.get("content").getAsString())).findFirst().orElse(null);
        assertEquals(SignIn.user(phone).get("user_id").getAsString(), feedback.get("user_id").getAsString());
        assertEquals("qq 10086", feedback.get("contact").getAsString());

        host.tap("rv_safe");
        host.waitFor("account and security", () -> host.current() instanceof AccountSafeActivity, 5000);
        host.tap("cons_unsubscribe");
        host.waitFor("the cancellation screen", () -> host.current() instanceof UnsubscribeActivity, 5000);
        host.tap("text_getCode");
        host.waitFor("the SMS code", () -> SignIn.smsCode(phone) != null, 5000);
        host.type("edit_code", SignIn.smsCode(phone));
        host.tap("text_next");
        host.waitFor("the second step", () -> host.find("开始注销") != null, 5000);
        host.tap("开始注销");
        host.waitFor("the sign-in screen", () -> host.current() instanceof LoginActivity, 5000);
        SignIn.waitForToast(host, "账号已注销");
        assertNull(SignIn.user(phone));
        assertEquals("", SPUtils.getInstance().getString("user_id"));

        host.tap("tv_bar_right");
        SignIn.submitPassword(host, phone, "set12345");
        SignIn.waitForToast(host, "账号或密码错误");
    }
}
