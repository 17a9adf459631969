package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.db.DbDownUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The video detail screen's like, comment and download against the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetail_DoushuActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static AppHost openVideo(String id) {
        VideoJobs.device();
        VideoJobs.newSignedInUser();
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), VideoDetail_DoushuActivity.class).putExtra("video_id", id));
        host.waitFor("the video's details", () -> VideoJobs.text(host, "tv_contentinfo") != null
                && !VideoJobs.text(host, "tv_contentinfo").isEmpty(), 5000);
        return host;
    }

    private static int likes(String id) {
        return VideoJobs.data("Video.detail", "id", id).get("zan_sum").getAsInt();
    }

    @Test
    public void aSecondTapOnTheHeartTakesTheLikeBack() {
        AppHost host = openVideo("103");
        int before = likes("103");
        assertEquals(String.valueOf(before), VideoJobs.text(host, "tv_commend"));

        host.tap("iv_commend");
        host.waitFor("the like on the server", () -> likes("103") == before + 1, 5000);
        assertEquals(String.valueOf(before + 1), VideoJobs.text(host, "tv_commend"));
        assertEquals(1, VideoJobs.data("Video.detail", "id", "103").get("is_zan").getAsInt());

        host.tap("iv_commend");
        host.waitFor("the like taken back on the server", () -> likes("103") == before, 5000);
        assertEquals(String.valueOf(before), VideoJobs.text(host, "tv_commend"));
    }

    @Test
    public void aNewCommentGoesToTheTopOfTheListAndRaisesTheCount() {
        AppHost host = openVideo("104");
        int before = VideoJobs.data("Video.detail", "id", "104").get("comment_sum").getAsInt();
        host.tap("iv_comment");
        host.waitFor("the comment list", () -> (before + "条评论").equals(VideoJobs.text(host, "tv_title")), 5000);

        host.tap("view_addcomment");
        host.type("edit_publishContent", "看起来很好吃");
        host.tap("text_publish");
        host.waitFor("the new count", () -> ((before + 1) + "条评论").equals(VideoJobs.text(host, "tv_title")), 5000);

        JsonObject list = SignIn.call("Comment.commentList", "video_id", "104", "offset", "0", "length", "20");
        JsonObject first = list.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("看起来很好吃", first.get("content").getAsString());
        assertEquals(0, first.get("is_reply").getAsInt());
        assertEquals(before + 1, VideoJobs.data("Video.detail", "id", "104").get("comment_sum").getAsInt());
        assertTrue(VideoJobs.shows(host.find("recyclerView"), "看起来很好吃\t\t刚刚"));
    }

    @Test
    public void aDownloadNeedsWifiOrTheMobileDataSettingAndHappensOnce() {
        AppHost host = openVideo("101");
        // this phone has not downloaded it yet (the download records outlive one test)
        if (DbDownUtil.getInstance().queryDownBy("101") != null) {
            DbDownUtil.getInstance().deleteDowninfo(DbDownUtil.getInstance().queryDownBy("101"));
        }
        // on mobile data, with the video settings' "download on mobile data" off (as saved there)
        SPUtils.getInstance().put("download_switch", "0");
        shadowOf(AppHost.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        host.tap("iv_share");
        host.tap("ibtn_download");
        SignIn.waitForToast(host, "当前为非WiFi网络，请在视频管理中开启非WiFi下载");
        assertEquals(null, DbDownUtil.getInstance().queryDownBy("101"));

        VideoJobs.device();
        host.tap("iv_share");
        host.tap("ibtn_download");
        SignIn.waitForToast(host, "视频已保存到相册");
        assertEquals(100, DbDownUtil.getInstance().queryDownBy("101").getProgress());

        host.tap("iv_share");
        host.tap("ibtn_download");
        SignIn.waitForToast(host, "视频已下载");
        assertFalse(SignIn.toasts().contains("下载失败"));
    }

    @Test
    public void aReplyGoesUnderItsCommentOnTheScreenAndOnTheServer() {
        AppHost host = openVideo("102");
        host.tap("iv_comment");
        JsonObject comment = SignIn.call("Comment.commentList", "video_id", "102", "offset", "0", "length", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String shown = comment.get("content").getAsString() + "\t\t" + comment.get("publish_time").getAsString();
        host.waitFor("the comment", () -> host.find(shown) != null, 5000);

        host.tap(shown);
        host.tap("tv_repley");
        host.type("edit_publishContent", "下次一起去");
        host.tap("text_publish");
        String id = comment.get("comment_id").getAsString();
        host.waitFor("the reply on the server", () -> SignIn.call("Comment.subCommentList", "comment_id", id, "offset", "0")
                .has("data"), 5000);
        JsonObject reply = SignIn.call("Comment.subCommentList", "comment_id", id, "offset", "0")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("下次一起去", reply.get("content").getAsString());
        assertEquals(SPUtils.getInstance().getString("user_id"), reply.get("user_id").getAsString());
        // under the comment, and the video's count in the title
        host.waitFor("the reply under the comment", () -> host.find("下次一起去\t\t刚刚") != null, 5000);
        assertEquals(VideoJobs.data("Video.detail", "id", "102").get("comment_sum").getAsString() + "条评论",
                VideoJobs.text(host, "tv_title"));
    }
}
