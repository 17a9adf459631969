// Job 11: voice chat rooms - from the 发现 tab's "voice room" choice through
// CreateVoiceChatRoomActivity to StartVoiceLiveActivity: the room is created on the server, a guest joins over
// the room WebSocket and asks for a mic seat, the host seats them from the apply list, the guest's message and
// gift reach the host's screen, the guest leaves the seat and it is free again; closing shows the room's figures.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.adapter.ManageListAdapter;
import com.dratelor.doushu.ui.activity.voicelive.CreateVoiceChatRoomActivity;
import com.dratelor.doushu.ui.activity.voicelive.StartVoiceLiveActivity;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void createSeatTalkAndLeave() throws Exception {
        String host = LiveRooms.account("host123", 0, true);
        String guestPhone = LiveRooms.account("guest123", 50, false);
        SignIn.user(guestPhone).addProperty("level", "60");
        AppHost app = LiveRooms.host();
        SignIn.start(app);
        SignIn.withPassword(app, host, "host123");

        LiveRooms.goLive(app, "ibtn_live");
        app.waitFor("the create-room screen", () -> app.current() instanceof CreateVoiceChatRoomActivity, 5000);
        app.type("edit_title", "深夜电台");
        for (String type : new String[]{"密码直播", "付费直播", "贵族直播", "等级直播", "计时直播", "普通直播"}) {
            TextView radio = (TextView) app.find(type);
            assertTrue(type + " shows its label", AppHost.onScreen(radio) && radio.getLineCount() <= 2);
        }
        app.tap("付费直播");
        assertNotNull("the fee field's hint", app.find("请输入费用或等级"));
        app.tap("取消");
        app.tap("创建房间");
        app.waitFor("the voice room", () -> app.current() instanceof StartVoiceLiveActivity, 10000);
        JsonObject room = LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "4");
        assertEquals("1", room.get("status").getAsString());
        assertEquals("深夜电台", room.get("title").getAsString());
        String roomId = room.get("room_id").getAsString();
        app.waitFor("the room's notice", () -> LiveRooms.shows(app, "欢迎来到直播间"), 8000);
        // the chat button opens the input row; a touch on the room's page folds it back into the bottom menu
        app.tap("iv_live_chat");
        assertNotNull(app.find("et_live_chat_input"));
        app.tap("text_income");
        assertNull(app.find("et_live_chat_input"));
        assertNotNull(app.find("iv_live_chat"));

        LiveRooms.Participant guest = new LiveRooms.Participant(guestPhone, "guest123");
        assertEquals(0, guest.call("Room.enterRoom", "room_id", roomId).get("code").getAsInt());
        guest.connect();
        guest.send("Live", "enter", "room_id", roomId);
        String guestName = SignIn.user(guestPhone).get("nickname").getAsString();
        app.waitFor("the guest's entry", () -> LiveRooms.shows(app, guestName + "   进入了直播间"), 5000);

        guest.send("VoiceLive", "applyMicSeat", "room_id", roomId, "mic_seat_id", "");
        app.waitFor("the guest's apply tip", () -> guest.received("tipMsg").toString().contains("已申请上麦"), 5000);
        app.tap("iv_arrangeMic");
        app.waitFor("the apply list", () -> app.find(guestName) != null, 5000);
        app.tap("text_upMic");
        app.tap("1");
        app.tap("text_sure");
        app.waitFor("the guest on seat 1", () -> guestName.equals(((TextView) app.find("text_micOne")).getText().toString()), 5000);
        assertEquals(guest.userId, seatUser(roomId, "1"));
        assertTrue("the seat's name reads on the room", LiveRooms.contrast(((TextView) app.find("text_micOne")).getCurrentTextColor(), LiveRooms.pixel(app.find("text_micOne"), 0, 0)) >= 4.5);
        app.back();

        guest.send("Live", "sendMsg", "room_id", roomId, "type", "1", "content", "大家好，我上麦了");
        guest.send("Live", "sendGift", "room_id", roomId, "gift_id", "402", "gift_amount", "1", "type", "gift",
                "object_uid", SPUtils.getInstance().getString("user_id"));
        app.waitFor("the guest's message", () -> LiveRooms.shows(app, ": 大家好，我上麦了"), 5000);
        TextView line = LiveRooms.line(app, ": 大家好，我上麦了");
        View list = app.find("lv_live_room");
        assertTrue("the message reads on the room's ground", LiveRooms.contrast(LiveRooms.endColour(line), LiveRooms.pixel(list, list.getWidth() - 2, list.getHeight() - 2)) >= 4.5);
        assertEquals("the bubble holds the line", R.id.ll_chatBg, ((View) line.getParent()).getId());
        int bubble = LiveRooms.pixel((View) line.getParent(), 1, ((View) line.getParent()).getHeight() / 2);
        assertTrue("a high level's bubble is its own, and the message reads on it", bubble != LiveRooms.pixel(list, list.getWidth() - 2, list.getHeight() - 2) && LiveRooms.contrast(LiveRooms.endColour(line), bubble) >= 4.5);
        app.waitFor("the guest's gift", () -> LiveRooms.shows(app, "送出 棒棒糖 x1"), 5000);
        assertEquals(40, SignIn.user(guestPhone).get("bean").getAsLong());

        guest.send("VoiceLive", "cancelMicSeat", "room_id", roomId, "object_uid", "");
        app.waitFor("seat 1 free again", () -> "1号麦".equals(((TextView) app.find("text_micOne")).getText().toString()), 5000);
        assertEquals("", seatUser(roomId, "1"));

        app.tap("iv_live_close");
        app.tap("txt_sure");
        app.waitFor("the end dialog with the income", () -> app.find("tv_liveIncome") != null
                && "10".equals(((TextView) app.find("tv_liveIncome")).getText().toString()), 8000);
        assertEquals("0", LiveRooms.room(roomId).get("status").getAsString());
        app.tap("tv_close");
        guest.close();
    }

    private static String seatUser(String roomId, String seatId) {
        for (com.google.gson.JsonElement seat : LiveRooms.room(roomId).getAsJsonArray("_seats")) {
            if (seatId.equals(seat.getAsJsonObject().get("mic_seat_id").getAsString())) {
                return seat.getAsJsonObject().get("user_id").getAsString();
            }
        }
        return null;
    }

    @Test
    public void theManagersListPulledUpAddsOnlyTheNextPage() {
        String host = LiveRooms.account("mlhost1", 0, true);
        AppHost app = LiveRooms.host();
        SignIn.start(app);
        SignIn.withPassword(app, host, "mlhost1");
        Set<String> managers = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            String id = SignIn.user(SignIn.newAccount("mlman1")).get("user_id").getAsString();
            SignIn.call("Room.manageSwitch", "token", LiveRooms.appToken(), "user_id", id);
            managers.add(id);
        }
        app.open("ManagersListActivity");
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        app.waitFor("the first page", () -> list.getAdapter().getItemCount() > 0, 5000);
        int first = list.getAdapter().getItemCount();

        View refresh = app.find("refreshLayout");
        Rect shown = new Rect();
        refresh.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float from = shown.bottom - 1;
        long down = SystemClock.uptimeMillis();
        refresh.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x, from - shown.height() / 2f * step / 10, 0));
        }
        refresh.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, from - shown.height() / 2f, 0));
        app.waitFor("the next page", () -> list.getAdapter().getItemCount() > first, 5000);
        app.settle(500);

        Set<String> shownIds = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shownIds.add(((ManageListAdapter) list.getAdapter()).getItem(i).getUser_id());
        }
        assertEquals(managers.size(), list.getAdapter().getItemCount());
        assertEquals(managers, shownIds);
    }
}
