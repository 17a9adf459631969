package com.dratelor.doushu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.OtherPhone;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.Social;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MsgAtMeActivity;
import com.dratelor.doushu.ui.activity.MsgCommentActivity;
import com.dratelor.doushu.ui.activity.MsgLikeActivity;
import com.dratelor.doushu.ui.activity.MsgRewardActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each kind of notice lands under its own entry of the Message tab with its own unread count and in its
 * own list: a like, a comment, an @ and a reward on the user's video; a reward can be thanked for.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageFragmentTest {

    @Test
    public void eachKindHasItsEntryCountAndList() {
        String phone = SignIn.newAccount("pw5757");
        String me = SignIn.user(phone).get("user_id").getAsString();
        AppHost host = Social.signedIn(phone, "pw5757");
        Social.asMe("Video.publish", "describe", "海边的日落", "video_url", "http://127.0.0.1/sunset.mp4");
        String video = Social.asMe("Personal.getUserVideo").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        OtherPhone fan = new OtherPhone("海风");
        SignIn.user(fan.phone).addProperty("bean", 100);
        fan.ok("Video.support", "id", video);
        fan.ok("Comment.comment", "video_id", video, "content", "拍得真好");
        fan.ok("Comment.comment", "video_id", video, "content", "快来看", "friends", me);
        fan.ok("Video.giveReward", "video_id", video, "gift_id", "401", "message", "加油");

        host.tap("消息");
        host.waitFor("the notices", () -> Social.shows(host, "打赏提醒"), 5000);
        assertEquals("1", Social.text(Social.inRow(host, "获赞提醒", "tv_unread")));
        assertEquals("2", Social.text(Social.inRow(host, "评论提醒", "tv_unread")));
        assertEquals("1", Social.text(Social.inRow(host, "@我的", "tv_unread")));
        assertEquals("1", Social.text(Social.inRow(host, "打赏提醒", "tv_unread")));
        assertEquals("海风 打赏了你 玫瑰", Social.text(Social.inRow(host, "打赏提醒", "text_desc")));

        open(host, "获赞提醒", MsgLikeActivity.class, "海风 赞了你的作品");
        open(host, "评论提醒", MsgCommentActivity.class, "拍得真好");
        open(host, "@我的", MsgAtMeActivity.class, "海风 @了你");

        host.tap("打赏提醒");
        host.waitFor("the rewards", () -> host.current() instanceof MsgRewardActivity && Social.shows(host, "加油"), 5000);
        assertTrue(Social.shows(host, "赠送了  玫瑰"));
        assertFalse("no reply box before a row's 回复", Social.shows(host, "text_reply_btn"));
        host.tap("btn_reply");
        host.type("edit_text_content", "谢谢海风");
        host.tap("text_reply_btn");
        host.waitFor("the thanks in the row", () -> Social.shows(host, "谢谢海风") && !Social.shows(host, "btn_reply"), 5000);
        assertFalse("the reply box closed", Social.shows(host, "edit_text_content"));
        JsonObject reward = Social.asMe("Message.getList", "cat_type", "reward").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("谢谢海风", reward.get("reply_msg").getAsString());
        for (JsonElement entry : Social.asMe("Message.index").getAsJsonArray("data")) {
            String title = entry.getAsJsonObject().get("title").getAsString();
            if (!"系统通知".equals(title)) {
                assertEquals(title, 0, entry.getAsJsonObject().get("unread").getAsInt());
            }
        }
    }

    private static void open(AppHost host, String entry, Class<?> screen, String shown) {
        host.tap(entry);
        host.waitFor(entry, () -> screen.isInstance(host.current()) && Social.shows(host, shown), 5000);
        host.back();
        host.waitFor("the message tab", () -> host.current() instanceof MainActivity, 5000);
    }

}
