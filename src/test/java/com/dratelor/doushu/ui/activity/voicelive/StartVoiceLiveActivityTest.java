package com.dratelor.doushu.ui.activity.voicelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/**
 * A voice room's host: the rules page shows the rules typed at creation, a preset background reaches the server and the
 * room; a seated guest is made a manager and has the mic banned from their seat.
 */
@RunWith(RobolectricTestRunner.class)
public class StartVoiceLiveActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void rulesPageAndPresetBackground() throws Exception {
        String phone = LiveRooms.account("bghost1", 0, true);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "bghost1");
        LiveRooms.goLive(host, "ibtn_live");
        host.waitFor("the create-room screen", () -> host.current() instanceof CreateVoiceChatRoomActivity, 5000);
        host.type("edit_title", "规则房");
        host.type("id_editor_detail", "上麦请先打招呼");
        host.tap("tv_start_voice_chat");
        host.waitFor("the voice room", () -> host.current() instanceof StartVoiceLiveActivity, 10000);
        JsonObject room = LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "4");
        String roomId = room.get("room_id").getAsString();
        LiveRooms.Participant guest = new LiveRooms.Participant(LiveRooms.account("bgguest1", 0, false), "bgguest1").connect();
        guest.send("Live", "enter", "room_id", roomId);

        host.tap("text_playMethod");
        host.waitFor("the rules page", () -> host.current() instanceof PlayRulesActivity, 5000);
        assertTrue(host.find("上麦请先打招呼") != null);
        host.back();

        host.tap("iv_live_more");
        host.tap("tv_roomBackground");
        host.waitFor("the backgrounds", () -> host.current() instanceof ChangeVoiceBgActivity
                && host.find("recyclerView_consumer") != null, 5000);
        String preset = SignIn.table("room_backgrounds").get(1).get("url").getAsString();
        host.waitFor("the presets loaded", () -> {
            try {
                LiveRooms.tapCell(host, "recyclerView_consumer", 1);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        }, 5000);
        host.tap("确定");
        host.waitFor("back in the room", () -> host.current() instanceof StartVoiceLiveActivity, 5000);
        assertEquals(preset, LiveRooms.room(roomId).get("background").getAsString());
        host.waitFor("the guest told of the new background",
                () -> guest.received("refreshRoomInfo").toString().contains(preset), 5000);

        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the room closed", () -> "0".equals(LiveRooms.room(roomId).get("status").getAsString()), 8000);
        guest.close();
    }

    @Test
    public void theHostMakesASeatedGuestAManagerAndBansTheirMic() throws Exception {
        String phone = LiveRooms.account("mghost1", 0, true);
        String guestPhone = LiveRooms.account("mgguest1", 0, false);
        AppHost host = LiveRooms.host();
        openRoom(host, phone, "mghost1", "管理房");
        String roomId = LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "4").get("room_id").getAsString();
        host.waitFor("the room's notice", () -> LiveRooms.shows(host, "欢迎来到直播间"), 8000);
        LiveRooms.Participant guest = new LiveRooms.Participant(guestPhone, "mgguest1").connect();
        guest.send("Live", "enter", "room_id", roomId);
        guest.send("VoiceLive", "applyMicSeat", "room_id", roomId, "mic_seat_id", "");
        String guestName = SignIn.user(guestPhone).get("nickname").getAsString();
        host.waitFor("the apply", () -> guest.received("tipMsg").toString().contains("已申请上麦"), 5000);
        host.tap("iv_arrangeMic");
        host.waitFor("the apply list", () -> host.find(guestName) != null, 5000);
        host.tap("text_upMic");
        host.tap("1");
        host.tap("text_sure");
        host.waitFor("the guest on seat 1", () -> host.find("text_micOne") != null
                && guestName.equals(((android.widget.TextView) host.find("text_micOne")).getText().toString()), 5000);
        host.back();

        host.tap("iv_micOne");
        host.waitFor("the seat's card", () -> host.find("screens_mic_manager") != null, 5000);
        assertEquals("设为管理", ((android.widget.TextView) host.find("screens_mic_manager")).getText().toString());
        host.tap("screens_mic_manager");
        host.waitFor("the guest a manager on the server", () -> managers().contains("\"" + guest.userId + "\""), 5000);
        host.tap("iv_micOne");
        host.waitFor("the seat's card again", () -> host.find("screens_mic_manager") != null, 5000);
        assertEquals("取消管理", ((android.widget.TextView) host.find("screens_mic_manager")).getText().toString());
        host.tap("screens_mic_ban");
        host.waitFor("the guest's mic banned", () -> guest.received("voiceBanPassive").toString().contains("你已被禁麦"), 5000);

        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the room closed", () -> "0".equals(LiveRooms.room(roomId).get("status").getAsString()), 8000);
        guest.close();
    }

    @Test
    public void theSettingsSheetsMuteItemMutesTheHostsMic() {
        String phone = LiveRooms.account("muhost1", 0, true);
        AppHost host = LiveRooms.host();
        openRoom(host, phone, "muhost1", "静音房");
        StartVoiceLiveActivity room = (StartVoiceLiveActivity) host.current();
        assertFalse(room.isMuteMic);

        host.tap("iv_live_more");
        host.tap("静音");
        host.settle(300);
        assertNull(host.find("tv_mute"));
        assertTrue(room.isMuteMic);

        host.tap("iv_live_close");
        host.tap("txt_sure");
    }

    /** The host signs in and opens a voice room with this title. */
    private static void openRoom(AppHost host, String phone, String password, String title) {
        SignIn.start(host);
        SignIn.withPassword(host, phone, password);
        LiveRooms.goLive(host, "ibtn_live");
        host.waitFor("the create-room screen", () -> host.current() instanceof CreateVoiceChatRoomActivity, 5000);
        host.type("edit_title", title);
        host.tap("tv_start_voice_chat");
        host.waitFor("the voice room", () -> host.current() instanceof StartVoiceLiveActivity, 10000);
    }

    private static String managers() {
        return SignIn.call("Room.manageList", "token", LiveRooms.appToken()).toString();
    }
}
