package com.dratelor.doushu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.R;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.ui.activity.FollowFullVideoActivity;
import com.dratelor.doushu.jobs.VideoJobs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's "关注" feed: the videos of the authors the user follows, as far as they may see them; a tap plays one full screen. */
@RunWith(RobolectricTestRunner.class)
public class FollowNewFragmentTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The follow feed's page (its header and list). */
    private static View followPage(AppHost host) {
        View page = host.find("mainFollowHeaderView");
        while (page != null && page.getId() != R.id.ll_view) {
            page = (View) page.getParent();
        }
        return page;
    }

    @Test
    public void theFollowFeedListsTheFollowedAuthorsPublicVideosOnly() {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.register(host, "follow2024");
        // 老王 (10004): one public video and one for his friends; the new user follows him, he does not follow back
        VideoJobs.data("Follow.follow", "user_id", "10004");
        host.tap("首页");
        host.tap("tv_follow");
        host.waitFor("the followed author's live room", () -> followPage(host) != null
                && VideoJobs.shows(followPage(host), "老王的音乐电台"), 5000);
        assertTrue(VideoJobs.scrollUntil(host, followPage(host).findViewById(R.id.recyclerView), "成都的火锅太香了 #美食探店#"));
        // his friends-only video and the others' videos are not in the list: it holds his live room and that one video
        assertEquals(2, ((RecyclerView) followPage(host).findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // a tap on it plays it full screen, under its music's title; the users above it are scrolled away until it is on screen
        for (int i = 0; i < 5 && !AppHost.onScreen(followPage(host).findViewById(R.id.fl_player_root)); i++) {
            host.scroll(followPage(host).findViewById(R.id.recyclerView).getGlobalVisibleRect(new Rect()) ? "recyclerView" : "mainFollowHeaderView", true);
        }
        VideoJobs.tapIn(host, followPage(host), "fl_player_root");
        host.waitFor("the full-screen player", () -> host.current() instanceof FollowFullVideoActivity, 5000);
        assertEquals(VideoJobs.data("Video.detail", "id", "102").getAsJsonObject("music").get("title").getAsString(),
                VideoJobs.text(host, "tv_video_title"));
    }
}
