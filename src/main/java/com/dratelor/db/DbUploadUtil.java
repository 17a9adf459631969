/*
 * Gives shared access to the ds.db database for two kinds of data: VideoUpload records, and three
 * separate keyword histories (SearchHistory, MusicSearchHistory and MusicSingSearchHistory). The
 * single instance takes its Context from MyApplication when it is built, and it creates its open
 * helper in the same field initialization. Upload methods each build a fresh DaoMaster and
 * DaoSession on the writable database and make one DAO call. Keyword methods go through
 * getDaoSession, which also returns a new session each time. Names are stored as given with no
 * duplicate check, and removal by name compares stored names one by one in Java.
 */
package com.dratelor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dratelor.doushu.application.MyApplication;
import com.dratelor.doushu.entity.MusicSingSearchHistory;
import com.dratelor.doushu.entity.response.MusicSearchHistory;
import com.dratelor.doushu.entity.response.SearchHistory;
import com.dratelor.doushu.utils.TLog;
import com.dratelor.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbUploadUtil {
    private static final String dbName = "ds.db";
    /**
     * Set once by getInstance, which tests for null again inside the class lock so that two first
     * callers do not each build an instance.
     */
    private static DbUploadUtil db;
    /**
     * Read only once, when the instance is built, so the helper keeps whatever
     * MyApplication.getInstance() returned at that moment.
     */
    private Context context = MyApplication.getInstance();
    private DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, dbName);

    public static DbUploadUtil getInstance() {
        if (db == null) {
            synchronized (DbUploadUtil.class) {
                if (db == null) {
                    db = new DbUploadUtil();
                }
            }
        }

        return db;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (null == openHelper) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (null == openHelper) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 新增数据
     *
     * @param data
     */
    public void save(VideoUpload data) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao videoUploadDao = daoSession.getVideoUploadDao();
        videoUploadDao.insert(data);
    }

    /**
     * greenDAO updates by primary key, so data must already hold the Id of a stored row.
     */
    public void update(VideoUpload data) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao videoUploadDao = daoSession.getVideoUploadDao();
        videoUploadDao.update(data);
    }

    /**
     * 删除上传记录
     *
     * @param data
     */
    public void deleteUploadinfo(VideoUpload data) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao videoUploadDao = daoSession.getVideoUploadDao();
        videoUploadDao.delete(data);
    }

    /**
     * 查询数据
     *
     * @param id
     */
    public VideoUpload queryUploadBy(long id) {
        // Returns the row with this Id, or null when none exists, so callers must check for null.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao videoUploadDao = daoSession.getVideoUploadDao();
        QueryBuilder<VideoUpload> qb = videoUploadDao.queryBuilder();
        qb.where(VideoUploadDao.Properties.Id.eq(id));
        List<VideoUpload> list = qb.list();
        if (!list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询数据
     *
     * @param userId
     */
    public List<VideoUpload> queryUploadByUserId(String userId) {
        // Rows for one user, highest Id first; a user with no rows gets a new empty list rather
        // than null, unlike queryUploadBy.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao videoUploadDao = daoSession.getVideoUploadDao();
        QueryBuilder<VideoUpload> qb = videoUploadDao.queryBuilder();
        qb.where(VideoUploadDao.Properties.User_id.eq(userId));
        qb.orderDesc(VideoUploadDao.Properties.Id);
        List<VideoUpload> list = qb.list();
        if (!list.isEmpty()) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public List<VideoUpload> queryUploadAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        VideoUploadDao videoUploadDao = daoSession.getVideoUploadDao();

        // No ordering is applied, so row order is left to SQLite.
        return videoUploadDao.queryBuilder().list();
    }

    /**
     * Each call opens a new session on the writable database, so entities loaded through different
     * calls are separate objects.
     */
    public DaoSession getDaoSession() {
        return new DaoMaster(getWritableDatabase()).newSession();
    }

    /**
     * 写入关键字，持久保存
     * @param name
     */
    public void insertKeyWords(String name) {
        SearchHistory historyModel = new SearchHistory();
        historyModel.setName(name);
        // The session routes the insert to the DAO registered for SearchHistory; calling twice
        // with the same name stores two rows.
        getDaoSession().insert(historyModel);
    }

    /**
     * 删除所有的搜索记录
     */
    public void deleteAll() {
        //查询所有的数据信息
        SearchHistoryDao searchHistoryDao = getDaoSession().getSearchHistoryDao();
        // Reads every row just to tell whether the table is empty; only a non-empty table is
        // cleared and logged.
        List<SearchHistory> searchHistoryList = searchHistoryDao.loadAll();
        if (searchHistoryList.size() == 0 || searchHistoryList.isEmpty()) {
            //当数据size为0的时候，表示数据为空
        } else {
            searchHistoryDao.deleteAll();
            TLog.log("DbUploadUtil", "删除所有成功");
        }
    }

    /**
     * 删除关键字
     * @param string 待删除的关键字
     */
    public void deleteKeyWords(String string) {
        //查询所有的数据信息
        SearchHistoryDao searchHistoryDao = getDaoSession().getSearchHistoryDao();
        // All rows are loaded and compared in Java, and TextUtils.equals also matches a null
        // argument to a null stored name. Every match is deleted, so repeated keywords go
        // together, with one log line per deletion.
        List<SearchHistory> searchHistoryList = searchHistoryDao.queryBuilder().list();

        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {

            for (SearchHistory searchHistory : searchHistoryList) {
                //判断是否有关键字
                if (TextUtils.equals(string, searchHistory.getName())) {
                    searchHistoryDao.delete(searchHistory);
                    TLog.log("DbUploadUtil", "删除关键字为：" + string + "成功");
                }
            }

            // Logged whenever the table had rows, even if no name matched.
            TLog.log("DbUploadUtil", "删除成功");
        }
    }

    /**
     * 查询历史记录
     * @return 历史记录列表
     */
    public List<SearchHistory> queryHistoryList() {
        // No ordering is applied; any sorting is left to the caller.
        return getDaoSession().getSearchHistoryDao().queryBuilder().list();
    }

    /**
     * 写入关键字，持久保存
     * @param name
     */
    public void insertMusicKeyWords(String name) {
        MusicSearchHistory historyModel = new MusicSearchHistory();
        historyModel.setName(name);
        // Like insertKeyWords, but the row goes to the MusicSearchHistory table, again with no
        // duplicate check.
        getDaoSession().insert(historyModel);
    }

    /**
     * 写入关键字，持久保存
     * @param name
     */
    public void insertMusicSingKeyWords(String name) {
        MusicSingSearchHistory historyModel = new MusicSingSearchHistory();
        historyModel.setName(name);
        // Rows go to the MusicSingSearchHistory table, which deleteSingMusicKeyWords and
        // queryMusicSingHistoryList read.
        getDaoSession().insert(historyModel);
    }

    /**
     * 删除所有的搜索记录
     */
    public void deleteMusicAll() {
        //查询所有的数据信息
        MusicSearchHistoryDao searchHistoryDao = getDaoSession().getMusicSearchHistoryDao();
        // Same emptiness check as deleteAll, without the log line.
        List<MusicSearchHistory> searchHistoryList = searchHistoryDao.loadAll();
        if (searchHistoryList.size() == 0 || searchHistoryList.isEmpty()) {
            //当数据size为0的时候，表示数据为空
        } else {
            searchHistoryDao.deleteAll();
        }
    }

    /**
     * 删除关键字
     * @param string 待删除的关键字
     */
    public void deleteMusicKeyWords(String string) {
        //查询所有的数据信息
        MusicSearchHistoryDao searchHistoryDao = getDaoSession().getMusicSearchHistoryDao();
        // Same name matching as deleteKeyWords but without logging; every row whose name equals
        // string is removed.
        List<MusicSearchHistory> searchHistoryList = searchHistoryDao.queryBuilder().list();

        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {

            for (MusicSearchHistory searchHistory : searchHistoryList) {
                //判断是否有关键字
                if (TextUtils.equals(string, searchHistory.getName())) {
                    searchHistoryDao.delete(searchHistory);
                }
            }

        }
    }



    /**
     * 删除关键字
     * @param string 待删除的关键字
     */
    public void deleteSingMusicKeyWords(String string) {
        //查询所有的数据信息
        MusicSingSearchHistoryDao searchHistoryDao = getDaoSession().getMusicSingSearchHistoryDao();
        // Same matching again, on the MusicSingSearchHistory table.
        List<MusicSingSearchHistory> searchHistoryList = searchHistoryDao.queryBuilder().list();

        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {

            for (MusicSingSearchHistory searchHistory : searchHistoryList) {
                //判断是否有关键字
                if (TextUtils.equals(string, searchHistory.getName())) {
                    searchHistoryDao.delete(searchHistory);
                }
            }

        }
    }

    /**
     * 查询历史记录
     * @return 历史记录列表
     */
    public List<MusicSearchHistory> queryMusicHistoryList() {
        return getDaoSession().getMusicSearchHistoryDao().queryBuilder().list();
    }

    /**
     * 查询历史记录
     * @return 历史记录列表
     */
    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        return getDaoSession().getMusicSingSearchHistoryDao().queryBuilder().list();
    }

}
