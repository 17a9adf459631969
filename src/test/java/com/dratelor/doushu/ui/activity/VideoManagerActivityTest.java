// Rules of job 27 (video settings): each switch sends both settings to the server, the saved state
// shows on the next visit, and one tap turns a switch that shows on off.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static void waitForServer(AppHost host, String phone, String field, String value) {
        host.waitFor(field + " = " + value + " on the server", () -> value.equals(SignIn.user(phone).get(field).getAsString()), 5000);
    }

    private static void open(AppHost host) {
        host.tap("rn_video_manager");
        host.waitFor("the video settings", () -> host.current() instanceof VideoManagerActivity, 5000);
    }

    @Test
    public void switchesShowTheSavedStateAndOneTapTurnsThemOff() {
        String phone = SignIn.newAccount("vidset12");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "vidset12");
        SignIn.menu(host, "ll_mineSetting");
        host.waitFor("the settings", () -> host.current() instanceof MySetActivity, 5000);
        open(host);
        assertTrue("new accounts download on mobile data", host.find("allow_video_toggle").isSelected());
        assertEquals(host.find("非WiFi下载").getParent(), host.find("allow_video_toggle").getParent());
        assertEquals(host.find("自动播放").getParent(), host.find("wifi_auto_open_toggle").getParent());

        host.tap("allow_video_toggle");
        waitForServer(host, phone, "download_switch", "0");
        assertEquals("1", SignIn.user(phone).get("autoplay_switch").getAsString());
        host.waitFor("the setting saved", () -> "0".equals(SPUtils.getInstance().getString("download_switch")), 5000);

        host.back();
        open(host);
        assertFalse(host.find("allow_video_toggle").isSelected());
        assertTrue(host.find("wifi_auto_open_toggle").isSelected());
        host.tap("wifi_auto_open_toggle");
        waitForServer(host, phone, "autoplay_switch", "0");
        assertEquals("0", SignIn.user(phone).get("download_switch").getAsString());
        host.tap("allow_video_toggle");
        waitForServer(host, phone, "download_switch", "1");
    }
}
