// Job 4: watch the video feeds - from the start, a new user's home tab lists the server's
// videos; on the video shown, like, comment (comment dialog), follow, share (WeChat stand-in),
// download and a reward with a message change what the server and the screen show. A work on the Mine
// tab opens in the full-screen list.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.db.DbDownUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.event.DialogEvent;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.VideoListScrollActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static JsonObject video(String id) {
        return VideoJobs.data("Video.detail", "id", id);
    }

    @Test
    public void theHomeFeedShowsTheServersVideosAndTakesLikesCommentsFollowsSharesAndDownloads() {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        String phone = SignIn.register(host, "feed2024");
        host.tap("首页");

        JsonArray videos = SignIn.call("Home.appHome", "offset", "0", "token",
                SPUtils.getInstance().getString("access_token")).getAsJsonArray("data");
        JsonObject first = videos.get(0).getAsJsonObject();
        String id = first.get("id").getAsString();
        host.waitFor("the feed's first video", () -> host.find("recyclerView_full") != null
                && first.get("describe").getAsString().equals(VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo")), 10000);
        View page = VideoJobs.feedPage(host);
        int likes = video(id).get("zan_sum").getAsInt();
        assertEquals(String.valueOf(likes), VideoJobs.textIn(page, "tv_commend"));

        VideoJobs.tapIn(host, page, "iv_commend");
        host.waitFor("the like on the server", () -> video(id).get("zan_sum").getAsInt() == likes + 1, 5000);
        assertEquals(1, video(id).get("is_zan").getAsInt());
        assertEquals(String.valueOf(likes + 1), VideoJobs.textIn(page, "tv_commend"));

        VideoJobs.tapIn(host, page, "iv_attention");
        host.waitFor("the follow on the server", () -> video(id).get("is_follow").getAsInt() == 1, 5000);
        assertEquals(View.INVISIBLE, page.findViewById(com.dratelor.doushu.R.id.iv_attention).getVisibility());

        int comments = video(id).get("comment_sum").getAsInt();
        VideoJobs.tapIn(host, page, "iv_comment");
        host.tap("view_addcomment");
        host.type("edit_publishContent", "第一次来，点个赞");
        host.tap("text_publish");
        host.waitFor("the comment on the server", () -> video(id).get("comment_sum").getAsInt() == comments + 1, 5000);
        host.waitFor("the comment in the dialog", () -> host.find("第一次来，点个赞\t\t刚刚") != null, 5000);
        assertTrue("the older comment's reply on the sheet too", AppHost.onScreen(host.find("小鹿")));
        View badge = Social.inRow(host, "小鹿", "iv_biaoqian");
        assertTrue("the author's reply shows the author badge", AppHost.onScreen(badge) && ((ImageView) badge).getDrawable() != null);
        host.tap("iv_back");

        int shares = video(id).get("share_sum").getAsInt();
        VideoJobs.tapIn(host, page, "iv_share");
        host.tap("ibtn_circle");
        SignIn.waitForToast(host, "分享成功");
        host.waitFor("the share counted on the server", () -> video(id).get("share_sum").getAsInt() == shares + 1, 5000);

        VideoJobs.tapIn(host, page, "iv_share");
        host.tap("ibtn_download");
        SignIn.waitForToast(host, "视频已保存到相册");
        assertNotNull(DbDownUtil.getInstance().queryDownBy(id));

        // a reward: the gift panel hands the picked gift on to the box that takes a message
        SignIn.user(phone).addProperty("bean", 10);
        VideoJobs.tapIn(host, page, "iv_gift_send");
        host.waitFor("the gifts", () -> host.find("玫瑰") != null, 5000);
        host.tap("玫瑰");
        host.tap("赠送");
        host.type("input_say", "拍得真好看");
        host.tap("tv_send");
        host.waitFor("the reward with its message on the server", () -> SignIn.table("rewards").stream().anyMatch(r ->
                id.equals(r.get("video_id").getAsString()) && "拍得真好看".equals(r.get("message").getAsString())), 5000);

        // A page fills the list: one scroll by a screen shows the next video, one back the first again.
        host.scroll("recyclerView_full", true);
        assertEquals(videos.get(1).getAsJsonObject().get("describe").getAsString(),
                VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo"));
        host.scroll("recyclerView_full", false);
        assertEquals(first.get("describe").getAsString(), VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo"));

        // the grid of the other mode lies under the full-screen page: a finger on one of its videos touches the page
        host.tap(videos.get(1).getAsJsonObject().get("describe").getAsString());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aFriendMentionDeletedBeforePostingIsNotSent() {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.register(host, "feed2025");
        host.tap("首页");
        host.waitFor("the feed", () -> host.find("recyclerView_full") != null && VideoJobs.feedPage(host) != null, 10000);
        VideoJobs.tapIn(host, VideoJobs.feedPage(host), "iv_comment");
        host.tap("view_addcomment");
        host.waitFor("the comment box", () -> host.find("text_publish") != null, 5000);
        host.type("edit_publishContent", "好看");
        // two friends picked one at a time, as AtFriendActivity sends them back; then a backspace takes "@a" away
        EventBus.getDefault().post(new DialogEvent(new ArrayList<>(Collections.singletonList(new UserModel("a", "10001"))), "clickat"));
        EventBus.getDefault().post(new DialogEvent(new ArrayList<>(Collections.singletonList(new UserModel("b", "10002"))), "clickat"));
        Editable text = ((EditText) host.find("edit_publishContent")).getText();
        int end = text.toString().indexOf("@a") + 2;
        text.delete(end - 1, end);
        assertEquals("好看 @b ", text.toString());
        host.tap("text_publish");
        host.waitFor("the comment with only the friend still named on the server", () -> SignIn.table("comments").stream().anyMatch(c ->
                c.get("content").getAsString().equals("好看 @b") && c.getAsJsonArray("friend_group").size() == 1
                        && "10002".equals(c.getAsJsonArray("friend_group").get(0).getAsJsonObject().get("user_id").getAsString())), 5000);
    }

    @Test
    public void aWorkOnTheMineTabOpensInTheFullScreenList() {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, "13800000001", "123456");
        host.waitFor("the works on the Mine tab", () -> host.find("260次播放") != null, 10000);
        // the profile's header folds away as the works are scrolled up
        host.scroll("recyclerView", true);
        host.tap("260次播放");
        host.waitFor("the work in the full-screen list", () -> host.current() instanceof VideoListScrollActivity
                && "今天的早餐".equals(VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo")), 10000);

        // The last work: one scroll up by a screen shows the work before it, one down this one again.
        host.scroll("recyclerView_full", false);
        assertEquals("西湖边的傍晚 #日常vlog#", VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo"));
        host.scroll("recyclerView_full", true);
        assertEquals("今天的早餐", VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo"));
    }
}
