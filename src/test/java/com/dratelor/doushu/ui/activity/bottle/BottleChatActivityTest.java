package com.dratelor.doushu.ui.activity.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A long bottle chat: the newest page first, older replies and the bottle itself on pulling down; replies count as unread until shown. */
@RunWith(RobolectricTestRunner.class)
public class BottleChatActivityTest {

    @Test
    public void newestPageFirstThenOlderOnPull() {
        OtherPhone sea = new OtherPhone("海鸥");
        String words = "长聊的瓶子 " + System.nanoTime() % 10000;
        sea.ok("Bottle.addBottle", "type", "text", "content", words, "is_anonymous", "1");
        String phone = SignIn.newAccount("pw9090");
        AppHost host = Social.signedIn(phone, "pw9090");
        String id = Social.asMe("Bottle.pickBottle").getAsJsonObject("data").getAsJsonObject("bottle_info").get("id").getAsString();
        for (int i = 1; i <= 25; i++) {
            if (i % 2 == 1) {
                sea.ok("Bottle.replyBottle", "bottle_id", id, "content", "回复" + i);
            } else {
                Social.asMe("Bottle.replyBottle", "bottle_id", id, "content", "回复" + i);
            }
        }

        Social.openBottles(host);
        assertEquals("13", Social.text(host.find("myBottle_tv")));
        host.tap("myBottle_img");
        host.waitFor("the picked bottles", () -> Social.shows(host, "回复25"), 5000);
        assertEquals("13", Social.text(Social.inRow(host, "回复25", "text_num")));
        host.tap("回复25");
        host.waitFor("the chat, its newest page from the top", () -> host.current() instanceof BottleChatActivity && Social.shows(host, "回复6"), 5000);
        RecyclerView list = (RecyclerView) host.find("recyclerView_anonymous");
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(Social.shows(host, words));
        assertEquals(3, Social.asMe("Bottle.userPickLimit").getAsJsonObject("data").get("no_read_num").getAsInt());

        host.scroll("refreshLayout_anonymous", false);
        host.waitFor("the older replies and the bottle", () -> list.getAdapter().getItemCount() == 26, 5000);
        host.waitFor("the bottle and the first reply at the top", () -> {
            host.scroll("recyclerView_anonymous", false);
            return Social.shows(host, words) && Social.shows(host, "回复1");
        }, 5000);
        assertEquals(0, Social.asMe("Bottle.userPickLimit").getAsJsonObject("data").get("no_read_num").getAsInt());
    }
}
