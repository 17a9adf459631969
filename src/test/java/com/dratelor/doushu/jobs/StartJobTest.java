package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.ui.activity.GuideActivity;
import com.dratelor.doushu.ui.activity.MainActivity;
import com.dratelor.doushu.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void freshInstall() {
        AppHost.startServer();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("init").clear();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreenWithFiveTabs() {
        // Job 1: start the app - SplashActivity (initApp) -> GuideActivity the first time -> MainActivity with five tabs.
        AppHost host = new AppHost();
        host.launch();
        host.waitFor("the guide", () -> host.current() instanceof GuideActivity, 20000);
        host.tap("跳过");
        host.waitFor("the main screen", () -> host.current() instanceof MainActivity, 10000);
        SignIn.closeNotice(host);
        TabHost tabs = host.current().findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        String[] labels = {"首页", "发现", "", "消息", "我的"};
        for (int i = 0; i < labels.length; i++) {
            if (!labels[i].isEmpty()) {
                assertTrue(labels[i], host.find(labels[i]) instanceof TextView);
            }
        }
        View publish = tabs.getTabWidget().getChildAt(2);
        Bitmap drawn = Bitmap.createBitmap(publish.getWidth(), publish.getHeight(), Bitmap.Config.ARGB_8888);
        publish.draw(new Canvas(drawn));
        assertFalse("the publish tab shows something", drawn.sameAs(Bitmap.createBitmap(publish.getWidth(), publish.getHeight(), Bitmap.Config.ARGB_8888)));
        host.tap("发现");
        host.tap("资讯");
        host.waitFor("the news without pictures, with its date", () -> host.find("2024-04-20") != null, 5000);
        assertTrue(AppHost.onScreen(host.find("2024-04-20")));
        // the initApp answer is kept for the offline start; a second start skips the guide
        assertTrue(SPUtils.getInstance().getString("initApp").contains("access_token"));
        AppHost again = new AppHost();
        again.launch();
        again.waitFor("the main screen at once", () -> again.current() instanceof MainActivity, 20000);
        // the notice closed on this device at the first start does not come back
        again.settle(2000);
        assertNull(again.describe(), again.find("iv_close"));
    }

    @Test
    public void offlineStartUsesTheCachedAnswerOrShowsTheNoNetworkToast() {
        AppHost online = new AppHost();
        online.launch();
        online.waitFor("the guide", () -> online.current() instanceof GuideActivity, 20000);
        String token = SPUtils.getInstance().getString("access_token");
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppHost cached = new AppHost();
        cached.launch();
        cached.waitFor("the main screen from the cached answer", () -> cached.current() instanceof MainActivity, 10000);
        assertEquals(token, SPUtils.getInstance().getString("access_token"));

        SPUtils.getInstance().remove("initApp");
        AppHost none = new AppHost();
        none.launch();
        none.settle(1500);
        assertTrue(none.current() instanceof SplashActivity);
        assertTrue(none.toast(), none.toast().contains("却没网"));
    }
}
