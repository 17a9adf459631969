package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot search list: keywords ranked by how often they were searched; a tapped one is searched; 人气榜 ranks users by fans. */
@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The row of the hot list that shows this word, counted from the top (-1 when not shown). */
    private static int row(AppHost host, String word) {
        View view = host.find(word);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view == null ? -1 : ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
    }

    @Test
    public void theMoreSearchedWordRanksHigherAndATappedWordIsSearchedAndKept() {
        VideoJobs.newSignedInUser();
        DbUploadUtil.getInstance().deleteAll();
        String token = SPUtils.getInstance().getString("access_token");
        for (int i = 0; i < 5; i++) {
            SignIn.call("Search.complex", "keyword", "早餐", "token", token);
        }
        for (int i = 0; i < 6; i++) {
            SignIn.call("Search.complex", "keyword", "西湖", "token", token);
        }
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), HotSearchActivity.class));
        host.waitFor("the hot list", () -> row(host, "西湖") >= 0, 5000);
        int first = row(host, "西湖");
        assertTrue(VideoJobs.scrollUntil(host, host.find("main_vp_container"), "早餐"));
        assertTrue(first < row(host, "早餐"));

        host.tap("早餐");
        host.waitFor("its results", () -> host.current() instanceof SearchResultActivity, 5000);
        View results = host.find("viewpager");
        host.waitFor("the video found", () -> VideoJobs.scrollUntil(host, results, "今天的早餐"), 5000);
        assertEquals("早餐", DbUploadUtil.getInstance().queryHistoryList().get(0).getName());

        // 人气榜: users by fans, down to those without fans (this user)
        host.back();
        host.waitFor("the hot list again", () -> host.current() instanceof HotSearchActivity, 5000);
        host.tap("人气榜");
        String mine = SPUtils.getInstance().getString("nickname");
        host.waitFor("a user without fans", () -> host.find(mine) != null, 5000);
        assertTrue("a row is a small avatar beside the name: four rows on screen", AppHost.onScreen(host.find("4.")));
    }
}
