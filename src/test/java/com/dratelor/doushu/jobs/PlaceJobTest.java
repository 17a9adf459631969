// Job 26: maps and places - on the publish screen (record tab, recorder stand-in) the place
// search (the map SDK's POI search, stand-in list) finds a place by keyword; the chosen place goes back
// to the publish screen and is published with the video: the server's new video carries it.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.MyUpLoadVideoActivity;
import com.dratelor.doushu.ui.activity.PublishActivity;
import com.dratelor.doushu.ui.activity.SameLocVideosActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceJobTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        MiscJobs.closeAll(host);
    }

    /** From the main screen: the middle tab, the recorder stand-in, on to the publish screen. */
    public static void recordVideo(AppHost host) {
        host.tap("tab_tv#3");
        host.settle(200);
        host.tap("录制");
        host.settle(1200);
        host.tap("完成");
        host.waitFor("the publish screen", () -> host.current() instanceof PublishActivity, 5000);
    }

    /** The user's videos on the server with this title. */
    static JsonObject published(String userId, String title) {
        for (JsonObject v : SignIn.table("videos")) {
            if (userId.equals(v.get("user_id").getAsString()) && v.has("describe") && v.get("describe").getAsString().startsWith(title)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void chosenPlaceGoesBackToThePublishScreen() {
        SignIn.start(host);
        String phone = SignIn.register(host, "place2024");
        String userId = SignIn.user(phone).get("user_id").getAsString();
        recordVideo(host);

        host.tap("rl_location");
        host.type("et_keywords", "雷峰塔");
        host.waitFor("the place found", () -> host.find("雷峰塔") != null, 5000);
        host.tap("雷峰塔");
        assertEquals("雷峰塔", ((TextView) host.find("text_location")).getText().toString());

        host.type("edit_publishContent", "塔下的黄昏");
        host.tap("text_publish");
        host.waitFor("the upload list", () -> host.current() instanceof MyUpLoadVideoActivity, 5000);
        host.waitFor("the video on the server", () -> published(userId, "塔下的黄昏") != null, 10000);
        JsonObject video = published(userId, "塔下的黄昏");
        JsonObject place = null;
        for (JsonObject l : SignIn.table("locations")) {
            if (l.get("id").getAsString().equals(video.get("location_id").getAsString())) {
                place = l;
            }
        }
        assertEquals("雷峰塔", place.get("name").getAsString());
        assertEquals(30.2310, place.get("lat").getAsDouble(), 0.0001);
        assertEquals(120.1488, place.get("lng").getAsDouble(), 0.0001);

        // the work opened from the upload list: its address opens the place, a chosen POI with its address row
        host.waitFor("the work in my uploads", () -> host.find("塔下的黄昏") != null && host.find("tv_nickname") != null, 10000);
        host.settle(600);
        host.tap("塔下的黄昏");
        host.waitFor("the work", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
        host.tap("tv_adress");
        host.waitFor("the place's address row", () -> host.current() instanceof SameLocVideosActivity
                && "雷峰塔".equals(VideoJobs.text(host, "tv_type4address")), 5000);
    }

    /** A place chosen and then hidden (不显示位置) is not published with the video. */
    @Test
    public void hiddenPlaceIsNotPublished() {
        SignIn.start(host);
        String phone = SignIn.register(host, "hide2024");
        String userId = SignIn.user(phone).get("user_id").getAsString();
        recordVideo(host);

        host.tap("rl_location");
        host.type("et_keywords", "雷峰塔");
        host.waitFor("the place found", () -> host.find("雷峰塔") != null, 5000);
        host.tap("雷峰塔");
        host.tap("rl_location");
        host.tap("tv_hidelocation");
        assertEquals("添加位置", ((TextView) host.find("text_location")).getText().toString());

        host.type("edit_publishContent", "不告诉你在哪");
        host.tap("text_publish");
        host.waitFor("the video on the server", () -> published(userId, "不告诉你在哪") != null, 10000);
        JsonObject video = published(userId, "不告诉你在哪");
        assertFalse(video.toString(), video.has("location_id"));
    }
}
