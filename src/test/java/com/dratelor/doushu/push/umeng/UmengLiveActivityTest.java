package com.dratelor.doushu.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.jobs.LiveRooms;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.ui.activity.MoviePlayerActivity;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.ui.activity.VideoPlayerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The way into a ticket room: the fee is asked for, refused without the balance, paid once, and not asked again. */
@RunWith(RobolectricTestRunner.class)
public class UmengLiveActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void aTicketIsPaidOnceAndRefusedWithoutTheBalance() throws Exception {
        String anchorPhone = LiveRooms.account("ticket1", 0, true);
        String anchorName = SignIn.user(anchorPhone).get("nickname").getAsString();
        LiveRooms.Participant anchor = new LiveRooms.Participant(anchorPhone, "ticket1");
        String roomId = anchor.call("Room.makeRoom", "title", "门票房", "type", "2", "type_val", "20", "room_model", "1")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        String viewer = LiveRooms.account("ticket2", 15, false);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, viewer, "ticket2");
        host.tap("发现");

        LiveRooms.openRoomOf(host, anchorName);
        host.waitFor("the fee asked for", () -> LiveRooms.shows(host, "该直播间需付费20"), 5000);
        host.tap("txt_sure");
        host.waitFor("the wallet for too small a balance", () -> host.current() instanceof MyNewWalletActivity, 5000);
        assertEquals(15, SignIn.user(viewer).get("bean").getAsLong());
        host.back();

        SignIn.user(viewer).addProperty("bean", 35);
        LiveRooms.openRoomOf(host, anchorName);
        host.waitFor("the fee asked for again", () -> LiveRooms.shows(host, "该直播间需付费20"), 5000);
        host.tap("txt_sure");
        host.waitFor("in the room", () -> host.current() instanceof VideoPlayerActivity, 8000);
        if (host.find("知道了") != null) {
            host.tap("知道了");
        }
        assertEquals(15, SignIn.user(viewer).get("bean").getAsLong());
        host.tap("iv_live_close");
        host.waitFor("out of the room", () -> !(host.current() instanceof VideoPlayerActivity), 5000);

        LiveRooms.openRoomOf(host, anchorName);
        host.waitFor("in the room without a second fee", () -> host.current() instanceof VideoPlayerActivity, 8000);
        assertNull(host.find("txt_sure"));
        assertEquals(15, SignIn.user(viewer).get("bean").getAsLong());
        host.tap("iv_live_close");
        anchor.call("Room.closeRoom", "room_id", roomId);
    }

    /** The seed's movie room (老王's, 2003) is live: its ticket paid, the movie screen plays its film. */
    @Test
    public void theMovieRoomOpensOnItsScreen() throws Exception {
        String viewer = LiveRooms.account("movie1", 20, false);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, viewer, "movie1");

        // as a page's JS call (or a push) opens a room
        JsToJumpUtil.getInstance().JsTo("ds://::/enter_room/?room_id=2003&from=push", host.current(), "", false);
        host.settle(300);
        host.waitFor("the fee asked for", () -> LiveRooms.shows(host, "该直播间需付费20"), 5000);
        assertEquals("确定", ((TextView) host.find("txt_sure")).getText().toString());
        assertNull(host.find("txt"));
        TextView tips = (TextView) host.find("tips");
        assertTrue("the tip reads on the dialog", LiveRooms.contrast(tips.getCurrentTextColor(), LiveRooms.pixel(tips, 1, 1)) >= 4.5);
        assertTrue("确定 reads on the dialog", LiveRooms.contrast(((TextView) host.find("txt_sure")).getCurrentTextColor(), LiveRooms.pixel(tips, 1, 1)) >= 4.5);
        host.tap("txt_sure");
        host.waitFor("on the movie screen", () -> host.current() instanceof MoviePlayerActivity, 8000);
        host.waitFor("the film's title", () -> LiveRooms.shows(host, "周末电影之夜"), 5000);
        assertTrue("the title reads on the room", LiveRooms.contrast(LiveRooms.line(host, "周末电影之夜").getCurrentTextColor(), LiveRooms.pixel(LiveRooms.line(host, "周末电影之夜"), 0, 0)) >= 4.5);
        host.type("et_live_chat_input", "电影开始了");
        host.tap("bt_send_chat");
        host.waitFor("my chat line in the movie room", () -> LiveRooms.shows(host, ": 电影开始了"), 5000);
        TextView line = LiveRooms.line(host, ": 电影开始了");
        View list = host.find("lv_live_room");
        assertTrue("the message reads on the room's ground", LiveRooms.contrast(LiveRooms.endColour(line), LiveRooms.pixel(list, list.getWidth() - 2, list.getHeight() - 2)) >= 4.5);
        assertEquals("the bubble holds the line", R.id.ll_chatBg, ((View) line.getParent()).getId());
        View head = ((View) line.getParent().getParent()).findViewById(R.id.iv_head);
        assertTrue("the line's avatar beside it", head.isShown() && head.getRight() <= ((View) line.getParent()).getLeft() && head.getBottom() > ((View) line.getParent()).getTop());
        assertEquals(0, SignIn.user(viewer).get("bean").getAsLong());

        // as it closes, it holds the result code 1221 its caller reloads its list on
        Activity movie = host.current();
        movie.finish();
        assertEquals(1221, shadowOf(movie).getResultCode());
    }
}
