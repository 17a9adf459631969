// Job 7: music and karaoke - an anchor on air opens the song list, adds a song from the
// choose-music screen (its lists come from the server, the search finds the song, the heart collects it
// on the server, "use" downloads it), sings it from the song list, and its lyrics show in the live room.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratelor.db.DbMusicListUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.Device;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.MusicRespone;
import com.dratelor.doushu.ui.activity.ChooseMusicActivity;
import com.dratelor.doushu.ui.activity.KMusicRecommendActivity;
import com.dratelor.doushu.ui.activity.KSingActivity;
import com.dratelor.doushu.ui.activity.LiveSongListActivity;
import com.dratelor.doushu.ui.activity.LocationMusicActivity;
import com.dratelor.doushu.ui.activity.ReadyStartLiveActivity;
import com.dratelor.doushu.ui.activity.StartLiveActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Deque;
import java.util.Map;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @After
    public void closeSocket() {
        LiveRooms.closeRoomSocket();
    }

    private static boolean collected(String musicId) {
        for (JsonElement m : SignIn.call("Collection.ownList", "type", "music", "token", LiveRooms.appToken()).getAsJsonArray("data")) {
            if (musicId.equals(m.getAsJsonObject().get("music_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** From the start: a new anchor signs in and goes live, with an empty song list. */
    public static AppHost onAir() {
        VideoJobs.device();
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        String anchor = LiveRooms.account("sing123", 0, true);
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, anchor, "sing123");
        startLive(host);
        return host;
    }

    /** From the discover tab: goes live with a title. */
    private static void startLive(AppHost host) {
        LiveRooms.goLive(host, "ibtn_recording");
        host.waitFor("the go-live screen", () -> host.current() instanceof ReadyStartLiveActivity, 5000);
        host.type("et_start_live_title", "点歌时间");
        host.tap("btn_start_live");
        if (host.find("立即开播") != null) {
            host.tap("立即开播");
        }
        host.waitFor("the live screen", () -> host.current() instanceof StartLiveActivity, 10000);
    }

    /** The two lines of the live room's lyrics view. */
    public static String lyrics(AppHost host) {
        TextView first = (TextView) host.find("tv_lrc_first");
        TextView second = (TextView) host.find("tv_lrc_second");
        return first == null ? "" : first.getText() + "|" + second.getText();
    }

    @Test
    public void anAnchorAddsACollectedSongFromTheSearchAndSingsItWithItsLyrics() throws IOException {
        AppHost host = onAir();

        host.tap("iv_music");
        host.waitFor("the song list", () -> host.current() instanceof LiveSongListActivity, 5000);
        host.tap("tv_bar_right");
        host.tap("ibtn_network");
        host.waitFor("the choose-music screen", () -> host.current() instanceof ChooseMusicActivity, 5000);
        String top = SignIn.call("Music.recommend", "token", SPUtils.getInstance().getString("access_token"))
                .getAsJsonObject("data").getAsJsonArray("item").get(0).getAsJsonObject().get("title").getAsString();
        host.waitFor("the server's most used song", () -> host.find(top) != null, 5000);
        RecyclerView found = (RecyclerView) host.find("rlv_discover_music");
        int sections = found.getAdapter().getItemCount();

        VideoJobs.search(host, "et_search", "晚风");
        host.waitFor("the song found", () -> host.find("iv_zan") != null, 5000);
        host.tap("iv_zan");
        host.waitFor("collected on the server", () -> collected("301"), 5000);
        host.tap("music_name");
        host.tap("iv_use");
        SignIn.waitForToast(host, "添加成功");
        assertEquals("发现音乐 reloaded after the collect, each section once", sections, found.getAdapter().getItemCount());

        host.back();
        host.waitFor("the song in the list", () -> host.current() instanceof LiveSongListActivity && host.find("晚风") != null, 5000);
        assertEquals("1", VideoJobs.text(host, "tv_music_num"));
        host.tap("tv_music_status");
        host.back();
        host.waitFor("the live screen", () -> host.current() instanceof StartLiveActivity, 5000);
        host.waitFor("the lyrics", () -> lyrics(host).contains("晚风吹过街口"), 8000);

        // the next live session's first song shows its own lyrics, not the last session's
        host.tap("iv_live_close");
        host.tap("txt_sure");
        host.waitFor("the end dialog", () -> host.find("tv_close") != null, 8000);
        host.tap("tv_close");
        host.waitFor("the live screen closed", () -> !(host.current() instanceof StartLiveActivity), 5000);
        JsonObject song = VideoJobs.data("Music.detailByMusicId", "music_id", "302");
        File file = new File(AppHost.app().getFilesDir(), "302.mp3");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MusicList music = new MusicList();
        music.setMusic_id("302");
        music.setTitle(song.get("title").getAsString());
        music.setAuthor(song.get("singer").getAsString());
        music.setMusic_path(file.getPath());
        music.setLrc(song.get("lrc").getAsString());
        music.setFrom(1);
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        DbMusicListUtil.getInstance().save(AppHost.app(), music);
        startLive(host);
        host.tap("iv_music");
        host.waitFor("the song list", () -> host.current() instanceof LiveSongListActivity && host.find("清晨") != null, 5000);
        host.tap("tv_music_status");
        host.back();
        host.waitFor("the new song's lyrics", () -> lyrics(host).contains("清晨的第一缕光"), 8000);

        // a WAV put on the phone and added from 本地歌曲 plays as long as its header says (4 s)
        Device.put(new File("src/main/res/raw/driftbottlebgm.wav"));
        host.tap("iv_music");
        host.tap("tv_bar_right");
        host.tap("本地歌曲");
        host.waitFor("the phone's song", () -> host.current() instanceof LocationMusicActivity && host.find("driftbottlebgm") != null, 5000);
        host.tap("tv_stop_scan");
        // the song list takes the screen's room, a song's box chooses it, no 清空历史 without a history
        assertFalse(host.find("rc_music_list").getHeight() * 2 < host.current().getWindow().getDecorView().getHeight());
        assertEquals("选择", VideoJobs.text(host, "cb_agree"));
        assertFalse(Social.shows(host, "清空历史"));
        host.tap("cb_agree");
        host.tap("tv_send");
        host.waitFor("the song list", () -> host.current() instanceof LiveSongListActivity && host.find("driftbottlebgm") != null, 5000);
        host.tap("tv_music_status#2");
        host.back();
        host.waitFor("the phone's song's length", () -> String.valueOf(VideoJobs.text(host, "tv_play_time")).endsWith("/00:04"), 8000);

        // karaoke: a category opens its own songs; a search that finds nothing says so
        VideoJobs.open(host, new Intent(AppHost.app(), KSingActivity.class));
        host.waitFor("the categories", () -> host.find("歌曲分类") != null, 5000);
        host.tap("歌曲分类");
        host.waitFor("the category list", () -> host.find("轻音乐") != null, 5000);
        host.tap("轻音乐");
        host.waitFor("the category's songs", () -> host.current() instanceof KMusicRecommendActivity && host.find("雨后") != null, 5000);
        assertFalse(VideoJobs.shows(host.current().getWindow().getDecorView(), "晚风"));
        host.back();
        host.back();
        VideoJobs.search(host, "et_search", "没有这首歌");
        host.waitFor("the empty result", () -> host.find("没有找到相关音乐") != null, 5000);
    }

    /** Signed in as a seed user: the choose-music screen that the song list opens (type 1). */
    private static AppHost chooseMusic() {
        VideoJobs.device();
        DbMusicListUtil.getInstance().deleteAll(AppHost.app());
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.withPassword(host, "13800000002", "abc123");
        VideoJobs.open(host, new Intent(AppHost.app(), ChooseMusicActivity.class).putExtra("type", 1));
        return host;
    }

    /** The song found for 晚风 plays on a tap, and keeps playing when the list binds its row again, as after it scrolls off and back. */
    private static void playsOnThroughARebind(AppHost host, String listId) {
        VideoJobs.search(host, "et_search", "晚风");
        host.waitFor("the song found", () -> host.find("music_name") != null, 5000);
        host.tap("music_name");
        RecyclerView found = (RecyclerView) host.find(listId);
        MusicRespone song = (MusicRespone) ((BaseQuickAdapter<?, ?>) found.getAdapter()).getItem(0);
        assertTrue(song.isPlay());
        found.getAdapter().notifyItemChanged(0);
        host.settle(500);
        assertTrue("the song in " + listId + " still plays", song.isPlay());
    }

    @Test
    public void aSongPlayingInTheSearchKeepsPlayingWhenItsRowIsBoundAgain() {
        AppHost host = chooseMusic();
        playsOnThroughARebind(host, "recyclerView_layout");
        host.tap("iv_use");
        SignIn.waitForToast(host, "添加成功");

        // likewise a song to sing, found by the karaoke search
        VideoJobs.open(host, new Intent(AppHost.app(), KSingActivity.class));
        playsOnThroughARebind(host, "recycler_result");
    }

    @Test
    public void theChooseMusicScreenComesBackWhenTheSystemRebuildsIt() throws ReflectiveOperationException {
        AppHost host = chooseMusic();
        SignIn.call("Collection.add", "target_id", "302", "type", "music", "token", LiveRooms.appToken());

        // a configuration change: the screen saves its state, and a new one is built from it
        Field stack = AppHost.class.getDeclaredField("stack");
        stack.setAccessible(true);
        Object top = ((Deque<?>) stack.get(host)).peek();
        Field controller = top.getClass().getDeclaredField("controller");
        controller.setAccessible(true);
        ((ActivityController<?>) controller.get(top)).recreate();
        host.settle(300);

        host.tap("音乐收藏");
        host.waitFor("the collected song", () -> host.find("清晨") != null, 5000);
        host.tap("清晨");
        host.tap("iv_use");
        SignIn.waitForToast(host, "添加成功");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCollectedSongsShowTheErrorStateWhenTheirListFailsAndLoadOnItsTap() throws ReflectiveOperationException {
        // the server refuses the collected list while the screen opens
        Field field = AppServer.class.getDeclaredField("handlers");
        field.setAccessible(true);
        Map<String, Object> handlers = (Map<String, Object>) field.get(AppHost.startServer());
        Object ownList = handlers.remove("collection.ownlist");
        AppHost host;
        try {
            host = chooseMusic();
            host.tap("音乐收藏");
            host.waitFor("the error state", () -> host.find("加载失败，点击重试") != null, 5000);
        } finally {
            handlers.put("collection.ownlist", ownList);
        }
        // a collected song, taken off again at the end (the server toggles it), for the other cases
        boolean had = collected("302");
        if (!had) {
            SignIn.call("Collection.add", "target_id", "302", "type", "music", "token", LiveRooms.appToken());
        }
        host.tap("加载失败，点击重试");
        host.waitFor("the collected song", () -> host.find("清晨") != null, 5000);
        if (!had) {
            SignIn.call("Collection.add", "target_id", "302", "type", "music", "token", LiveRooms.appToken());
        }
    }
}
