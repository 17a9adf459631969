package com.dratelor.doushu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.dratelor.doushu.ui.activity.FriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.rong.imkit.activity.ConversationActivity;

/** The friends tab lists those who follow each other with the user, not one-way follows; its message button chats with the friend. */
@RunWith(RobolectricTestRunner.class)
public class ContactFriendListFragmentTest {

    @Test
    public void mutualFollowsOnlyAndChat() throws Exception {
        OtherPhone friend = new OtherPhone("海风");
        OtherPhone fan = new OtherPhone("云朵");
        OtherPhone star = new OtherPhone("山风");
        String phone = SignIn.newAccount("pw6868");
        String me = SignIn.user(phone).get("user_id").getAsString();
        friend.ok("Follow.follow", "user_id", me);
        fan.ok("Follow.follow", "user_id", me);
        AppHost first = Social.signedIn(phone, "pw6868");
        Social.asMe("Follow.follow", "user_id", friend.userId);
        Social.asMe("Follow.follow", "user_id", star.userId);
        // the chat service connects when the main screen is created signed in: on the next start
        AppHost host = Social.restart(first);

        host.tap("消息");
        host.waitFor("the message tab", () -> Social.shows(host, "iv_friendInfo"), 5000);
        host.tap("iv_friendInfo");
        host.waitFor("the friends", () -> host.current() instanceof FriendActivity && Social.shows(host, "海风"), 5000);
        assertFalse(Social.shows(host, "云朵"));
        assertFalse(Social.shows(host, "山风"));

        host.tap(Social.inRow(host, "海风", "ib_msg"));
        host.waitFor("the chat", () -> host.current() instanceof ConversationActivity && Social.shows(host, "海风"), 5000);
        host.type("输入消息", "好久不见");
        host.tap("发送");
        host.waitFor("the message sent", () -> Social.shows(host, "我: 好久不见"), 5000);
        assertEquals(Collections.singletonList("好久不见"), friend.readIm());
        assertTrue(fan.readIm().isEmpty());
    }
}
