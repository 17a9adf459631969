package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The search screens: what a keyword finds, and the history of keywords. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static List<String> history(AppHost host) {
        List<String> words = new ArrayList<>();
        ViewGroup list = (ViewGroup) host.find("recycler_history");
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View word = list.getChildAt(i).findViewById(com.dratelor.doushu.R.id.tv_history_keywords);
            words.add(((TextView) word).getText().toString());
        }
        return words;
    }

    @Test
    public void theCombinedResultsHoldTheUsersAndVideosTheKeywordNames() {
        VideoJobs.newSignedInUser();
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), SearchActivity.class));
        VideoJobs.search(host, "et_search", "小");
        host.waitFor("the results", () -> host.current() instanceof SearchResultActivity && host.find("小雨") != null, 5000);

        View results = host.find("viewpager");
        assertTrue(VideoJobs.shows(results, "小鹿"));
        assertTrue(VideoJobs.shows(results, "小雨"));
        assertTrue("小鹿's video", VideoJobs.scrollUntil(host, results, "西湖边的傍晚 #日常vlog#"));
        assertTrue("小雨's video", VideoJobs.scrollUntil(host, results, "第一次拍视频"));
        assertTrue("小鹿's live room", VideoJobs.scrollUntil(host, results, "小鹿的晚间直播"));
    }

    @Test
    public void eachKeywordIsKeptOnceNewestFirstAndABlankOneIsRefused() {
        DbUploadUtil.getInstance().deleteAll();
        VideoJobs.newSignedInUser();
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), SearchActivity.class));

        VideoJobs.search(host, "et_search", "   ");
        SignIn.waitForToast(host, "请输入内容再搜索！");
        assertTrue(host.current() instanceof SearchActivity);

        for (String words : new String[]{"海边", "火锅", "海边"}) {
            VideoJobs.search(host, "et_search", words);
            host.waitFor("the results for " + words, () -> host.current() instanceof SearchResultActivity, 5000);
            host.tap("left_back");
            host.waitFor("back on the search screen", () -> host.current() instanceof SearchActivity, 5000);
        }
        host.tap("tv_cancel");
        host.type("et_search", "");
        host.waitFor("the history", () -> history(host).size() == 2, 5000);
        assertEquals("[海边, 火锅]", history(host).toString());

        VideoJobs.search(host, "et_search", "西湖");
        host.waitFor("the results for 西湖", () -> host.current() instanceof SearchResultActivity, 5000);
        host.tap("left_back");
        host.waitFor("back on the search screen", () -> host.current() instanceof SearchActivity, 5000);
        host.tap("tv_cancel");
        host.type("et_search", "");
        host.tap("全部搜索记录");
        host.tap("清除全部历史记录");
        assertNull(host.find("recycler_history"));
        assertTrue(DbUploadUtil.getInstance().queryHistoryList().isEmpty());
    }
}
