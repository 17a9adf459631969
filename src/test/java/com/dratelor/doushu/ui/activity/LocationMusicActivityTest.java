package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.Device;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Adding the phone's own songs to the live song list: the scan, the search among them, and the choice. */
@RunWith(RobolectricTestRunner.class)
public class LocationMusicActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void theScannedSongsAreSearchedAndOnlyTheChosenOneIsAdded() throws IOException {
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        VideoJobs.device();
        File dir = Files.createTempDirectory("songs").toFile();
        for (String name : new String[]{"晚安曲.mp3", "海边的歌.m4a"}) {
            Files.write(new File(dir, name).toPath(), new byte[]{1, 2, 3});
            Device.put(new File(dir, name));
        }
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), LocationMusicActivity.class));
        host.waitFor("the scan", () -> host.find("晚安曲") != null && String.valueOf(VideoJobs.text(host, "tv_num_music")).contains(" 2 "), 5000);
        host.tap("tv_stop_scan");

        host.tap("tv_send");
        SignIn.waitForToast(host, "至少选择一个");

        VideoJobs.search(host, "et_search", "海");
        host.waitFor("the match", () -> host.find("recyclerView_layout") != null
                && VideoJobs.shows(host.find("recyclerView_layout"), "海边的歌"), 5000);
        assertTrue(!VideoJobs.shows(host.find("recyclerView_layout"), "晚安曲"));
        VideoJobs.tapIn(host, host.find("recyclerView_layout"), "cb_agree");
        host.tap("tv_send");
        SignIn.waitForToast(host, "添加成功");

        List<MusicList> songs = DbMusicListUtil.getInstance().queryMusicAll(AppHost.app());
        assertEquals(1, songs.size());
        assertEquals("海边的歌", songs.get(0).getTitle());
        assertEquals(MediaStore.UNKNOWN_STRING, songs.get(0).getAuthor());
        assertTrue(songs.get(0).getMusic_path().endsWith("/海边的歌.m4a"));
        assertEquals(2, songs.get(0).getFrom());
        assertTrue(host.current() == null || !(host.current() instanceof LocationMusicActivity));
    }
}
