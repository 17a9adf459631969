package com.dratelor.doushu.ui.fragment.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.dratelor.doushu.ui.activity.bottle.BottleChatActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.activity.ConversationActivity;

/**
 * The caught bottles (我的瓶子, 捞到的瓶子): each row shows its newest words and unread answers; an
 * anonymous one opens the bottle chat, a named one a private chat with its thrower.
 */
@RunWith(RobolectricTestRunner.class)
public class PickBottleFragmentTest {

    @Test
    public void anonymousOpensTheBottleChatNamedThePrivateChat() {
        OtherPhone hidden = new OtherPhone("海鸥");
        hidden.ok("Bottle.addBottle", "type", "text", "content", "匿名的瓶子", "is_anonymous", "1");
        String anonymous = hidden.ok("Bottle.sendBottleList").getAsJsonArray().get(0).getAsJsonObject().get("bottle_id").getAsString();
        OtherPhone named = new OtherPhone("云朵");
        named.ok("Bottle.addBottle", "type", "text", "content", "署名的瓶子", "is_anonymous", "0");
        String signed = named.ok("Bottle.sendBottleList").getAsJsonArray().get(0).getAsJsonObject().get("bottle_id").getAsString();
        String phone = SignIn.newAccount("pw9191");
        AppHost host = Social.signedIn(phone, "pw9191");
        Social.asMe("Bottle.replyBottle", "bottle_id", anonymous, "content", "第一句");
        hidden.ok("Bottle.replyBottle", "bottle_id", anonymous, "content", "第二句");
        Social.asMe("Bottle.respondBottle", "bottle_id", signed);

        Social.openBottles(host);
        host.tap("myBottle_img");
        host.waitFor("the caught bottles", () -> host.current() instanceof DriftListActivity
                && Social.shows(host, "第二句") && Social.shows(host, "署名的瓶子"), 5000);
        assertEquals("1", Social.text(Social.inRow(host, "第二句", "text_num")));

        host.tap("第二句");
        host.waitFor("the bottle chat", () -> host.current() instanceof BottleChatActivity
                && Social.shows(host, "第一句") && Social.shows(host, "匿名的瓶子"), 5000);
        assertTrue(Social.shows(host, "第二句"));
        host.back();

        host.waitFor("the caught bottles", () -> host.current() instanceof DriftListActivity, 5000);
        host.tap("署名的瓶子");
        host.waitFor("the private chat with the thrower", () -> host.current() instanceof ConversationActivity
                && Social.shows(host, "云朵"), 5000);
        assertEquals(named.userId, host.current().getIntent().getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
    }
}
