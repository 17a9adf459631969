// Job 9: go live as an anchor - from the 发现 tab's "go live" choice through ReadyStartLiveActivity to
// StartLiveActivity: the room opens on the server with the typed title, a viewer's entry, chat, gift and like reach
// the anchor's screen over the room WebSocket and the anchor's reply reaches the viewer; closing shows the end
// dialog with the room's figures.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.ReadyStartLiveActivity;
import com.dratelor.doushu.ui.activity.StartLiveActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoLiveJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void goLiveTalkAndClose() throws Exception {
        String anchor = LiveRooms.account("live123", 0, true);
        String viewerPhone = LiveRooms.account("view123", 100, false);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, anchor, "live123");

        LiveRooms.goLive(host, "ibtn_recording");
        host.waitFor("the go-live screen", () -> host.current() instanceof ReadyStartLiveActivity, 5000);
        EditText title = (EditText) host.find("et_start_live_title");
        assertTrue("the title's hint reads on the camera", LiveRooms.contrast(title.getCurrentHintTextColor(), LiveRooms.pixel(title, title.getWidth() - 2, title.getHeight() / 2)) >= 4.5);
        assertTrue("the typed title reads", LiveRooms.contrast(title.getCurrentTextColor(), LiveRooms.pixel(title, title.getWidth() - 2, title.getHeight() / 2)) >= 4.5);
        TextView label = (TextView) host.find("免费直播");
        assertTrue("a label reads on the camera", LiveRooms.contrast(label.getCurrentTextColor(), LiveRooms.pixel(label, label.getWidth() - 2, label.getHeight() / 2)) >= 4.5);
        host.type("et_start_live_title", "周末唱歌局");
        host.tap("btn_start_live");
        if (host.find("立即开播") != null) {
            host.tap("立即开播");
        }
        host.waitFor("the live screen", () -> host.current() instanceof StartLiveActivity, 10000);
        JsonObject room = LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "1");
        assertEquals("1", room.get("status").getAsString());
        assertEquals("周末唱歌局", room.get("title").getAsString());
        String roomId = room.get("room_id").getAsString();
        EditText field = (EditText) host.find("et_live_chat_input");
        assertTrue("the chat field's hint reads on the room", LiveRooms.contrast(field.getCurrentHintTextColor(), LiveRooms.pixel(field, field.getWidth() - 2, field.getHeight() / 2)) >= 4.5);

        LiveRooms.Participant viewer = new LiveRooms.Participant(viewerPhone, "view123");
        assertEquals(0, viewer.call("Room.enterRoom", "room_id", roomId).get("code").getAsInt());
        viewer.connect();
        viewer.send("Live", "enter", "room_id", roomId);
        host.waitFor("the viewer counted", () -> host.find("2人") != null, 8000);
        viewer.send("Live", "sendMsg", "room_id", roomId, "type", "1", "content", "主播唱一首吧");
        host.waitFor("the viewer's chat line", () -> LiveRooms.shows(host, ": 主播唱一首吧"), 5000);
        viewer.send("Live", "sendGift", "room_id", roomId, "gift_id", "402", "gift_amount", "3", "type", "gift", "object_uid", "");
        viewer.send("Live", "sendLighting", "room_id", roomId);
        host.waitFor("the gift line", () -> LiveRooms.shows(host, "送出 棒棒糖 x3"), 5000);
        assertEquals("30", ((TextView) host.find("tv_yingpiao_num")).getText().toString());

        host.type("et_live_chat_input", "谢谢大家的礼物");
        assertTrue("the typed text reads on the room", LiveRooms.contrast(field.getCurrentTextColor(), LiveRooms.pixel(field, field.getWidth() - 2, field.getHeight() / 2)) >= 4.5);
        host.enter("et_live_chat_input");
        host.waitFor("the anchor's reply at the viewer", () -> viewer.received("chatMsg").toString().contains("谢谢大家的礼物"), 5000);

        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the end dialog with the income", () -> host.find("tv_liveIncome") != null
                && "30".equals(((TextView) host.find("tv_liveIncome")).getText().toString()), 8000);
        assertEquals("1", ((TextView) host.find("tv_lookNum")).getText().toString());
        assertEquals("1", ((TextView) host.find("tv_likeNum")).getText().toString());
        int[] figure = new int[2], name = new int[2], unit = new int[2], close = new int[2], fans = new int[2];
        host.find("tv_liveIncome").getLocationOnScreen(figure);
        host.find("本场收益").getLocationOnScreen(name);
        host.find("tv_guzi").getLocationOnScreen(unit);
        assertTrue("the income and its unit beside its name", Math.abs(figure[1] - name[1]) < 8 && Math.abs(unit[1] - name[1]) < 8 && name[0] < figure[0] && figure[0] < unit[0]);
        host.find("tv_close").getLocationOnScreen(close);
        host.find("new_add_fans_nums").getLocationOnScreen(fans);
        assertTrue("关闭 below the figures", close[1] >= fans[1] + host.find("new_add_fans_nums").getHeight());
        assertEquals("0", LiveRooms.room(roomId).get("status").getAsString());
        assertTrue(viewer.received("close").size() > 0);
        host.tap("tv_close");
        host.waitFor("the live screen closed", () -> !(host.current() instanceof StartLiveActivity), 5000);
        viewer.close();
    }
}
