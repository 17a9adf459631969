package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.AppHost;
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
import java.util.ArrayList;
import java.util.List;

/** The live room's song list: songs whose file is gone drop out, a swiped-away song is deleted, "clear" empties it. */
@RunWith(RobolectricTestRunner.class)
public class LiveSongListActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static void song(String id, String title, boolean onThePhone) throws IOException {
        File file = new File(AppHost.app().getFilesDir(), id + ".mp3");
        if (onThePhone) {
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        MusicList music = new MusicList();
        music.setMusic_id(id);
        music.setTitle(title);
        music.setAuthor("老王");
        music.setMusic_path(file.getPath());
        music.setFrom(1);
        DbMusicListUtil.getInstance().save(AppHost.app(), music);
    }

    private static List<MusicList> songs() {
        return DbMusicListUtil.getInstance().queryMusicAll(AppHost.app());
    }

    private static String titles() {
        List<String> titles = new ArrayList<>();
        for (MusicList song : songs()) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void goneFilesDropOutASwipedSongIsDeletedAndClearEmptiesTheList() throws IOException {
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        VideoJobs.newSignedInUser();
        song("301", "晚风", true);
        song("302", "清晨", false);
        song("303", "海边", true);
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), LiveSongListActivity.class).putExtra("fromType", "live"));
        host.waitFor("the list", () -> host.find("晚风") != null, 5000);
        assertNull(host.find("清晨"));
        assertEquals("2", VideoJobs.text(host, "tv_music_num"));
        assertEquals("[晚风, 海边]", titles());

        View list = host.find("rc_music_list");
        View row = host.find("晚风");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        float y = row.getTop() + row.getHeight() / 2f;
        host.drag(list, list.getWidth() - 20, y, 40 - list.getWidth());
        host.settle(400);
        host.drag(list, list.getWidth() - 10, y, 0);
        host.waitFor("the song deleted", () -> "1".equals(VideoJobs.text(host, "tv_music_num")), 5000);
        assertEquals("[海边]", titles());

        host.tap("tv_clear_music");
        SignIn.waitForToast(host, AppHost.app().getString(com.dratelor.doushu.R.string.music_delete_success));
        assertTrue(songs().isEmpty());
        assertTrue(host.find("ll_no_have_music") != null);
    }
}
