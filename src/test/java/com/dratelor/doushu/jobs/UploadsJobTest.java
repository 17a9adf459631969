// Job 27: my uploads and downloads - a published video whose upload failed (the phone lost its
// connection) stays in the upload queue (greenDAO) and a feed video is downloaded; after the app is ended
// and started again, 我的上传 still lists the failed upload, deleting it empties the queue, and the
// download is known: downloading it again says so.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.MyUpLoadVideoActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadsJobTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        MiscJobs.closeAll(host);
    }

    /**
     * From the main screen: video 101 on the home feed's full-screen page (the grid lies under it), its share panel,
     * 下载 (the app drops taps within 500 ms of the last).
     */
    private void downloadFeedVideo() {
        host.tap("首页");
        host.settle(600);
        host.waitFor("video 101 in the feed", () -> host.find("recyclerView_full") != null
                && MiscJobs.describe("101").equals(VideoJobs.textIn(VideoJobs.feedPage(host), "tv_contentinfo")), 5000);
        VideoJobs.tapIn(host, VideoJobs.feedPage(host), "iv_share");
        host.tap("ibtn_download");
    }

    @Test
    public void queueAndDownloadsOutliveARestart() throws Exception {
        SignIn.start(host);
        String phone = SignIn.register(host, "queue2024");
        String userId = SignIn.user(phone).get("user_id").getAsString();

        PlaceJobTest.recordVideo(host);
        host.type("edit_publishContent", "没传上去的视频");
        MiscJobs.withoutConnectionForUploads(() -> {
            host.tap("text_publish");
            host.waitFor("the upload failed", () -> host.current() instanceof MyUpLoadVideoActivity && host.find("上传失败") != null, 10000);
        });
        host.back();
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);
        downloadFeedVideo();
        SignIn.waitForToast(host, "视频已保存到相册");

        MiscJobs.restart(host);
        SignIn.showMine(host);
        host.tap("tv_publish");
        host.waitFor("my uploads after the restart", () -> host.current() instanceof MyUpLoadVideoActivity && host.find("上传失败") != null, 5000);
        assertNotNull(host.find("没传上去的视频"));
        assertNull("it never reached the server", PlaceJobTest.published(userId, "没传上去的视频"));
        host.settle(600);
        host.tap("btn_more");
        host.tap("ibtn_delete");
        host.waitFor("the failed upload deleted", () -> host.find("没传上去的视频") == null, 5000);
        assertEquals(0, DbUploadUtil.getInstance().queryUploadByUserId(userId).size());

        host.back();
        downloadFeedVideo();
        SignIn.waitForToast(host, "视频已下载");

        // a video that reached the server: its row shows the author and play count, and a tap opens it
        MiscJobs.restart(host);
        PlaceJobTest.recordVideo(host);
        host.type("edit_publishContent", "传上去的视频");
        host.tap("text_publish");
        String nickname = SignIn.user(phone).get("nickname").getAsString();
        host.waitFor("the published video's author in my uploads", () -> host.current() instanceof MyUpLoadVideoActivity
                && nickname.equals(VideoJobs.text(host, "tv_nickname")), 10000);
        assertEquals(PlaceJobTest.published(userId, "传上去的视频").get("play_sum").getAsString(), VideoJobs.text(host, "tv_beviewed_num"));
        host.settle(600);
        host.tap("传上去的视频");
        host.waitFor("the video", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
    }
}
