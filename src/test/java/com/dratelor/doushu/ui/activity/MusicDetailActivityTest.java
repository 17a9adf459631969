package com.dratelor.doushu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.SignIn;
import com.dratelor.doushu.jobs.VideoJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** A song's page (opened from a video's music): its figures and videos, the collect, and using it to record. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static JsonArray list(String api, String... params) {
        String[] all = Arrays.copyOf(params, params.length + 2);
        all[params.length] = "token";
        all[params.length + 1] = SPUtils.getInstance().getString("access_token");
        JsonElement data = SignIn.call(api, all).get("data");
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    private static boolean collected(String musicId) {
        for (JsonElement m : list("Collection.ownList", "type", "music")) {
            if (musicId.equals(m.getAsJsonObject().get("music_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSongsFiguresVideosAndCollectFollowTheServerAndJoinHandsItToTheRecorder() {
        VideoJobs.device();
        VideoJobs.newSignedInUser();
        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), MusicDetailActivity.class).putExtra("music_id", "303"));
        JsonObject music = VideoJobs.data("Music.detailByMusicId", "music_id", "303");
        int videos = list("Music.videosByMusicId", "music_id", "303", "offset", "0").size();
        host.waitFor("the song", () -> "海边".equals(VideoJobs.text(host, "tv_musicname")), 5000);
        assertEquals("小鹿", VideoJobs.text(host, "tv_username"));
        assertEquals(music.get("use_num").getAsString() + " 人使用", VideoJobs.text(host, "tv_player"));
        host.waitFor("the song's videos", () -> ((ViewGroup) host.find("recyclerView")).getChildCount() == videos, 5000);

        host.tap("tv_collect");
        host.waitFor("collected", () -> "已收藏".equals(VideoJobs.text(host, "tv_collect")), 5000);
        assertTrue(collected("303"));
        host.tap("tv_collect");
        host.waitFor("taken back", () -> "收藏".equals(VideoJobs.text(host, "tv_collect")), 5000);
        assertFalse(collected("303"));

        host.tap("iv_join");
        host.waitFor("the recorder", () -> host.current() instanceof TCVideoRecordNewActivity, 5000);
        Intent recorder = host.current().getIntent();
        assertEquals("303", recorder.getStringExtra("bgm_music_id"));
        assertEquals("海边", recorder.getStringExtra("bgm_name"));
        assertTrue(new File(recorder.getStringExtra("bgm_path")).length() > 0);
    }
}
