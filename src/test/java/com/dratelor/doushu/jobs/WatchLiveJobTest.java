// Job 10: watch a live room - from the 发现 tab's list into 小鹿's room (UmengLiveActivity ->
// VideoPlayerActivity): a chat line goes out and comes back over the WebSocket, a gift is paid from the balance
// the gift panel shows, following the anchor reaches the server, a red packet sent to the room is grabbed into
// the balance, one the viewer sends leaves the gift panel's balance lower, and the guard seat lists the room's guard.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.activity.VideoPlayerActivity;
import com.dratelor.doushu.ui.fragment.CommonFragment;
import com.dratelor.doushu.ui.fragment.PopularityFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    /** The viewer signs in and opens 小鹿's room from 发现's list. */
    private static void enterTheLiveRoom(AppHost host, String viewer, String password) {
        SignIn.start(host);
        SignIn.withPassword(host, viewer, password);
        host.tap("发现");
        host.waitFor("小鹿's room in the list", () -> host.find("小鹿") != null, 8000);
        host.tap("小鹿");
        host.waitFor("the live room", () -> host.current() instanceof VideoPlayerActivity, 10000);
    }

    @Test
    public void watchChatGiftFollowAndGrab() throws Exception {
        String viewer = LiveRooms.account("watch123", 30, false);
        long anchorMillet = SignIn.user("13800000001").get("millet").getAsLong();
        AppHost host = LiveRooms.host();
        enterTheLiveRoom(host, viewer, "watch123");
        // the 联系客服 dialog shown as the room starts lies over it: back closes the dialog, not the room
        assertNotNull(host.find("知道了"));
        host.back();
        assertNull(host.find("知道了"));
        assertTrue(host.current() instanceof VideoPlayerActivity);
        host.waitFor("the room's notice", () -> LiveRooms.shows(host, "欢迎来到直播间"), 8000);

        EditText field = (EditText) host.find("et_live_chat_input");
        assertTrue("the chat field's hint reads on the room", LiveRooms.contrast(field.getCurrentHintTextColor(), LiveRooms.pixel(field, field.getWidth() - 2, field.getHeight() / 2)) >= 4.5);
        LiveRooms.sendChat(host, "主播晚上好");
        host.waitFor("my chat line back from the room", () -> LiveRooms.shows(host, ": 主播晚上好"), 5000);
        View bubble = (View) LiveRooms.line(host, ": 主播晚上好").getParent();
        View head = ((View) bubble.getParent()).findViewById(R.id.iv_head);
        assertTrue("my chat line's avatar beside it", head.isShown() && head.getRight() <= bubble.getLeft() && head.getBottom() > bubble.getTop());

        host.tap("iv_live_gift");
        host.waitFor("the gift panel with my balance", () -> host.find("余额: 30") != null, 5000);
        LiveRooms.tapItem(host, "棒棒糖");
        host.tap("btn_sendGift");
        host.waitFor("the balance after the gift", () -> host.find("余额: 20") != null, 5000);
        assertEquals(20, SignIn.user(viewer).get("bean").getAsLong());
        assertEquals(anchorMillet + 10, SignIn.user("13800000001").get("millet").getAsLong());
        host.back();

        host.tap("tv_attention");
        host.waitFor("the follow line", () -> LiveRooms.shows(host, "关注了主播"), 5000);
        JsonObject append = SignIn.call("Room.getLiveAppendInfo", "room_id", "2001", "token", LiveRooms.appToken());
        assertEquals("", append.getAsJsonObject("data").get("follow_remind").getAsString());

        String sender = LiveRooms.account("send123", 100, false);
        LiveRooms.Participant fan = new LiveRooms.Participant(sender, "send123");
        JsonObject sent = fan.call("RedPacket.send", "type", "normal", "open_type", "average", "sale_type", "c2b",
                "bean", "6", "amount", "2", "scene", "live", "scene_id", "2001");
        fan.connect();
        fan.send("Live", "enter", "room_id", "2001");
        fan.send("RedPacket", "sendRedPacket", "room_id", "2001", "red_id", sent.getAsJsonObject("data").get("red_id").getAsString());
        host.waitFor("the red packet", () -> host.find("iv_open_red_packet") != null, 5000);
        host.tap("iv_open_red_packet");
        host.waitFor("the grabbed share", () -> host.find("tv_red_packet_success") != null
                && "6".equals(((TextView) host.find("tv_red_packet_success")).getText().toString()), 5000);
        assertEquals(26, SignIn.user(viewer).get("bean").getAsLong());
        host.tap("iv_exit");
        host.tap("iv_live_gift");
        host.waitFor("the gift panel with the balance after the grab", () -> host.find("余额: 26") != null, 5000);
        host.back();

        // a red packet the viewer sends: the gift panel then shows the balance after it
        host.tap("iv_live_more");
        host.tap("发红包");
        host.waitFor("the red packet form", () -> host.find("text_goldNum") != null, 5000);
        // each field of the three tabs names what is sent from it: the phrase, the share count, the amount and count
        host.tap("口令红包");
        assertTrue("the phrase row", host.find("设置口令") != null && host.find("点击选择口令") != null);
        host.tap("人气红包");
        assertTrue("the share count", host.find("分享次数") != null && host.find("分享满此次数后可抢") != null);
        host.tap("普通红包");
        assertTrue("the amount and the count", host.find("填写金额") != null && host.find("红包个数") != null && host.find("填写个数") != null);
        host.type("text_goldNum", "10");
        host.type("text_redNum", "2");
        host.tap("text_sendRedPacket");
        host.waitFor("my red packet in the room", () -> host.current() instanceof VideoPlayerActivity && host.find("iv_exit") != null, 5000);
        host.tap("iv_exit");
        host.tap("iv_live_gift");
        host.waitFor("the gift panel with the balance after the red packet", () -> host.find("余额: 16") != null, 5000);
        host.back();

        host.tap("iv_shou");
        host.waitFor("the guard list", () -> host.find("守护榜") != null && LiveRooms.shows(host, "小雨"), 5000);
        host.back();

        host.tap("iv_live_close");
        host.waitFor("out of the room", () -> !(host.current() instanceof VideoPlayerActivity), 5000);
        fan.close();
    }

    @Test
    public void anEvenSplitRedPacketWithNoPacketsCannotBeSent() throws Exception {
        String viewer = LiveRooms.account("split123", 30, false);
        AppHost host = LiveRooms.host();
        enterTheLiveRoom(host, viewer, "split123");
        host.back();

        host.tap("iv_live_more");
        host.tap("发红包");
        host.waitFor("the red packet form", () -> host.find("text_goldNum") != null, 5000);
        // on each tab, switched to an even split, a total of 10 over no packets leaves the send button disabled
        for (Class<?> tab : new Class<?>[]{CommonFragment.class, PopularityFragment.class}) {
            host.tap(tab == CommonFragment.class ? "普通红包" : "人气红包");
            host.type("text_goldNum", "10");
            host.type("text_redNum", "0");
            if (tab == PopularityFragment.class) {
                host.type("text_touchNum", "1");
            }
            host.tap("改为均分红包");
            View form = null;
            for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) {
                    form = f.getView();
                }
            }
            assertEquals("10", ((TextView) form.findViewById(R.id.text_goldNum)).getText().toString());
            assertTrue("the send button is disabled", form.findViewById(R.id.text_sendRedPacket).getAlpha() < 1f);
        }
    }
}
