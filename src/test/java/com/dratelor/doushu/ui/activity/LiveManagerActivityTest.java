// Rules of job 23 (live settings): the stealth switches go to the server one at a time and, on the
// next visit, show the saved state, so one tap turns a switch back off; the list mode is kept.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveManagerActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static void waitForServer(AppHost host, String phone, String field, String value) {
        host.waitFor(field + " = " + value + " on the server", () -> value.equals(SignIn.user(phone).get(field).getAsString()), 5000);
    }

    @Test
    public void stealthSwitchesReachTheServerAndShowTheirState() {
        String phone = SignIn.newAccount("stealth1");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "stealth1");
        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("rv_manage_menu");
        host.waitFor("the live functions", () -> host.current() instanceof LiveManagerActivity, 5000);
        assertEquals(host.find("榜单隐身").getParent(), host.find("tb_list_invisible").getParent());
        assertEquals(host.find("进房隐身").getParent(), host.find("tb_enterRoomHint").getParent());

        host.tap("tb_list_invisible");
        waitForServer(host, phone, "rank_stealth", "1");
        assertEquals("0", SignIn.user(phone).get("enter_stealth").getAsString());
        host.tap("tb_enterRoomHint");
        waitForServer(host, phone, "enter_stealth", "1");
        assertEquals("1", SignIn.user(phone).get("rank_stealth").getAsString());
        host.tap("rv_liveList");
        host.tap("大窗");
        assertEquals("LINEARLAYOUT", SPUtils.getInstance().getString("switchmode"));

        host.back();
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        host.tap("rv_manage_menu");
        host.waitFor("the live functions again", () -> host.current() instanceof LiveManagerActivity, 5000);
        assertTrue(host.find("tb_list_invisible").isSelected());
        assertEquals("大窗", ((android.widget.TextView) host.find("text_liveType")).getText().toString());
        host.tap("tb_list_invisible");
        waitForServer(host, phone, "rank_stealth", "0");
        assertEquals("1", SignIn.user(phone).get("enter_stealth").getAsString());
    }
}
