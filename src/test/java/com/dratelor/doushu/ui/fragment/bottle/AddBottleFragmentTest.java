package com.dratelor.doushu.ui.fragment.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.dratelor.doushu.ui.activity.bottle.BottleChatActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftBottleActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The thrown bottles (我的瓶子, 扔出的瓶子): one nobody answered opens its detail and can be deleted, so
 * no one catches it any more; one answered counts the unread answer and opens the chat with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBottleFragmentTest {

    @Test
    public void unansweredOpensItsDetailAnsweredOpensTheChat() {
        String phone = SignIn.newAccount("pw8080");
        AppHost host = Social.signedIn(phone, "pw8080");
        Social.openBottles(host);
        throwText(host, "没人回的瓶子", false);
        OtherPhone sea = new OtherPhone("海鸥");
        throwText(host, "匿名的瓶子", true);
        JsonObject caught = sea.ok("Bottle.pickBottle").getAsJsonObject().getAsJsonObject("bottle_info");
        assertEquals("匿名的瓶子", caught.get("content").getAsString());
        assertEquals("1", caught.get("is_anonymous").getAsString());
        sea.ok("Bottle.respondBottle", "bottle_id", caught.get("id").getAsString());
        sea.ok("Bottle.replyBottle", "bottle_id", caught.get("id").getAsString(), "content", "收到你的瓶子");

        host.tap("myBottle_img");
        host.waitFor("my bottles", () -> host.current() instanceof DriftListActivity, 5000);
        host.tap("扔出的瓶子");
        host.waitFor("the thrown bottles", () -> Social.shows(host, "没人回的瓶子") && Social.shows(host, "收到你的瓶子")
                && AppHost.onScreen(host.find("没人回的瓶子")), 5000);
        assertEquals("1", Social.text(Social.inRow(host, "收到你的瓶子", "text_num")));

        host.tap("没人回的瓶子");
        host.waitFor("the bottle's detail", () -> Social.shows(host, "tv_delete"), 5000);
        host.tap("tv_delete");
        SignIn.waitForToast(host, "瓶子已删除");
        host.waitFor("the bottle gone", () -> !Social.shows(host, "没人回的瓶子"), 5000);
        JsonObject next = new OtherPhone("后来的人").ok("Bottle.pickBottle").getAsJsonObject().getAsJsonObject("bottle_info");
        assertFalse("没人回的瓶子".equals(next.get("content").getAsString()));

        host.tap("收到你的瓶子");
        host.waitFor("the chat with the bottle above the answer", () -> host.current() instanceof BottleChatActivity
                && Social.shows(host, "收到你的瓶子") && Social.shows(host, "匿名的瓶子"), 5000);
        assertEquals(0, Social.asMe("Bottle.userPickLimit").getAsJsonObject("data").get("no_read_num").getAsInt());
    }

    /** On the bottle screen: throws a text bottle, named or anonymous. */
    private static void throwText(AppHost host, String words, boolean anonymous) {
        host.waitFor("the bottle screen", () -> host.current() instanceof DriftBottleActivity, 5000);
        host.tap("discardBottle_img");
        host.tap("text_bottle");
        if (anonymous) {
            host.tap("anonymityLayout");
        }
        host.tap("publish");
        host.type("contentEditText", words);
        int thrown = thrown();
        host.tap("publish");
        host.waitFor("the bottle thrown", () -> thrown() > thrown, 5000);
    }

    private static int thrown() {
        return java.util.Collections.frequency(SignIn.toasts(), "瓶子已扔进大海");
    }
}
