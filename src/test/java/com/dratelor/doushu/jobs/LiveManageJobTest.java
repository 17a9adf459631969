// Job 23: live management - an anchor opens 我的房管 from the slide menu's 主播中心, adds a
// manager through the user search and removes it again: the list comes from the server and each change
// reaches the server's store.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.FriendSearchActivity;
import com.dratelor.doushu.ui.activity.ManageListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveManageJobTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        MiscJobs.closeAll(host);
    }

    @Test
    public void anchorAddsAndRemovesARoomManager() {
        SignIn.start(host);
        SignIn.withPassword(host, "13800000001", "123456");
        assertFalse(MiscJobs.related("manager", "10001", "10003"));

        host.tap("menu_btn");
        host.tap("cons_live");
        host.tap("ll_mineManager");
        host.waitFor("the manager list", () -> host.current() instanceof ManageListActivity, 5000);
        host.settle(500);
        assertNull("小雨 is no manager yet", host.find("小雨"));

        host.tap("tv_bar_right");
        host.waitFor("the user search", () -> host.current() instanceof FriendSearchActivity, 5000);
        host.type("et_search", "小雨");
        host.enter("et_search");
        host.waitFor("小雨 found", () -> host.find("tv_masterManager") != null, 5000);
        assertEquals("设为管理", ((TextView) host.find("tv_masterManager")).getText().toString());
        host.tap("tv_masterManager");
        host.waitFor("小雨 made a manager", () -> host.find("取消管理") != null, 5000);
        assertTrue(MiscJobs.related("manager", "10001", "10003"));

        host.back();
        host.waitFor("the list read again with 小雨", () -> host.current() instanceof ManageListActivity && host.find("小雨") != null, 5000);
        host.tap("tv_masterFollow");
        host.waitFor("小雨 removed from the list", () -> host.find("小雨") == null, 5000);
        assertFalse(MiscJobs.related("manager", "10001", "10003"));
        assertEquals(ManageListActivity.class, host.current().getClass());
    }
}
