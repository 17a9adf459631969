package com.dratelor.videoupload.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratelor.db.DbUploadUtil;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.jobs.VideoJobs;
import com.dratelor.doushu.ui.activity.MyUpLoadVideoActivity;
import com.dratelor.videoupload.uploadmodule.HttpUploadManager;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The upload queue: each waiting video is sent in turn; one that cannot be sent stays, marked failed. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoServiceTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** A queue record as the publish screen makes it (waiting, public, no topic, friend, music or place). */
    private static VideoUpload upload(String sign, String title, String path, String uid) {
        return new VideoUpload(sign, "" + System.nanoTime(), title, "", "", "", path, "3", 2, "", uid, "1", "", "",
                false, 0, "", "", "", "", "", 0);
    }

    private static List<String> works() {
        List<String> titles = new ArrayList<>();
        JsonElement list = VideoJobs.data("Personal.getHomeInfo").get("film_list");
        for (JsonElement v : list.getAsJsonArray()) {
            titles.add(v.getAsJsonObject().get("describe").getAsString());
        }
        return titles;
    }

    @Test
    public void aVideoWhoseFileIsGoneFailsAndStaysWhileTheNextOneIsPublished() throws Exception {
        String uid = VideoJobs.newSignedInUser();
        File video = new File(AppHost.app().getFilesDir(), "queued_" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        String sign1 = VideoJobs.data("Common.getQcludSign", "describe", "丢了文件的视频").get("sign").getAsString();
        String sign2 = VideoJobs.data("Common.getQcludSign", "describe", "能发出去的视频").get("sign").getAsString();
        HttpUploadManager.getInstance().addVideo(upload(sign1, "丢了文件的视频",
                new File(AppHost.app().getFilesDir(), "gone.mp4").getPath(), uid));
        HttpUploadManager.getInstance().addVideo(upload(sign2, "能发出去的视频", video.getPath(), uid));

        AppHost host = new AppHost();
        VideoJobs.open(host, new Intent(AppHost.app(), MyUpLoadVideoActivity.class));
        host.waitFor("the second video in the author's works", () -> works().contains("能发出去的视频"), 10000);

        host.waitFor("the queue settled", () -> DbUploadUtil.getInstance().queryUploadByUserId(uid).size() == 1, 5000);
        VideoUpload left = DbUploadUtil.getInstance().queryUploadByUserId(uid).get(0);
        assertEquals("丢了文件的视频", left.getDescribe());
        assertEquals(4, left.getMState());
        assertFalse(works().contains("丢了文件的视频"));
        assertFalse("a published video's local file is removed", video.exists());
        host.waitFor("the failed row", () -> host.find("上传失败") != null, 5000);
        assertTrue(host.find("丢了文件的视频") != null);
    }
}
