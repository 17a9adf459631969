package com.dratelor.doushu.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.entity.response.UmengCustomBean;
import com.dratelor.doushu.ui.activity.HostFunctionActivity;
import com.dratelor.doushu.ui.activity.SplashActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.utils.AppManager;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A push as the SDK hands it over (UmengNotificationService), shown, then tapped or swiped away. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastTest {

    private final List<MessageEvent<?>> events = new ArrayList<>();
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // screens of earlier tests in this process are gone
        AppManager.getInstance().finishAllActivity();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent<?> event) {
        events.add(event);
    }

    static String push(String displayType, String title, String custom) throws Exception {
        JSONObject body = new JSONObject().put("ticker", title).put("title", title).put("text", "点开看看")
                .put("after_open", "go_custom").put("custom", custom);
        return new JSONObject().put("msg_id", "m" + System.nanoTime()).put("display_type", displayType).put("body", body).toString();
    }

    /** The SDK's hand-over: the push service's onMessage, then the service it starts. */
    private void deliver(String raw) {
        Intent intent = new Intent();
        intent.putExtra("body", raw);
        new UmengNotificationService().onMessage(app, intent);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyNotificationService.class, started).create().startCommand(0, 1);
    }

    private Activity openScreen() {
        ActivityController<HostFunctionActivity> screen = Robolectric.buildActivity(HostFunctionActivity.class).setup();
        assertEquals(screen.get(), AppManager.getInstance().currentActivity());
        return screen.get();
    }

    @Test
    public void tappedNotificationOpensTheScreenItsBodyNames() throws Exception {
        Activity screen = openScreen();
        String raw = push("notification", "新作品", "{\"url\":\"ds://::/video_detail/?id=102\"}");
        deliver(raw);

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新作品", shadowOf(shown.get(0)).getContentTitle());
        assertNull("nothing opens before the tap", shadowOf(screen).getNextStartedActivity());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationBroadcast.ACTION_CLICK, tap.getIntExtra(NotificationBroadcast.EXTRA_KEY_ACTION, -1));
        new NotificationBroadcast().onReceive(app, tap);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetail_DoushuActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("video_id"));
        assertEquals("the tapped notification goes", 0, shadowOf(notifications).getAllNotifications().size());
        assertEquals("a push tapped with the app open is not kept for the main screen", "", SPUtils.getInstance().getString("body"));
    }

    @Test
    public void dismissedOrBrokenPushesOpenNothing() throws Exception {
        Activity screen = openScreen();
        deliver(push("notification", "新作品", "{\"url\":\"ds://::/video_detail/?id=102\"}"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent swipe = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(NotificationBroadcast.ACTION_DISMISS, swipe.getIntExtra(NotificationBroadcast.EXTRA_KEY_ACTION, -1));
        new NotificationBroadcast().onReceive(app, swipe);
        assertNull(shadowOf(screen).getNextStartedActivity());

        Intent empty = new Intent(app, NotificationBroadcast.class).putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        new NotificationBroadcast().onReceive(app, empty);
        new NotificationBroadcast().onReceive(app, new Intent(empty).putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{not json"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        deliver("{not json");
        assertEquals("a broken push shows nothing", 1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void customPushIsPostedNotShown() throws Exception {
        deliver(push("custom", "", "{\"header\":\"unread\",\"unread_total\":5}"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(1, events.size());
        assertEquals("customNotification", events.get(0).flag);
        UmengCustomBean.BodyBean.CustomBean bean = (UmengCustomBean.BodyBean.CustomBean) events.get(0).object;
        assertEquals(5, bean.getUnread_total());
    }

    @Test
    public void tapWithNoScreenOpenStartsTheAppWithThePush() throws Exception {
        Robolectric.buildActivity(HostFunctionActivity.class).setup().pause().stop().destroy();
        assertNull(AppManager.getInstance().currentActivity());
        String raw = push("notification", "开播了", "{\"url\":\"ds://::/enter_room/?room_id=2001\"}");
        deliver(raw);
        new NotificationBroadcast().onReceive(app, shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(raw, started.getStringExtra("body"));
        assertEquals(raw, SPUtils.getInstance().getString("body"));
    }
}
