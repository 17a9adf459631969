package com.dratelor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.entity.response.SearchHistory;
import com.dratelor.videoupload.uploadmodule.HttpUploadManager;
import com.dratelor.videoupload.uploadmodule.VideoUpload;
import com.dratelor.videoupload.uploadmodule.VideoUploadController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The upload queue and the download list in ds.db, read again by a fresh process (new singletons). */
@RunWith(RobolectricTestRunner.class)
public class DbUploadUtilTest {

    @Before
    public void freshProcess() throws Exception {
        restart();
    }

    /** What a new process starts with: no singletons, the same files. */
    static void restart() throws Exception {
        clear(DbUploadUtil.class, "db");
        clear(DbDownUtil.class, "db");
        clear(VideoUploadController.class, "instance");
        clear(HttpUploadManager.class, "INSTANCE");
    }

    private static void clear(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static VideoUpload upload(String user, String describe, long time) {
        return new VideoUpload("sign-" + describe, "" + time, describe, "", "", "", "/sdcard/" + describe + ".mp4",
                "12", 0, "/sdcard/" + describe + ".jpg", user, "1", "", "", false, 0, "", "西湖", "120.15", "30.24", "B0001", 4);
    }

    private static List<String> describes(List<VideoUpload> list) {
        List<String> out = new ArrayList<>();
        for (VideoUpload v : list) {
            out.add(v.getDescribe() + ":" + v.getMState());
        }
        return out;
    }

    @Test
    public void uploadQueueOutlivesARestart() throws Exception {
        SPUtils.getInstance().put("user_id", "501");
        assertTrue(VideoUploadController.getInsatance().addUpload(upload("501", "first", 1000)));
        assertTrue(VideoUploadController.getInsatance().addUpload(upload("501", "second", 2000)));
        assertFalse("the same record is queued once", VideoUploadController.getInsatance().addUpload(upload("501", "second", 2000)));
        DbUploadUtil.getInstance().save(upload("502", "other", 3000));

        restart();
        List<VideoUpload> mine = HttpUploadManager.getInstance().selsectAllVideo();
        assertEquals("newest first, waiting, this user's only", "[second:2, first:2]", describes(mine).toString());
        assertEquals("西湖", mine.get(0).getLocation_name());
        assertEquals("4", mine.get(0).getRegeo_level());

        VideoUpload failed = mine.get(0);
        failed.setMState(4);
        VideoUploadController.getInsatance().uploadvideo(failed);
        restart();
        assertEquals("first", VideoUploadController.getInsatance().getNextUpload().getDescribe());
        assertEquals(2, VideoUploadController.getInsatance().getActiveUploadsCount());

        HttpUploadManager.getInstance().deleteVideo(VideoUploadController.getInsatance().getNextUpload());
        restart();
        assertEquals("[second:4]", describes(HttpUploadManager.getInstance().selsectAllVideo()).toString());
        assertNull("a failed upload is not retried by itself", VideoUploadController.getInsatance().getNextUpload());
        assertEquals(1, DbUploadUtil.getInstance().queryUploadByUserId("502").size());
        assertEquals(0, DbUploadUtil.getInstance().queryUploadByUserId("503").size());
    }

    @Test
    public void downloadsOutliveARestart() throws Exception {
        VideoDown first = new VideoDown(null, "101", "西湖边的傍晚", "", "", "1.2MB", 100);
        DbDownUtil.getInstance().save(first);
        DbDownUtil.getInstance().save(new VideoDown(null, "102", "今天的早餐", "", "", "", 30));

        restart();
        VideoDown found = DbDownUtil.getInstance().queryDownBy("102");
        assertEquals("今天的早餐", found.getTitle());
        found.setProgress(100);
        DbDownUtil.getInstance().update(found);
        assertNull(DbDownUtil.getInstance().queryDownBy("103"));

        restart();
        List<VideoDown> all = DbDownUtil.getInstance().queryDownAll();
        assertEquals(2, all.size());
        assertEquals("newest first", "102", all.get(0).getVideo_id());
        assertEquals(100, all.get(0).getProgress());
        DbDownUtil.getInstance().deleteDowninfo(all.get(1));
        restart();
        assertNull(DbDownUtil.getInstance().queryDownBy("101"));
        assertEquals(1, DbDownUtil.getInstance().queryDownAll().size());
    }

    @Test
    public void searchHistoryKeepsEachKeywordUntilDeleted() throws Exception {
        DbUploadUtil.getInstance().insertKeyWords("西湖");
        DbUploadUtil.getInstance().insertKeyWords("早餐");
        DbUploadUtil.getInstance().insertKeyWords("西湖");
        DbUploadUtil.getInstance().insertMusicKeyWords("西湖");

        restart();
        assertEquals(3, DbUploadUtil.getInstance().queryHistoryList().size());
        DbUploadUtil.getInstance().deleteKeyWords("西湖");
        List<SearchHistory> left = DbUploadUtil.getInstance().queryHistoryList();
        assertEquals(1, left.size());
        assertEquals("早餐", left.get(0).getName());
        assertEquals("the music history is its own", 1, DbUploadUtil.getInstance().queryMusicHistoryList().size());
        DbUploadUtil.getInstance().deleteAll();
        assertEquals(0, DbUploadUtil.getInstance().queryHistoryList().size());
        assertEquals(1, DbUploadUtil.getInstance().queryMusicHistoryList().size());
    }
}
