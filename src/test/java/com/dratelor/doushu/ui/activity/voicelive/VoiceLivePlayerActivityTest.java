package com.dratelor.doushu.ui.activity.voicelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.LiveRooms;
import com.dratelor.doushu.jobs.SignIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A listener in 阿杰's voice room (2002): asks for a seat, is seated when the host agrees, leaves it, sends gifts and leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLivePlayerActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void seatAfterTheHostAgreesAndLeaveIt() throws Exception {
        String phone = LiveRooms.account("ear123", 2, true);
        LiveRooms.Participant hostPhone = new LiveRooms.Participant("13800000002", "abc123").connect();
        hostPhone.send("Live", "enter", "room_id", "2002");
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "ear123");
        String me = SignIn.user(phone).get("user_id").getAsString();
        String name = SignIn.user(phone).get("nickname").getAsString();

        host.tap("发现");
        host.waitFor("阿杰's voice room in the list", () -> host.find("阿杰") != null, 8000);
        host.tap("阿杰");
        host.waitFor("the voice room", () -> host.current() instanceof VoiceLivePlayerActivity, 10000);
        host.waitFor("the room's rules line", () -> LiveRooms.shows(host, "文明聊天，友好上麦"), 8000);

        host.tap("iv_up_down_mic");
        assertEquals("the seat dialog's one 确定", 1, host.describe().split("\"确定\"", -1).length - 1);
        host.tap("txt_sure");
        host.waitFor("the host told of the apply", () -> hostPhone.received("applyResult").toString().contains("\"apply_amount\":1"), 5000);
        assertEquals(me, ids(LiveRooms.room("2002"), "_applies"));
        hostPhone.send("VoiceLive", "agreeMicSeatApply", "room_id", "2002", "mic_seat_id", "3", "object_uid", me);
        host.waitFor("me on seat 3", () -> name.equals(((TextView) host.find("text_micThree")).getText().toString()), 5000);
        assertEquals(me, seatUser("3"));
        assertEquals("", ids(LiveRooms.room("2002"), "_applies"));

        host.tap("iv_up_down_mic");
        host.waitFor("seat 3 free again", () -> "3号麦".equals(((TextView) host.find("text_micThree")).getText().toString()), 5000);
        assertEquals("", seatUser("3"));
        assertTrue(hostPhone.received("refreshMicSeat").size() > 0);

        host.tap("iv_live_gift");
        assertEquals("the gift panel's recharge", "充值", ((TextView) host.find("tv_deposit")).getText().toString());
        host.tap("玫瑰");
        host.tap("ll_charge");
        host.tap("阿杰");
        assertEquals("the row names whom to give to", "阿杰", AppHost.find(host.find("ll_charge"), TextView.class).getText().toString());
        host.tap("送礼物");
        host.tap("iv_sendBtn");
        host.waitFor("two roses paid", () -> SignIn.user(phone).get("bean").getAsLong() == 0, 5000);
        host.back();
        int totals = hostPhone.received("onlineTotal").size();
        host.tap("iv_live_close");
        host.waitFor("me out of the room", () -> hostPhone.received("onlineTotal").size() > totals, 5000);
        hostPhone.close();
    }

    private static String seatUser(String seatId) {
        for (JsonElement seat : LiveRooms.room("2002").getAsJsonArray("_seats")) {
            if (seatId.equals(seat.getAsJsonObject().get("mic_seat_id").getAsString())) {
                return seat.getAsJsonObject().get("user_id").getAsString();
            }
        }
        return null;
    }

    private static String ids(JsonObject room, String key) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : room.getAsJsonArray(key)) {
            out.append(out.length() > 0 ? "," : "").append(e.getAsString());
        }
        return out.toString();
    }
}
