// Job 25: push notifications - a push arrives as the push SDK delivers it (UmengNotificationService
// with the raw message), the app shows it as a notification, and tapping it opens the screen its body's
// custom url names: here the video (another, tapped on the sign-in screen after the session ended, opens
// once, not again after the sign-in), in a second push the user's home page, and a third, tapped while the
// app is closed, starts the app and opens its video after the splash.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        MiscJobs.closeAll(host);
    }

    /** The push SDK hands the message to the app's push service; the service it starts shows it. */
    static void receive(AppHost host, String title, String url) throws Exception {
        JSONObject body = new JSONObject().put("ticker", title).put("title", title).put("text", "点开看看")
                .put("after_open", "go_custom").put("custom", new JSONObject().put("url", url).toString());
        host.push(new JSONObject().put("msg_id", "uu" + System.nanoTime()).put("display_type", "notification").put("body", body).toString());
    }

    @Test
    public void tappedPushOpensTheScreenItNames() throws Exception {
        SignIn.start(host);
        SignIn.withPassword(host, "13800000003", "rain2024");

        receive(host, "你关注的小鹿发布了新作品", "ds://::/video_detail/?id=101");
        host.tap("你关注的小鹿发布了新作品");
        host.waitFor("the video from the push", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
        assertEquals("101", host.current().getIntent().getStringExtra("video_id"));
        host.waitFor("the video's details", () -> host.find(MiscJobs.describe("101")) != null, 5000);

        // the session ends with the app open; a push tapped on the sign-in screen opens its screen once: the
        // sign-in, which starts the main screen anew, opens it no more
        SignIn.call("Account.logout", "token", SPUtils.getInstance().getString("access_token"));
        host.back();
        host.waitFor("the sign-in screen", () -> host.current() instanceof LoginActivity, 5000);
        receive(host, "小鹿发布了新作品", "ds://::/video_detail/?id=102");
        host.tap("小鹿发布了新作品");
        host.waitFor("the video from the push", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
        host.back();
        host.tap("tv_bar_right");
        SignIn.submitPassword(host, "13800000003", "rain2024");
        host.waitFor("signed in, on the main screen", () -> host.current() instanceof MainActivity, 10000);
        host.settle(2000);
        assertTrue(host.current() instanceof MainActivity);

        receive(host, "阿杰关注了你", "ds://::/personal/?user_id=10002");
        host.tap("阿杰关注了你");
        host.waitFor("the home page from the push", () -> host.current() instanceof HomePageActivity, 5000);
        assertEquals("10002", host.current().getIntent().getStringExtra("user_id"));
        host.waitFor("阿杰's page", () -> host.find("阿杰") != null, 5000);

        // tapped while the app is closed (the main screen's back key twice), a push starts it and, after the splash, opens its screen
        receive(host, "小鹿又发布了新作品", "ds://::/video_detail/?id=104");
        host.back();
        host.back();
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);
        host.back(); // the newcomers' notice, open since the sign-in, closes first
        host.back();
        host.back();
        host.waitFor("the app closed", () -> host.current() == null, 5000);
        host.tap("小鹿又发布了新作品");
        host.waitFor("the video from the push", () -> host.current() instanceof VideoDetail_DoushuActivity, 15000);
        assertEquals("104", host.current().getIntent().getStringExtra("video_id"));
    }
}
