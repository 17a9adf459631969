package com.dratelor.doushu.agentWebFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.push.umeng.UmengLiveActivity;
import com.dratelor.doushu.ui.activity.AgnetWebViewActivity;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.LoginActivity;
import com.dratelor.doushu.ui.activity.MsgAtMeActivity;
import com.dratelor.doushu.ui.activity.MsgCommentActivity;
import com.dratelor.doushu.ui.activity.MsgFollowActivity;
import com.dratelor.doushu.ui.activity.MsgLikeActivity;
import com.dratelor.doushu.ui.activity.MsgNotifyActivity;
import com.dratelor.doushu.ui.activity.MsgRewardActivity;
import com.dratelor.doushu.ui.activity.MyNewWalletActivity;
import com.dratelor.doushu.ui.activity.NoTitleAgnetWebViewActivity;
import com.dratelor.doushu.ui.activity.RankActivity;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.dratelor.doushu.ui.activity.VipCenterActivity;
import com.dratelor.doushu.ui.activity.bottle.DriftBottleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen each kind of link names: app addresses ("ds://::/..."), web pages, and links that need a user. */
@RunWith(RobolectricTestRunner.class)
public class JsToJumpUtilTest {

    private Activity page;

    @Before
    public void setUp() {
        SPUtils.getInstance().remove("user_id");
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent open(String url, String from) {
        JsToJumpUtil.getInstance().JsTo(url, page, from, false);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNull("only one screen opens for " + url, shadowOf(page).getNextStartedActivity());
        return started;
    }

    private String screen(String url) {
        Intent started = open(url, "");
        return started == null || started.getComponent() == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void appAddressesOpenTheScreenTheyName() {
        Intent personal = open("ds://::/personal/?user_id=10002", "toMainActivity");
        assertEquals(HomePageActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals("10002", personal.getStringExtra("user_id"));
        assertEquals("toMainActivity", personal.getStringExtra("isJumpMainUi"));

        Intent video = open("ds://::/video_detail/?id=101", "");
        assertEquals(VideoDetail_DoushuActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("video_id"));

        Intent topic = open("ds://::/topic?topic_id=7", "");
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("7", topic.getStringExtra("topic_id"));

        Intent room = open("ds://::/enter_room/?room_id=2001&from=slider", "");
        assertEquals(UmengLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("2001", room.getStringExtra("room_id"));
        assertEquals("slider", room.getStringExtra("from"));
        assertEquals("2001", open("ds://::/live_detail/?room_id=2001", "").getStringExtra("room_id"));

        assertEquals(VipCenterActivity.class.getName(), screen("ds://::/vip/?"));
        assertEquals(MyNewWalletActivity.class.getName(), screen("ds://::/recharge/?"));
        assertEquals(LoginActivity.class.getName(), screen("ds://::/login/?"));
        assertNull(screen("ds://::/no_such_screen/?"));
        assertNull("a personal link without a user opens nothing", screen("ds://::/personal/?user_id="));
    }

    @Test
    public void messageListOpensTheListOfItsKind() {
        assertEquals(MsgFollowActivity.class.getName(), screen("ds://::/message_list/?type=follow&cat_type=follow"));
        assertEquals(MsgAtMeActivity.class.getName(), screen("ds://::/message_list/?type=at&cat_type=at"));
        assertEquals(MsgCommentActivity.class.getName(), screen("ds://::/message_list/?type=comment&cat_type=comment"));
        assertEquals(MsgLikeActivity.class.getName(), screen("ds://::/message_list/?cat_type=like"));
        assertEquals(MsgLikeActivity.class.getName(), screen("ds://::/message_list/?type=like_film&cat_type=like"));
        assertEquals(MsgRewardActivity.class.getName(), screen("ds://::/message_list/?type=reward&cat_type=reward"));
        assertEquals(MsgNotifyActivity.class.getName(), screen("ds://::/message_list/?type=system&cat_type=system"));
        assertEquals(DriftBottleActivity.class.getName(), screen("ds://::/message_list/?cat_type=bottle"));
        assertNull("a list link without its kind opens nothing", screen("ds://::/message_list/?type=follow"));
    }

    @Test
    public void linksForUsersSendGuestsToSignIn() {
        assertEquals(LoginActivity.class.getName(), screen("ds://::/heroes_rank/?"));
        assertEquals(LoginActivity.class.getName(), screen("ds://::/charm_rank/?"));
        assertNull("the bottle link does nothing for a guest", screen("ds://::/bottle/?"));
        assertEquals(LoginActivity.class.getName(), screen("http://127.0.0.1/h5/cover_star?id=1"));

        SPUtils.getInstance().put("user_id", "10003");
        Intent heroes = open("ds://::/heroes_rank/?", "");
        assertEquals(RankActivity.class.getName(), heroes.getComponent().getClassName());
        assertEquals("heroes_rank", heroes.getStringExtra("mode"));
        assertEquals("charm_rank", open("ds://::/charm_rank/?", "").getStringExtra("mode"));
        assertEquals(DriftBottleActivity.class.getName(), screen("ds://::/bottle/?"));
        assertEquals(AgnetWebViewActivity.class.getName(), screen("http://127.0.0.1/h5/cover_star?id=1"));
    }

    @Test
    public void webAddressesOpenTheWebScreen() {
        Intent web = open("https://127.0.0.1/h5/level?uid=10003", "等级");
        assertEquals(AgnetWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/h5/level?uid=10003", web.getStringExtra("url"));
        assertEquals("等级", web.getStringExtra("title"));

        SPUtils.getInstance().put("user_id", "10003");
        Intent task = open("http://127.0.0.1/h5/task", "my_task");
        assertEquals(NoTitleAgnetWebViewActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/task?user_id=10003", task.getStringExtra("url"));

        assertNull("an empty address opens nothing", screen(""));
        assertNull("an address of another scheme opens nothing", screen("weixin://dl/business"));
    }
}
