package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.LiveRooms;
import com.dratelor.doushu.jobs.SignIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a viewer's balance and rank allow in a live room: a danmaku costs the barrage price, a gift above the balance is
 * refused, the site-wide horn is for nobles of level 3 and up and reaches every room; a PK of the room shows and the
 * viewer's gift moves its energy.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLiveActivityBaseTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    @Test
    public void danmakuIsChargedAndAGiftAboveTheBalanceRefused() throws Exception {
        String viewer = LiveRooms.account("poor123", 5, false);
        long price = SignIn.object("app").get("barrage_price").getAsLong();
        long anchorMillet = SignIn.user("13800000001").get("millet").getAsLong();
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, viewer, "poor123");
        host.tap("发现");
        host.waitFor("小鹿's room in the list", () -> host.find("小鹿") != null, 8000);
        host.tap("小鹿");
        host.waitFor("the live room", () -> host.current() instanceof VideoPlayerActivity, 10000);
        if (host.find("知道了") != null) {
            host.tap("知道了");
        }
        host.waitFor("the room's notice", () -> LiveRooms.shows(host, "欢迎来到直播间"), 8000);

        // another viewer's danmaku: a tap on it opens that viewer's card
        LiveRooms.Participant fan = new LiveRooms.Participant(LiveRooms.account("flyer1", 10, false), "flyer1").connect();
        fan.send("Live", "enter", "room_id", "2001");
        fan.send("Live", "sendMsg", "room_id", "2001", "type", "2", "content", "看我飞");
        android.view.View layer = host.find("danMuView");
        host.waitFor("a danmaku under the finger", () -> tapDanmaku(layer), 5000);
        String card = SPUtils.getInstance("init").getString("app_account_name") + "：" + fan.userId;
        host.waitFor("the sender's card", () -> host.find(card) != null, 5000);
        host.back();
        fan.close();

        host.tap("tv_roomDanmaku");
        LiveRooms.sendChat(host, "弹幕飞起来");
        host.waitFor("the danmaku paid", () -> SignIn.user(viewer).get("bean").getAsLong() == 5 - price, 5000);
        host.settle(300);
        assertFalse(LiveRooms.shows(host, ": 弹幕飞起来"));

        host.tap("iv_live_gift");
        host.waitFor("the gift panel with my balance", () -> host.find("余额: " + (5 - price)) != null, 5000);
        LiveRooms.tapItem(host, "棒棒糖");
        host.tap("btn_sendGift");
        host.waitFor("the recharge dialog with the server's balance",
                () -> host.find("斗币余额：" + (5 - price)) != null && host.find("btn_sendGift") == null, 5000);
        assertEquals(5 - price, SignIn.user(viewer).get("bean").getAsLong());
        assertEquals(anchorMillet, SignIn.user("13800000001").get("millet").getAsLong());
        host.back();

        host.tap("tv_generalNotify");
        host.waitFor("the offer to become a noble", () -> host.find("开通贵族") != null, 5000);
    }

    @Test
    public void aNobleHornIsChargedAndReachesEveryRoom() throws Exception {
        String phone = LiveRooms.account("horn123", 1030, false);
        assertEquals(0, new LiveRooms.Participant(phone, "horn123").call("Props.payByBalance", "id", "2").get("code").getAsInt());
        long horn = SignIn.object("app").get("horn_price").getAsLong();
        LiveRooms.Participant listener = new LiveRooms.Participant(LiveRooms.account("hear123", 0, false), "hear123").connect();
        listener.send("Live", "enter", "room_id", "2002");
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "horn123");
        host.tap("我的");
        host.waitFor("my noble rank read", () -> "3".equals(SPUtils.getInstance().getString("noble_level")), 5000);
        host.tap("发现");
        host.waitFor("小鹿's room in the list", () -> host.find("小鹿") != null, 8000);
        host.tap("小鹿");
        host.waitFor("the live room", () -> host.current() instanceof VideoPlayerActivity, 10000);
        if (host.find("知道了") != null) {
            host.tap("知道了");
        }
        host.waitFor("the room's notice", () -> LiveRooms.shows(host, "欢迎来到直播间"), 8000);
        long before = SignIn.user(phone).get("bean").getAsLong();

        host.tap("tv_generalNotify");
        LiveRooms.sendChat(host, "全站喇叭来了");
        host.waitFor("the horn in 阿杰's room", () -> listener.received("broadCast").toString().contains("全站喇叭来了"), 5000);
        assertEquals(before - horn, SignIn.user(phone).get("bean").getAsLong());
        host.tap("iv_live_close");
        listener.close();
    }

    @Test
    public void aViewerSeesThePkOfTheRoomAndItsGifts() throws Exception {
        LiveRooms.Participant active = new LiveRooms.Participant(LiveRooms.account("pkact1", 0, true), "pkact1");
        String targetPhone = LiveRooms.account("pktgt1", 0, true);
        LiveRooms.Participant target = new LiveRooms.Participant(targetPhone, "pktgt1");
        String activeRoom = active.call("Room.makeRoom", "title", "甲房", "room_model", "1")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        String targetRoom = target.call("Room.makeRoom", "title", "乙房", "room_model", "1")
                .getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        active.connect().send("Live", "create", "room_id", activeRoom);
        target.connect().send("Live", "create", "room_id", targetRoom);
        String viewer = LiveRooms.account("pkview1", 30, false);
        AppHost host = LiveRooms.host();
        SignIn.start(host);
        SignIn.withPassword(host, viewer, "pkview1");
        host.tap("发现");
        LiveRooms.openRoomOf(host, SignIn.user(targetPhone).get("nickname").getAsString());
        host.waitFor("the live room", () -> host.current() instanceof VideoPlayerActivity, 10000);
        if (host.find("知道了") != null) {
            host.tap("知道了");
        }
        host.waitFor("the room's notice", () -> LiveRooms.shows(host, "欢迎来到直播间"), 8000);

        active.send("Pk", "requestPk", "target_id", target.userId, "pk_duration", "5", "pk_topic", "", "ac_topic", "", "pk_type", "1");
        target.send("Pk", "startPk", "active_id", active.userId, "target_id", target.userId, "pk_type", "1");
        host.waitFor("the PK panel", () -> host.find("rl_pkprogress_panel") != null, 5000);
        host.tap("iv_live_gift");
        host.waitFor("the gift panel", () -> host.find("余额: 30") != null, 5000);
        LiveRooms.tapItem(host, "棒棒糖");
        host.tap("btn_sendGift");
        host.back();
        host.waitFor("the watched anchor's PK energy", () -> host.find("我方\t10") != null, 5000);
        assertEquals("对方\t0", ((android.widget.TextView) host.find("tv_pk_progress_leftside")).getText().toString());

        for (com.google.gson.JsonObject pk : SignIn.table("pks")) {
            if (targetRoom.equals(pk.get("target_room").getAsString()) && "1".equals(pk.get("status").getAsString())) {
                target.send("Pk", "endPk", "pk_id", pk.get("pk_id").getAsString());
            }
        }
        host.tap("iv_live_close");
        active.call("Room.closeRoom", "room_id", activeRoom);
        target.call("Room.closeRoom", "room_id", targetRoom);
        active.close();
        target.close();
    }

    /** A frame of the danmaku layer, then a finger on it: down and up on the first point where a danmaku flies; false when none is there. */
    private static boolean tapDanmaku(android.view.View layer) {
        layer.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        float step = layer.getResources().getDisplayMetrics().density * 10;
        for (float y = step / 2; y < layer.getHeight(); y += step) {
            for (float x = step / 2; x < layer.getWidth(); x += step) {
                long t = android.os.SystemClock.uptimeMillis();
                if (layer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))) {
                    layer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    return true;
                }
            }
        }
        return false;
    }
}
