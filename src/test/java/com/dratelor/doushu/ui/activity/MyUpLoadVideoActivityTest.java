// Rules of job 27 (my uploads): the list shows the waiting uploads first, then the published videos;
// deleting a published video below a waiting upload removes that video, on the server and on screen,
// and no other row; leaving the screen lets its list go.
package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.MiscJobs;
import com.dratelor.doushu.jobs.PlaceJobTest;
import com.dratelor.doushu.jobs.SignIn;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyUpLoadVideoActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** A video the user published earlier (from another phone). */
    private static void published(String phone, String title) {
        JsonObject answer = SignIn.call("Video.publish", "token", "device-" + phone, "describe", title,
                "video_url", System.getProperty("doushu.server") + "files/" + title.hashCode() + ".mp4");
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
    }

    private static boolean onServer(String phone, String title) {
        String userId = SignIn.user(phone).get("user_id").getAsString();
        for (JsonObject v : SignIn.table("videos")) {
            if (userId.equals(v.get("user_id").getAsString()) && title.equals(v.get("describe").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The row of the upload list showing this title. */
    private static View row(AppHost host, String title) {
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void deletingAPublishedVideoRemovesThatVideoOnly() {
        String phone = SignIn.newAccount("mine2024");
        published(phone, "第一条作品");
        published(phone, "第二条作品");
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, phone, "mine2024");

        // a video that waits in the queue: its upload fails without a connection
        PlaceJobTest.recordVideo(host);
        host.type("edit_publishContent", "等着上传的视频");
        MiscJobs.withoutConnectionForUploads(() -> {
            host.tap("text_publish");
            host.waitFor("the upload failed", () -> host.current() instanceof MyUpLoadVideoActivity && host.find("上传失败") != null, 10000);
        });
        // the newest comes first, the older one is below the screen's edge
        host.waitFor("the newest published video listed", () -> row(host, "第二条作品") != null, 5000);

        host.tap(row(host, "第二条作品").findViewById(com.dratelor.doushu.R.id.btn_more));
        host.tap("ibtn_delete");
        host.waitFor("the video deleted on the server", () -> !onServer(phone, "第二条作品"), 5000);
        host.waitFor("its row gone, the older video moved up", () -> row(host, "第二条作品") == null && row(host, "第一条作品") != null, 5000);
        assertNotNull(row(host, "等着上传的视频"));
        assertTrue(onServer(phone, "第一条作品"));
    }

    @Test
    public void leavingTheScreenUnregistersItsList() {
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, "13800000002", "abc123");
        host.tap("tv_publish");
        host.waitFor("my uploads", () -> host.current() instanceof MyUpLoadVideoActivity, 5000);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) host.find("recyclerView")).getAdapter();
        host.back();
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 5000);
        assertFalse("the closed screen's list still listens on the event bus", EventBus.getDefault().isRegistered(adapter));
    }
}
