// Job 6: publish a video - from the start, the publish tab records (recorder stand-in), the
// publish screen takes a title with a #topic and "friends only", and the upload queue sends the video
// and publishes it: it is in the author's works on the server with that title, topic and privacy.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MyUpLoadVideoActivity;
import com.dratelor.doushu.ui.activity.PublishActivity;
import com.dratelor.doushu.ui.activity.TopicActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PublishVideoJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The author's work with this title, from the server's profile of the signed-in user, or null. */
    private static JsonObject work(String title) {
        for (JsonElement v : VideoJobs.data("Personal.getHomeInfo").getAsJsonArray("film_list")) {
            if (v.getAsJsonObject().get("describe").getAsString().startsWith(title)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aRecordedVideoWithTitleTopicAndPrivacyIsPublishedToTheAuthorsWorks() {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.register(host, "publish2024");

        VideoJobs.tapPublishTab(host);
        host.waitFor("the recorder", () -> host.current() instanceof TCVideoRecordNewActivity, 5000);
        host.tap("录制");
        host.settle(1500);
        host.tap("完成");
        host.waitFor("the publish screen", () -> host.current() instanceof PublishActivity, 5000);

        host.type("edit_publishContent", String.join("", Collections.nCopies(60, "山")));
        assertEquals("the title stops at 55 characters", 55, VideoJobs.text(host, "edit_publishContent").length());
        host.type("edit_publishContent", "周末爬山");
        ((EditText) host.find("edit_publishContent")).setSelection(4); // the cursor after the typed words
        host.tap("ll_topic");
        host.waitFor("the topics", () -> host.current() instanceof TopicActivity && host.find("recyclerView") != null
                && VideoJobs.scrollUntil(host, host.find("recyclerView"), "日常vlog"), 5000);
        host.tap("日常vlog");
        host.tap("text_finish");
        host.waitFor("the topic in the title", () -> host.current() instanceof PublishActivity
                && "周末爬山#日常vlog# ".equals(VideoJobs.text(host, "edit_publishContent")), 5000);
        host.tap("rl_privacy");
        host.tap("rl_friendlook");
        assertEquals("好友可见", VideoJobs.text(host, "videoprivacy_content"));

        host.tap("text_publish");
        host.waitFor("the upload list", () -> host.current() instanceof MyUpLoadVideoActivity, 5000);
        host.waitFor("the video in the author's works", () -> work("周末爬山") != null, 10000);
        JsonObject video = work("周末爬山");
        assertEquals("周末爬山#日常vlog#", video.get("describe").getAsString());
        // friends only: another user, not a friend, does not find it in the author's works
        JsonObject seenByOther = SignIn.call("Personal.getHomeInfo", "user_id", video.get("user_id").getAsString(),
                "token", "device-" + SignIn.newAccount("other2024")).getAsJsonObject("data");
        for (JsonElement v : seenByOther.getAsJsonArray("film_list")) {
            assertFalse(v.getAsJsonObject().get("describe").getAsString().startsWith("周末爬山"));
        }
        assertEquals("日常vlog", video.getAsJsonArray("topic_group").get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(video.get("video_url").getAsString().startsWith(AppHost.startServer().base()));
    }
}
