// Job 8: search and hot lists - from the home tab's search icon, a keyword finds the users,
// videos and live rooms that name it (the user tab only the users), the keyword is kept in the history,
// and the hot search list counts it.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.ui.activity.HotSearchActivity;
import com.dratelor.doushu.ui.activity.SearchActivity;
import com.dratelor.doushu.ui.activity.SearchResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void aKeywordFindsItsUsersVideosAndRoomsAndIsKeptAndCounted() {
        DbUploadUtil.getInstance().deleteAll();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.register(host, "find2024");
        host.tap("首页");
        host.tap("iv_search");
        host.waitFor("the search screen", () -> host.current() instanceof SearchActivity, 5000);

        VideoJobs.search(host, "et_search", "小鹿");
        host.waitFor("the results", () -> host.current() instanceof SearchResultActivity && host.find("小鹿") != null, 5000);
        View results = host.find("viewpager");
        assertFalse(VideoJobs.shows(results, "小雨"));
        host.waitFor("小鹿's video", () -> VideoJobs.scrollUntil(host, results, "西湖边的傍晚 #日常vlog#"), 5000);
        assertTrue("小鹿's live room", VideoJobs.scrollUntil(host, results, "小鹿的晚间直播"));
        String started = VideoJobs.textIn(results, "tv_live_time");
        assertTrue("the room's start as a date: " + started, started.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        host.tap("用户");
        host.waitFor("the users found", () -> host.find("Doushu号：10001") != null && AppHost.onScreen(host.find("Doushu号：10001"))
                && (host.find("西湖边的傍晚 #日常vlog#") == null || !AppHost.onScreen(host.find("西湖边的傍晚 #日常vlog#"))), 5000);

        host.tap("left_back");
        host.waitFor("back on the search screen", () -> host.current() instanceof SearchActivity, 5000);
        host.tap("tv_cancel");
        host.type("et_search", "");
        host.waitFor("the keyword in the history", () -> host.find("tv_history_keywords") != null
                && "小鹿".equals(VideoJobs.text(host, "tv_history_keywords")), 5000);

        host.tap("chakan_more");
        host.waitFor("the hot search list", () -> host.current() instanceof HotSearchActivity, 5000);
        host.waitFor("the keyword counted", () -> host.find("小鹿") != null, 5000);

        // three keywords searched elsewhere: the fourth, first searched today and not among the hot ones, is "new"
        for (String word : new String[]{"火锅", "海边", "早餐"}) {
            SignIn.call("Search.complex", "keyword", word);
        }
        // the search opened again: the keyword's hot row shows the "hot" icon over its two placeholder characters
        host.tap("ib_left_back");
        host.tap("tv_cancel");
        host.tap("left_back");
        host.tap("iv_search");
        host.waitFor("the hot row", () -> host.current() instanceof SearchActivity && host.find("占位  小鹿") != null, 5000);
        Spanned row = (Spanned) ((TextView) host.find("占位  小鹿")).getText();
        assertEquals(1, row.getSpans(0, 2, ImageSpan.class).length);
        Spanned fresh = (Spanned) ((TextView) host.find("占位  早餐")).getText();
        assertEquals(R.mipmap.new_icon, shadowOf(fresh.getSpans(0, 2, ImageSpan.class)[0].getDrawable()).getCreatedFromResId());
    }
}
