package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** Choosing music: the search, adding a song to the live song list, and collecting. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMusicActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** Opened as the live song list opens it ("type" 1: a chosen song is added to that list). */
    private static AppHost openForSongList() {
        VideoJobs.device();
        VideoJobs.newSignedInUser();
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), ChooseMusicActivity.class).putExtra("type", 1));
        return host;
    }

    private static boolean collected(String musicId) {
        JsonElement data = SignIn.call("Collection.ownList", "type", "music", "token",
                SPUtils.getInstance().getString("access_token")).get("data");
        if (data == null || !data.isJsonArray()) {
            return false;
        }
        for (JsonElement m : (JsonArray) data) {
            if (musicId.equals(m.getAsJsonObject().get("music_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSearchShowsTheMatchingSongsOrSaysNothingWasFound() {
        AppHost host = openForSongList();
        VideoJobs.search(host, "et_search", "没有这首歌");
        host.waitFor("the empty result", () -> host.find("search_result_tv") != null, 5000);
        assertNull(host.find("recyclerView_layout"));

        VideoJobs.search(host, "et_search", "老王");
        host.waitFor("the singer's songs", () -> host.find("recyclerView_layout") != null
                && ((ViewGroup) host.find("recyclerView_layout")).getChildCount() == 2, 5000);
        assertTrue(VideoJobs.shows(host.find("recyclerView_layout"), "晚风"));
        assertTrue(VideoJobs.shows(host.find("recyclerView_layout"), "清晨"));
        assertNull(host.find("search_result_tv"));
    }

    @Test
    public void aChosenSongIsDownloadedIntoTheSongListWithItsLyrics() {
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        AppHost host = openForSongList();
        VideoJobs.search(host, "et_search", "晚风");
        host.waitFor("the song", () -> host.find("music_name") != null, 5000);
        host.tap("music_name");
        host.waitFor("the use button", () -> host.find("iv_use") != null, 5000);
        host.tap("iv_use");
        SignIn.waitForToast(host, "添加成功");

        List<MusicList> songs = DbMusicListUtil.getInstance().queryMusicAll(AppHost.app());
        assertEquals(1, songs.size());
        assertEquals("晚风", songs.get(0).getTitle());
        assertEquals("老王", songs.get(0).getAuthor());
        assertTrue(new File(songs.get(0).getMusic_path()).length() > 0);
        assertTrue(songs.get(0).getLrc().endsWith("lrc_301.lrc"));
    }

    @Test
    public void theHeartCollectsASongAndTakesItBack() {
        AppHost host = openForSongList();
        VideoJobs.search(host, "et_search", "晚风");
        host.waitFor("the song", () -> host.find("iv_zan") != null, 5000);
        assertFalse(collected("301"));
        host.tap("iv_zan");
        host.waitFor("collected on the server", () -> collected("301"), 5000);
        host.tap("iv_zan");
        host.waitFor("taken back on the server", () -> !collected("301"), 5000);
    }

    @Test
    public void aCategorysSongsComeFromTheServerAndOneUsedThereGoesIntoTheSongList() {
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        AppHost host = openForSongList();
        host.waitFor("the categories", () -> host.find("歌单分类") != null, 5000);
        // the categories lie below the recommended songs: the page is scrolled until their 查看全部 is on screen
        View all = ((View) host.find("歌单分类").getParent()).findViewById(com.dratelor.doushu.R.id.text_lookAll);
        for (int i = 0; i < 5 && !AppHost.onScreen(all); i++) {
            host.scroll("nsv", true);
        }
        host.tap(all);
        host.waitFor("the category list", () -> host.current() instanceof SongSheetListActivity && host.find("轻音乐") != null, 5000);
        host.tap("轻音乐");
        host.waitFor("the category's songs", () -> host.current() instanceof MusicRecommendActivity
                && VideoJobs.shows(host.current().getWindow().getDecorView(), "雨后"), 5000);
        assertTrue(VideoJobs.shows(host.current().getWindow().getDecorView(), "清晨"));
        assertFalse(VideoJobs.shows(host.current().getWindow().getDecorView(), "晚风"));

        host.tap("清晨");
        host.waitFor("the use button", () -> host.find("iv_use") != null, 5000);
        host.tap("iv_use");
        SignIn.waitForToast(host, "添加成功");
        List<MusicList> songs = DbMusicListUtil.getInstance().queryMusicAll(AppHost.app());
        assertEquals(1, songs.size());
        assertEquals("清晨", songs.get(0).getTitle());
    }
}
