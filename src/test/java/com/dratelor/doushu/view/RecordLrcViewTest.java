package com.dratelor.doushu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.jobs.LiveRooms;
import com.dratelor.doushu.jobs.MusicJobTest;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;
import com.dratelor.doushu.ui.activity.LiveSongListActivity;
import com.dratelor.doushu.ui.activity.StartLiveActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The live room's lyrics view: the song sung, its lyric error report, the next song at its end, and ending the song. */
@RunWith(RobolectricTestRunner.class)
public class RecordLrcViewTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    private static boolean reported(String musicId, String userId) {
        for (JsonObject report : SignIn.table("reports")) {
            if ("lrc".equals(report.get("type").getAsString()) && musicId.equals(report.get("music_id").getAsString())
                    && userId.equals(report.get("user_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTimeThatRoundsUpToTheMinuteShowsTheNextMinute() {
        RecordLrcView view = new RecordLrcView(AppHost.app());
        assertEquals("01:00", view.timeParse(59600));
        assertEquals("02:05", view.timeParse(125400));
    }

    @Test
    public void theLyricErrorIsReportedForTheSongSungAndEndingTheSongHidesTheLyrics() throws IOException {
        AppHost host = MusicJobTest.onAir();
        // two songs the anchor added earlier: their files on the phone and the server's lyrics
        for (String id : new String[]{"301", "302"}) {
            JsonObject song = VideoJobs.data("Music.detailByMusicId", "music_id", id);
            File file = new File(AppHost.app().getFilesDir(), id + ".mp3");
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            MusicList music = new MusicList();
            music.setMusic_id(id);
            music.setTitle(song.get("title").getAsString());
            music.setAuthor(song.get("singer").getAsString());
            music.setMusic_path(file.getPath());
            music.setLrc(song.get("lrc").getAsString());
            music.setFrom(1);
            DbMusicListUtil.getInstance().save(AppHost.app(), music);
        }

        host.tap("iv_music");
        host.waitFor("the song list", () -> host.current() instanceof LiveSongListActivity && host.find("清晨") != null, 5000);
        host.tap("tv_music_status#2");
        host.back();
        host.waitFor("the lyrics", () -> MusicJobTest.lyrics(host).contains("清晨的第一缕光"), 8000);

        String me = SPUtils.getInstance().getString("user_id");
        host.tap("tv_lrc_first");
        host.tap("r_song_lrc_error");
        host.waitFor("the report on the server", () -> reported("302", me), 5000);
        host.waitFor("the thanks", () -> host.find("screens_lrc_feedback_ok") != null, 5000);
        host.tap("screens_lrc_feedback_ok");
        // the song's end starts the next one in the list, not the same one again
        host.waitFor("the song's last line", () -> MusicJobTest.lyrics(host).contains("咖啡还在冒着热气"), 15000);
        host.waitFor("the next song", () -> MusicJobTest.lyrics(host).matches(".*(晚风吹过街口|清晨的第一缕光).*"), 15000);
        assertTrue(MusicJobTest.lyrics(host), MusicJobTest.lyrics(host).contains("晚风吹过街口"));

        host.tap("tv_lrc_first");
        host.tap("r_song_end");
        host.tap("screens_song_again_sure");
        host.waitFor("the lyrics hidden", () -> host.find("mRecordLrcView") == null, 5000);
        assertTrue(host.current() instanceof StartLiveActivity);
    }
}
