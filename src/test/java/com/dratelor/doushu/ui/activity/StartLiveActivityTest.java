package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.LiveRooms;
import com.dratelor.doushu.jobs.SignIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An anchor's tools: a wish made in the room from a gift, a number and a reward, filled by the viewers' gifts of that
 * kind; a viewer's ask for a video link, accepted from the anchor's link list; a PK invite from another anchor,
 * accepted, whose energy the gifts in each room move.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void aWishIsMadeAndGiftsFillIt() throws Exception {
        String anchor = LiveRooms.account("wish123", 0, true);
        String viewerPhone = LiveRooms.account("fill123", 30, false);
        AppHost host = LiveRooms.host();
        String roomId = goLive(host, anchor, "wish123");
        String me = SPUtils.getInstance().getString("user_id");

        newWishOfLollipops(host);
        createWishOfTen(host, "唱一首歌");
        host.waitFor("the wish on the server", () -> wishes(me).size() == 1, 5000);
        JsonObject wish = wishes(me).get(0);
        assertEquals("402", wish.get("gift_id").getAsString());
        assertEquals(10, wish.get("gift_number").getAsInt());
        assertEquals("唱一首歌", wish.get("repay").getAsString());

        LiveRooms.Participant viewer = new LiveRooms.Participant(viewerPhone, "fill123").connect();
        viewer.send("Live", "enter", "room_id", roomId);
        viewer.send("Live", "sendGift", "room_id", roomId, "gift_id", "402", "gift_amount", "3", "type", "gift", "object_uid", "");
        host.waitFor("the gift line", () -> LiveRooms.shows(host, "送出 棒棒糖 x3"), 5000);
        assertEquals(3, wishes(me).get(0).get("reach_number").getAsInt());

        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the room closed", () -> "0".equals(LiveRooms.room(roomId).get("status").getAsString()), 8000);
        viewer.close();
    }

    @Test
    public void aWishConfirmedIncompleteStaysOpenAndKeepsItsRewardAsTyped() throws Exception {
        String anchor = LiveRooms.account("half123", 0, true);
        AppHost host = LiveRooms.host();
        String roomId = goLive(host, anchor, "half123");
        String me = SPUtils.getInstance().getString("user_id");

        newWishOfLollipops(host);
        host.tap("tv_confirm");
        host.settle(600);
        assertTrue("the new wish stays open with its gift", host.find("cl_name") != null
                && "棒棒糖".equals(((TextView) host.find("tv_name")).getText().toString()));
        createWishOfTen(host, "唱\"晴天\"");
        host.waitFor("the wish on the server", () -> wishes(me).size() == 1, 5000);
        assertEquals("402", wishes(me).get(0).get("gift_id").getAsString());
        assertEquals("唱\"晴天\"", wishes(me).get(0).get("repay").getAsString());

        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the room closed", () -> "0".equals(LiveRooms.room(roomId).get("status").getAsString()), 8000);
    }

    @Test
    public void aViewerAsksForAVideoLinkAndIsLinked() throws Exception {
        String anchor = LiveRooms.account("link123", 0, true);
        String viewerPhone = LiveRooms.account("ask123", 0, false);
        AppHost host = LiveRooms.host();
        String roomId = goLive(host, anchor, "link123");
        LiveRooms.Participant viewer = new LiveRooms.Participant(viewerPhone, "ask123");
        viewer.call("Room.enterRoom", "room_id", roomId);
        viewer.connect().send("Live", "enter", "room_id", roomId);
        viewer.send("LinkMic", "reply", "room_id", roomId, "type", "video");
        host.waitFor("the ask counted", () -> host.find("1人申请") != null, 5000);

        host.tap("l_connect_user_info");
        host.waitFor("the link tabs", () -> host.find("上麦申请") != null, 5000);
        host.tap("上麦申请");
        host.waitFor("the asker in the list", () -> host.find("tv_accept") != null && AppHost.onScreen(host.find("tv_accept")), 5000);
        host.tap("tv_accept");
        host.waitFor("the link built at the viewer", () -> viewer.received("build_link_mic").size() > 0, 5000);
        assertEquals("[\"" + viewer.userId + "\"]", LiveRooms.room(roomId).get("_links").toString());
        host.waitFor("no one asking any more", () -> host.find("等待申请") != null, 5000);
        host.back();

        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the room closed", () -> "0".equals(LiveRooms.room(roomId).get("status").getAsString()), 8000);
        viewer.close();
    }

    @Test
    public void anAcceptedPkInviteRunsAPkThatGiftsMove() throws Exception {
        String anchor = LiveRooms.account("pk1234", 0, true);
        String rivalPhone = LiveRooms.account("rival1", 0, true);
        String fanPhone = LiveRooms.account("pkfan1", 50, false);
        AppHost host = LiveRooms.host();
        String roomId = goLive(host, anchor, "pk1234");
        String me = SPUtils.getInstance().getString("user_id");
        LiveRooms.Participant rival = new LiveRooms.Participant(rivalPhone, "rival1");
        String rivalRoom = rival.call("Room.makeRoom", "title", "对手房", "room_model", "1")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        rival.connect().send("Live", "create", "room_id", rivalRoom);
        rival.send("Pk", "requestPk", "target_id", me, "pk_duration", "5", "pk_topic", "", "ac_topic", "", "pk_type", "1");

        host.waitFor("the PK invite", () -> host.find("btn_agree") != null, 5000);
        host.tap("btn_agree");
        host.waitFor("the PK begun at the rival", () -> rival.received("beginPk").size() > 0, 5000);
        JsonObject pk = null;
        for (JsonObject p : SignIn.table("pks")) {
            if (roomId.equals(p.get("target_room").getAsString()) && "1".equals(p.get("status").getAsString())) {
                pk = p;
            }
        }
        assertEquals(rivalRoom, pk.get("active_room").getAsString());
        host.waitFor("the PK clock", () -> !((TextView) host.find("tv_timetext")).getText().toString().isEmpty(), 5000);

        LiveRooms.Participant fan = new LiveRooms.Participant(fanPhone, "pkfan1");
        fan.call("Room.enterRoom", "room_id", roomId);
        fan.connect().send("Live", "enter", "room_id", roomId);
        fan.send("Live", "sendGift", "room_id", roomId, "gift_id", "402", "gift_amount", "2", "type", "gift", "object_uid", "");
        host.waitFor("my side's PK energy", () -> "我方\t20".equals(((TextView) host.find("tv_pk_progress_rightside")).getText().toString()), 5000);
        assertEquals("对方\t0", ((TextView) host.find("tv_pk_progress_leftside")).getText().toString());
        assertEquals(20, pk.get("target_energy").getAsLong());

        rival.send("Pk", "endPk", "pk_id", pk.get("pk_id").getAsString());
        JsonObject ended = pk;
        host.waitFor("the PK over", () -> "0".equals(ended.get("status").getAsString()), 5000);
        rival.call("Room.closeRoom", "room_id", rivalRoom);
        fan.close();
        rival.close();
    }

    /** Signs in and goes live from the 发现 tab; answers the new room's id. */
    private static String goLive(AppHost host, String phone, String password) {
        SignIn.start(host);
        SignIn.withPassword(host, phone, password);
        LiveRooms.goLive(host, "ibtn_recording");
        host.waitFor("the go-live screen", () -> host.current() instanceof ReadyStartLiveActivity, 5000);
        host.tap("btn_start_live");
        if (host.find("立即开播") != null) {
            host.tap("立即开播");
        }
        host.waitFor("the live screen", () -> host.current() instanceof StartLiveActivity, 10000);
        return LiveRooms.roomOf(SPUtils.getInstance().getString("user_id"), "1").get("room_id").getAsString();
    }

    /** From the room's more menu, a new wish with 棒棒糖 picked as its gift. */
    private static void newWishOfLollipops(AppHost host) {
        host.tap("iv_live_more");
        host.tap("tv_wish");
        host.waitFor("the wish list", () -> host.find("ll_add_wish") != null, 5000);
        host.tap("ll_add_wish");
        host.waitFor("the new wish", () -> host.find("cl_name") != null, 5000);
        host.tap("cl_name");
        host.waitFor("the gifts", () -> host.find("棒棒糖") != null, 5000);
        host.tap("棒棒糖");
        host.tap("tv_confirm");
    }

    /** The open new wish gets 十全十美 (10) and the reward, is confirmed into the list, and the list is created. */
    private static void createWishOfTen(AppHost host, String repay) {
        host.tap("cl_number");
        host.waitFor("the numbers", () -> host.find("十全十美") != null, 5000);
        host.tap("十全十美");
        host.tap("tv_confirm");
        host.type("et_repay", repay);
        host.tap("tv_confirm");
        host.waitFor("the wish in the list", () -> host.find("cl_name") == null && LiveRooms.shows(host, "棒棒糖"), 5000);
        host.settle(600);
        host.tap("tv_creat_wish");
    }

    private static List<JsonObject> wishes(String anchorId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject w : SignIn.table("wishes")) {
            if (anchorId.equals(w.get("user_id").getAsString())) {
                out.add(w);
            }
        }
        return out;
    }
}
