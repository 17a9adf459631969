// Job 12: drift bottles - from the Message tab's 漂流瓶: a bottle another user threw is picked
// (one of the day's picks used up), reported and replied to in the bottle chat, where its thrower reads the
// reply; a text bottle thrown here reaches the other user's catch.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.bottle.BottleChatActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftBottleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottleJobTest {

    @Test
    public void pickReportReplyAndThrow() {
        OtherPhone sea = new OtherPhone("海风");
        String words = "海风的瓶子 " + System.nanoTime() % 10000;
        sea.ok("Bottle.addBottle", "type", "text", "content", words, "is_anonymous", "1");
        String bottleId = sea.ok("Bottle.sendBottleList").getAsJsonArray().get(0).getAsJsonObject().get("bottle_id").getAsString();
        String phone = SignIn.newAccount("pw1212");
        AppHost host = Social.signedIn(phone, "pw1212");

        Social.openBottles(host);
        assertEquals("10", Social.text(host.find("pick_tv")));
        // each button says what it does, each count what it counts
        for (String word : new String[]{"我的瓶子", "扔瓶子", "捞瓶子", "今日还可扔：", "今日还可捞："}) {
            assertTrue(word, Social.shows(host, word));
        }
        host.tap("pickUpBottle_img");
        host.waitFor("the picked bottle", () -> Social.shows(host, words), 5000);
        assertEquals("9", Social.text(host.find("pick_tv")));

        host.tap("举报");
        host.waitFor("the report reasons", () -> Social.shows(host, "垃圾广告"), 5000);
        host.tap("垃圾广告");
        host.tap("submit");
        SignIn.waitForToast(host, "举报成功，我们会尽快处理");
        JsonObject report = SignIn.table("reports").get(0);
        assertEquals("bottle", report.get("target_type").getAsString());
        assertEquals(bottleId, report.get("target_id").getAsString());

        host.tap("reply");
        host.waitFor("the bottle chat", () -> host.current() instanceof BottleChatActivity && Social.shows(host, words), 5000);
        host.type("edit_Content", "你好，海风");
        host.enter("edit_Content");
        host.waitFor("the reply in the chat", () -> Social.text(host.find("edit_Content")).isEmpty()
                && Social.shows(host, "你好，海风"), 5000);
        assertEquals(1, sea.ok("Bottle.userPickLimit").getAsJsonObject().get("no_read_num").getAsInt());
        JsonArray chat = sea.ok("Bottle.anonymousListV2", "bottle_id", bottleId).getAsJsonObject().getAsJsonArray("info");
        assertEquals("你好，海风", chat.get(chat.size() - 1).getAsJsonObject().get("content").getAsString());

        host.back();
        host.waitFor("the bottle screen", () -> host.current() instanceof DriftBottleActivity, 5000);
        host.tap("discardBottle_img");
        host.tap("text_bottle");
        host.tap("publish");
        host.type("contentEditText", "山月的瓶子");
        host.tap("publish");
        SignIn.waitForToast(host, "瓶子已扔进大海");
        host.waitFor("one throw used", () -> "4".equals(Social.text(host.find("send_tv"))), 5000);
        JsonObject caught = sea.ok("Bottle.pickBottle").getAsJsonObject().getAsJsonObject("bottle_info");
        assertEquals("山月的瓶子", caught.get("content").getAsString());

        // a voice bottle goes up with the length it was recorded for
        host.tap("discardBottle_img");
        host.tap("voice_bottle");
        host.tap("publish");
        host.tap("recordImage_start");
        host.waitFor("eight seconds recorded", () -> host.find("time") != null && "8s".equals(Social.text(host.find("time"))), 12000);
        host.tap("recordImage_stop");
        host.tap("confirm_voice");
        host.waitFor("a second throw used", () -> "3".equals(Social.text(host.find("send_tv"))), 5000);
        assertEquals("8", SignIn.table("bottles").get(0).get("duration").getAsString());
    }

    @Test
    public void leavingWhileABottleComesUpShowsNoBottle() {
        String phone = SignIn.newAccount("pw3434");
        AppHost host = Social.signedIn(phone, "pw3434");
        Social.openBottles(host);
        host.tap("pickUpBottle_img");
        host.back();
        host.waitFor("the message tab", () -> host.current() instanceof MainActivity, 5000);
        host.settle(2500);
        assertTrue(host.current() instanceof MainActivity);
        assertFalse(Social.shows(host, "举报"));
    }
}
