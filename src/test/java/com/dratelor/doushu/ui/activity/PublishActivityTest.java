package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.VideoJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The publish screen's @friend: the friend picked is named in the title and sent with the video. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static String file(String name) throws IOException {
        File file = new File(AppHost.app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file.getPath();
    }

    @Test
    public void aFriendPickedWithTheAtButtonIsNamedInTheTitleAndSentWithTheVideo() throws IOException {
        VideoJobs.device();
        VideoJobs.newSignedInUser();
        VideoJobs.data("Follow.follow", "user_id", "10004");
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), PublishActivity.class)
                .putExtra("mVideoPath", file("at_" + System.nanoTime() + ".mp4"))
                .putExtra("mCoverImagePath", file("at_" + System.nanoTime() + ".jpg"))
                .putExtra("mVideoDuration", 8000L));

        host.tap("rl_location"); // a place search that finds nothing says so
        host.type("et_keywords", "火星基地");
        host.waitFor("the no-data text", () -> host.find("暂无数据，点击刷新") != null, 5000);
        host.tap("iv_search_back");
        host.type("edit_publishContent", "火锅约起来");
        ((EditText) host.find("edit_publishContent")).setSelection(5);
        host.tap("ll_atFriend");
        host.waitFor("the followed users", () -> host.current() instanceof AtFriendActivity && host.find("老王") != null, 5000);
        host.tap("老王");
        host.tap("tv_bar_right");
        host.waitFor("the friend in the title", () -> host.current() instanceof PublishActivity
                && "火锅约起来@老王 ".equals(VideoJobs.text(host, "edit_publishContent")), 5000);

        host.tap("text_publish");
        host.waitFor("the video in the author's works", () -> work("火锅约起来") != null, 10000);
        JsonArray friends = work("火锅约起来").getAsJsonArray("friend_group");
        assertEquals(1, friends.size());
        assertEquals("10004", friends.get(0).getAsJsonObject().get("user_id").getAsString());
    }

    private static JsonObject work(String title) {
        for (JsonElement v : VideoJobs.data("Personal.getHomeInfo").getAsJsonArray("film_list")) {
            if (v.getAsJsonObject().get("describe").getAsString().startsWith(title)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }
}
