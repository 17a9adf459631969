// Job 14: profiles, follows and fans - a nickname edited in the personal info is saved on the
// server and shown again on the Mine tab; following a fan from the fans list puts them in the follow list,
// blocking them from their home page takes them out of it and into the blacklist, from which they can be
// taken out again.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.BlackListActivity;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MyFansActivity;
import com.dratelor.doushu.ui.activity.MyFollowActivity;
import com.dratelor.doushu.ui.activity.MySetActivity;
import com.dratelor.doushu.ui.activity.PersonalInfoActivity;
import com.dratelor.doushu.ui.activity.ReviseUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void editFollowAndBlock() {
        OtherPhone fan = new OtherPhone("海风");
        String phone = SignIn.newAccount("pw4545");
        String me = SignIn.user(phone).get("user_id").getAsString();
        fan.ok("Follow.follow", "user_id", me);
        AppHost host = Social.signedIn(phone, "pw4545");

        host.tap("tv_my_live");
        host.waitFor("the personal info", () -> host.current() instanceof PersonalInfoActivity && Social.shows(host, "用户" + me), 5000);
        host.tap("rv_mine_nickname");
        host.waitFor("the nickname editor", () -> host.current() instanceof ReviseUserInfoActivity, 5000);
        host.type("et_revise", "山月");
        host.tap("tv_bar_right");
        host.waitFor("the new nickname shown", () -> host.current() instanceof PersonalInfoActivity
                && "山月".equals(Social.text(host.find("tv_name"))), 5000);
        assertEquals("山月", SignIn.user(phone).get("nickname").getAsString());
        host.back();
        host.waitFor("the Mine tab with the new nickname", () -> host.current() instanceof MainActivity && Social.shows(host, "山月"), 5000);

        assertEquals("1", Social.text(host.find("tv_fans_nums")));
        host.tap("tv_fans_nums");
        host.waitFor("the fans", () -> host.current() instanceof MyFansActivity && Social.shows(host, "海风"), 5000);
        host.tap("海风");
        host.waitFor("the fan's home page", () -> host.current() instanceof HomePageActivity && Social.shows(host, "ib_follow"), 5000);
        host.tap("ib_follow");
        host.waitFor("followed", () -> "已关注".equals(Social.text(host.find("ib_follow"))), 5000);
        host.back();
        host.back();
        host.waitFor("the Mine tab counting one follow", () -> host.current() instanceof MainActivity
                && "1".equals(Social.text(host.find("tv_follow_nums"))), 5000);
        host.tap("tv_follow_nums");
        host.waitFor("the follows", () -> host.current() instanceof MyFollowActivity && Social.shows(host, "海风"), 5000);

        host.tap("海风");
        host.waitFor("the home page", () -> host.current() instanceof HomePageActivity && Social.shows(host, "iv_more"), 5000);
        host.tap("iv_more");
        host.tap("ibtn_blackList");
        SignIn.waitForToast(host, "已加入黑名单");
        host.back();
        host.back();
        host.waitFor("the Mine tab counting no follows", () -> host.current() instanceof MainActivity
                && "0".equals(Social.text(host.find("tv_follow_nums"))), 5000);
        host.tap("tv_follow_nums");
        host.waitFor("the empty follows", () -> host.current() instanceof MyFollowActivity && Social.shows(host, "暂无数据，点击刷新"), 5000);
        assertFalse(Social.shows(host, "海风"));
        host.back();

        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("rv_black_menu");
        host.waitFor("the blacklist", () -> host.current() instanceof BlackListActivity && Social.shows(host, "海风"), 5000);
        host.tap("移出黑名单");
        SignIn.waitForToast(host, "已移出黑名单");
        assertFalse(Social.shows(host, "海风"));
        assertTrue(Social.asMe("Blacklist.index").get("code").getAsInt() == 600);
    }
}
