// Job 13: messages and notifications - the Message tab lists the server's notices with their
// unread counts; reading the follow notices (MsgFollowActivity) shows who followed and the count falls (the
// next start shows none); an IM message from another user arrives over the IM relay as a conversation with
// one unread message, which opening it reads.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MsgFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.activity.ConversationActivity;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    @Test
    public void noticesAndChatAreReadAndCountsFall() throws Exception {
        OtherPhone fan = new OtherPhone("海风");
        String phone = SignIn.newAccount("pw2323");
        String me = SignIn.user(phone).get("user_id").getAsString();
        fan.ok("Follow.follow", "user_id", me);
        AppHost host = Social.signedIn(phone, "pw2323");

        host.tap("消息");
        host.waitFor("the notices", () -> Social.shows(host, "关注提醒"), 5000);
        assertEquals("1", Social.text(Social.inRow(host, "关注提醒", "tv_unread")));
        host.tap("关注提醒");
        host.waitFor("the follow notices", () -> host.current() instanceof MsgFollowActivity && Social.shows(host, "海风"), 5000);
        host.back();

        AppHost again = Social.restart(host);
        again.tap("消息");
        again.waitFor("the notices", () -> Social.shows(again, "关注提醒"), 5000);
        assertEquals("", Social.text(Social.inRow(again, "关注提醒", "tv_unread")));

        fan.sendIm(me, "你好呀");
        again.waitFor("the conversation", () -> {
            Social.scrollDown(again, "elv_message");
            return Social.shows(again, "你好呀");
        }, 5000);
        View unread = Social.inRow(again, "你好呀", "tv_unread");
        assertEquals("1", Social.text(unread));
        assertEquals("海风", Social.text(Social.inRow(again, "你好呀", "text_title")));
        again.tap("你好呀");
        again.waitFor("the conversation screen", () -> again.current() instanceof ConversationActivity, 5000);
        assertTrue(Social.shows(again, "你好呀"));
        again.back();
        again.waitFor("the message tab", () -> again.current() instanceof MainActivity, 5000);
        again.waitFor("the conversation read", () -> {
            Social.scrollDown(again, "elv_message");
            return Social.inRow(again, "你好呀", "tv_unread").getVisibility() == View.GONE;
        }, 5000);
    }
}
