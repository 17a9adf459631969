package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Adding the phone's own songs to the live song list: the scan, the search among them, and the choice. */
@RunWith(RobolectricTestRunner.class)
public class LocationMusicActivityTest {

    /** The phone's media store with two songs. */
    public static class PhoneSongs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE,
                    MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.DURATION});
            songs.addRow(new Object[]{7L, "晚安曲", "小夜", "/sdcard/Music/night.mp3", 180000});
            songs.addRow(new Object[]{8L, "海边的歌", "阿海", "/sdcard/Music/sea.mp3", 200000});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void theScannedSongsAreSearchedAndOnlyTheChosenOneIsAdded() {
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        VideoJobs.device();
        Robolectric.setupContentProvider(PhoneSongs.class, MediaStore.AUTHORITY);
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
        assertEquals("阿海", songs.get(0).getAuthor());
        assertEquals("/sdcard/Music/sea.mp3", songs.get(0).getMusic_path());
        assertEquals(2, songs.get(0).getFrom());
        assertTrue(host.current() == null || !(host.current() instanceof LocationMusicActivity));
    }
}
