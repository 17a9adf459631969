// Job 24: web pages with the JS bridge - the slide menu's 我的等级 opens the level page in
// AgnetWebViewActivity; the page reads the signed-in user through its "WebViewJavascriptBridge" object and
// its goTo call opens the screen the address names (the web view runs no script here: the test calls the
// bridge object as the page's script does). The task center's page (NoTitleAgnetWebViewActivity) asks the
// app for a picture: the picked picture goes up and the page gets its address back. A page of another site
// gets no user from either bridge, and its goTo opens no screen.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.agentWebFile.JsToJumpUtil;
import com.dratelor.doushu.ui.activity.AgnetWebViewActivity;
import com.dratelor.doushu.ui.activity.NoTitleAgnetWebViewActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeScreens() {
        MiscJobs.closeAll(host);
    }

    @Test
    public void pageCallOpensTheScreenItNames() throws Exception {
        SignIn.start(host);
        SignIn.withPassword(host, "13800000003", "rain2024");

        host.tap("menu_btn");
        host.tap("ll_mineGrade");
        host.waitFor("the level page", () -> host.current() instanceof AgnetWebViewActivity, 5000);
        assertTrue(host.current().getIntent().getStringExtra("url").endsWith("?uid=10003"));

        JSONObject user = new JSONObject((String) host.js("getUser", null));
        assertEquals("10003", user.getString("user_id"));
        assertEquals("小雨", user.getString("nickname"));
        assertEquals("{\"vcode\":\"1\",\"version\":\"1.0.0\"}", host.js("getVersion", null));

        host.js("goTo", "{\"url\":\"ds://::/video_detail/?id=102\"}");
        host.waitFor("the video the page named", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
        assertEquals("102", host.current().getIntent().getStringExtra("video_id"));
        host.waitFor("the video's details from the server", () -> host.find(MiscJobs.describe("102")) != null, 5000);
    }

    @Test
    public void aPageOfAnotherSiteGetsNoUserAndOpensNoScreen() throws Exception {
        SignIn.start(host);
        SignIn.withPassword(host, "13800000003", "rain2024");

        // a task link and a banner that name pages of another site
        JsToJumpUtil.getInstance().JsTo("https://example.com/task", host.current(), "my_task", false);
        host.waitFor("the task page", () -> host.current() instanceof NoTitleAgnetWebViewActivity, 5000);
        assertEquals("{}", host.js("getUser", null));
        host.js("goTo", "{\"url\":\"ds://::/video_detail/?id=102\"}");
        assertTrue(host.current() instanceof NoTitleAgnetWebViewActivity);
        JsToJumpUtil.getInstance().JsTo("https://example.com/news", host.current(), "", false);
        host.waitFor("the news page", () -> host.current() instanceof AgnetWebViewActivity, 5000);
        assertEquals("{}", host.js("getUser", null));
        host.js("goTo", "{\"url\":\"ds://::/video_detail/?id=102\"}");
        assertTrue(host.current() instanceof AgnetWebViewActivity);
    }

    @Test
    public void pageGetsTheAddressOfThePictureItAskedFor() throws Exception {
        MiscJobs.picture("task.png");
        SignIn.start(host);
        SignIn.withPassword(host, "13800000003", "rain2024");

        host.tap("f_my_task");
        host.waitFor("the task center page", () -> host.current() instanceof NoTitleAgnetWebViewActivity, 5000);
        assertEquals(System.getProperty("doushu.server") + "h5/task_center?user_id=10003", host.current().getIntent().getStringExtra("url"));
        host.js("uploadFile", "{\"type\":\"images\",\"ticket_type\":\"task\",\"_callbackId\":\"cb7\"}");
        host.settle(200);
        host.tap("task.png");
        WebView web = AppHost.find(host.current().getWindow().getDecorView(), WebView.class);
        host.waitFor("the page called back", () -> shadowOf(web).getLastEvaluatedJavascript() != null, 10000);

        String script = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "uploadFileCallback(\"cb7\",";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        String url = new JSONObject(new JSONArray("[" + script.substring(prefix.length(), script.length() - 1) + "]").getString(0)).getString("fileUrl");
        assertTrue(url, url.startsWith(System.getProperty("doushu.server") + "files/task_") && url.endsWith(".png"));
        HttpURLConnection file = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, file.getResponseCode());
        assertEquals(new File(AppHost.app().getExternalFilesDir("Pictures"), "task.png").length(), file.getContentLengthLong());
    }
}
