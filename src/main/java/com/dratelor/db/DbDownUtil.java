/*
 * Reads and writes video download records in the ds.db database through a lazily created
 * singleton. Each public method opens the writable database through the shared DevOpenHelper and
 * wraps it in a new DaoMaster and session. It then uses that session's VideoDownDao for one
 * operation, so no entity cache carries over between calls.
 */
package com.dratelor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dratelor.doushu.application.MyApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @function 对视频下载记录数据库进行操作的util
 */
public class DbDownUtil {
    private DaoMaster.DevOpenHelper openHelper;
    private Context context;
    private static final String dbName = "ds.db";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DbDownUtil db;

    public static DbDownUtil getInstance() {
        if (db == null) {
            synchronized (DbDownUtil.class) {
                if (db == null) {
                    db = new DbDownUtil();
                }
            }
        }
        return db;
    }

    public DbDownUtil() {
        // Uses the application context, so the helper does not hold on to an Activity.
        context = MyApplication.getInstance();
        openHelper = new DaoMaster.DevOpenHelper(context, dbName);
    }

    private SQLiteDatabase getReadableDatabase() {
        // Recreates the helper if it is null; the constructor normally sets it.
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }


    /**
     * 保存视频下载任务信息
     */
    public void save(VideoDown videoDown) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        VideoDownDao videoDownDao = daoSession.getVideoDownDao();
        // insert adds a new row; update and delete below match the row by the entity's key.
        videoDownDao.insert(videoDown);
    }

    /**
     * 更新视频下载任务信息
     */
    public void update(VideoDown videoDown) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        VideoDownDao videoDownDao = daoSession.getVideoDownDao();
        videoDownDao.update(videoDown);
    }

    /**
     * 删除下载任务
     */
    public void deleteDowninfo(VideoDown videoDown) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        VideoDownDao videoDownDao = daoSession.getVideoDownDao();
        videoDownDao.delete(videoDown);
    }

    /**
     * 通过视频id查询videoDown
     */
    public VideoDown queryDownBy(String videoId) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        VideoDownDao videoDownDao = daoSession.getVideoDownDao();
        QueryBuilder<VideoDown> qb = videoDownDao.queryBuilder();
        qb.where(VideoDownDao.Properties.Video_id.eq(videoId));
        List<VideoDown> list = qb.list();
        // Returns null when no row has this video id; if several rows match, the first one in the
        // result is used.
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * 获取所有的下载任务
     */
    public List<VideoDown> queryDownAll() {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        VideoDownDao videoDownDao = daoSession.getVideoDownDao();
        QueryBuilder<VideoDown> qb = videoDownDao.queryBuilder();
        // Sorted by Id descending, so rows with ids 1, 2 and 3 come back as 3, 2, 1.
        List<VideoDown> list = qb.orderDesc(VideoDownDao.Properties.Id)
                .list();
        return list;
    }
}
