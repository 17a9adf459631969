package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining a topic: the video recorded from the topic's page starts its title with the topic, and only that one. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static void record(AppHost host) {
        host.waitFor("the recorder", () -> host.current() instanceof TCVideoRecordActivity, 5000);
        host.tap("录制");
        host.settle(1200);
        host.tap("完成");
        host.waitFor("the publish screen", () -> host.current() instanceof PublishActivity, 5000);
    }

    @Test
    public void aVideoRecordedFromTheTopicTakesItButTheNextRecordingDoesNot() {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.register(host, "topic2024");
        VideoJobs.open(host, new Intent(AppHost.app(), TopicDetailActivity.class).putExtra("topic_id", "3"));
        host.waitFor("the topic", () -> "#旅行#".equals(VideoJobs.text(host, "text_topicName")), 5000);

        host.tap("fab");
        record(host);
        assertEquals("#旅行# ", VideoJobs.text(host, "edit_publishContent"));
        host.tap("iv_back");

        host.waitFor("back on the main screen", () -> host.current() instanceof MainActivity, 5000);
        VideoJobs.tapPublishTab(host);
        record(host);
        assertEquals("", VideoJobs.text(host, "edit_publishContent"));
    }
}
