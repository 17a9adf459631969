package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.LiveRooms;
import com.dratelor.doushu.jobs.SignIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Going live: who may, and the room type chosen before it opens. */
@RunWith(RobolectricTestRunner.class)
public class ReadyStartLiveActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void withoutRealNameTheRealNameFormOpensAndNoRoom() {
        String phone = LiveRooms.account("nolive1", 0, false);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "nolive1");
        LiveRooms.goLive(host, "ibtn_recording");
        host.waitFor("the go-live screen", () -> host.current() instanceof ReadyStartLiveActivity, 5000);
        startLive(host);
        host.waitFor("the real-name form", () -> host.current() instanceof AuthActivity, 5000);
        assertNull(LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "1"));
    }

    @Test
    public void aPasswordRoomOpensWithTheTypedPassword() throws Exception {
        String phone = LiveRooms.account("pwlive1", 0, true);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "pwlive1");
        LiveRooms.goLive(host, "ibtn_recording");
        host.waitFor("the go-live screen", () -> host.current() instanceof ReadyStartLiveActivity, 5000);
        host.tap("rb_live_password");
        host.waitFor("the password dialog", () -> host.find("edit_hollow") != null, 5000);
        host.type("edit_hollow", "246810");
        host.waitFor("the dialog closed", () -> host.find("edit_hollow") == null, 5000);
        startLive(host);
        host.waitFor("the live screen", () -> host.current() instanceof StartLiveActivity, 10000);
        JsonObject room = LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "1");
        assertEquals("1", room.get("type").getAsString());
        assertEquals("246810", room.get("type_val").getAsString());
        String roomId = room.get("room_id").getAsString();
        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the room closed", () -> "0".equals(LiveRooms.room(roomId).get("status").getAsString()), 8000);
    }

    private static void startLive(AppHost host) {
        host.tap("btn_start_live");
        if (host.find("立即开播") != null) {
            host.tap("立即开播");
        }
    }
}
