// Job 25 (JOBS.md): push notifications - a push arrives as the push SDK delivers it (UmengNotificationService
// with the raw message), the app shows it as a notification, and tapping it opens the screen its body's
// custom url names: here the video and, in a second push, the user's home page.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.push.umeng.NotificationBroadcast;
import com.dratelor.doushu.push.umeng.UmengNotificationService;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        Intent intent = new Intent();
        intent.putExtra("body", new JSONObject().put("msg_id", "uu" + System.nanoTime())
                .put("display_type", "notification").put("body", body).toString());
        new UmengNotificationService().onMessage(AppHost.app(), intent);
        host.settle(100);
    }

    /** Taps the newest notification with this title: the system sends its click intent. */
    static void tap(AppHost host, String title) throws Exception {
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification notification = null;
        for (Notification n : shown) {
            if (title.contentEquals(shadowOf(n).getContentTitle())) {
                notification = n;
            }
        }
        if (notification == null) {
            throw new AssertionError("no notification \"" + title + "\"");
        }
        new NotificationBroadcast().onReceive(AppHost.app(), shadowOf(notification.contentIntent).getSavedIntent());
        host.settle(200);
    }

    @Test
    public void tappedPushOpensTheScreenItNames() throws Exception {
        SignIn.start(host);
        SignIn.withPassword(host, "13800000003", "rain2024");

        receive(host, "你关注的小鹿发布了新作品", "ds://::/video_detail/?id=101");
        tap(host, "你关注的小鹿发布了新作品");
        host.waitFor("the video from the push", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
        assertEquals("101", host.current().getIntent().getStringExtra("video_id"));
        host.waitFor("the video's details", () -> host.find(MiscJobs.describe("101")) != null, 5000);

        receive(host, "阿杰关注了你", "ds://::/personal/?user_id=10002");
        tap(host, "阿杰关注了你");
        host.waitFor("the home page from the push", () -> host.current() instanceof HomePageActivity, 5000);
        assertEquals("10002", host.current().getIntent().getStringExtra("user_id"));
        host.waitFor("阿杰's page", () -> host.find("阿杰") != null, 5000);
    }
}
