/*
 * Keeps a table of MusicList rows in the ds.db SQLite database through greenDAO, behind one shared
 * instance. Every public method opens the database through one lazily created helper, then builds
 * a new DaoMaster and DaoSession and runs one query or write. Because of that, no session or
 * entity cache carries over between calls. The IsPlay column works as a playing marker:
 * queryUpdateByIsPlay can reset every flagged row, queryUpdateById sets the flag for one music_id,
 * and queryByIsPlay reads a flagged row back.
 */
package com.dratelor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dratelor.doushu.entity.response.MusicList;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbMusicListUtil {
    private static final String dbName = "ds.db";
    /**
     * Created on the first database access with the Context that call passes; later calls reuse it
     * and ignore their own Context.
     */
    private DaoMaster.DevOpenHelper openHelper;

    private DbMusicListUtil() {

    }

    /**
     * The JVM initializes this holder class, and so builds the one instance, only when getInstance
     * first touches it.
     */
    private static class SingletonHolder {
        private static final DbMusicListUtil instance = new DbMusicListUtil();
    }

    public static DbMusicListUtil getInstance() {
        return SingletonHolder.instance;
    }

    private SQLiteDatabase getReadableDatabase(Context context) {
        if (null == openHelper) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase(Context context) {
        if (null == openHelper) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }


    /**
     * Inserts only when no stored row has the same music_id; otherwise the call does nothing, and
     * the stored row keeps its old values.
     */
    public void save(Context context, MusicList musicList) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();

        QueryBuilder<MusicList> queryBuilder = musicListDao.queryBuilder();
        queryBuilder.where(MusicListDao.Properties.Music_id.eq(musicList.getMusic_id()));
        List<MusicList> list = queryBuilder.list();
        if (list.isEmpty()) {
            musicListDao.insert(musicList);
        }
    }

    /**
     * greenDAO deletes by the entity's primary key, so the object passed in must carry the key of
     * a stored row, for example one returned by a query method here.
     */
    public void deleteDowninfo(Context context, MusicList musicList) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();
        musicListDao.delete(musicList);
    }

    /**
     * Only the first matching row is changed; an unknown id changes nothing.
     */
    public void queryUpdateById(Context context, String id, boolean IsPlay) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();
        QueryBuilder<MusicList> queryBuilder = musicListDao.queryBuilder();
        queryBuilder.where(MusicListDao.Properties.Music_id.eq(id));
        List<MusicList> list = queryBuilder.list();
        if (!list.isEmpty()) {
            MusicList musicList = list.get(0);
            musicList.setIsPlay(IsPlay);
            musicListDao.update(musicList);
        }
    }

    /**
     * Returns the first row whose IsPlay equals the argument, or null when none does; no ordering
     * is applied, so with several matches the query does not fix which one comes back.
     */
    public MusicList queryByIsPlay(Context context, boolean IsPlay) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();
        QueryBuilder<MusicList> queryBuilder = musicListDao.queryBuilder();
        queryBuilder.where(MusicListDao.Properties.IsPlay.eq(IsPlay));
        List<MusicList> list = queryBuilder.list();
        if (!list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Sets IsPlay to isPlay on every row whose flag currently equals play, with one update call
     * per row; for example, (true, false) clears all markers before queryUpdateById sets a new
     * one.
     */
    public void queryUpdateByIsPlay(Context context, boolean play, boolean isPlay) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();
        QueryBuilder<MusicList> queryBuilder = musicListDao.queryBuilder();
        queryBuilder.where(MusicListDao.Properties.IsPlay.eq(play));
        List<MusicList> list = queryBuilder.list();
        if (!list.isEmpty()) {
            for (MusicList musicList : list) {
                musicList.setIsPlay(isPlay);
                musicListDao.update(musicList);
            }
        }
    }

    /**
     * Oldest first by ascending Id, while queryMusicPageAll pages newest first.
     */
    public List<MusicList> queryMusicAll(Context context) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();

        QueryBuilder<MusicList> builder = musicListDao.queryBuilder();

        return builder.orderAsc(MusicListDao.Properties.Id).list();
    }

    /**
     * Pages start at 0 and are sorted by descending Id: page 0 gives the ten highest Ids, and page
     * 2 skips 20 rows and gives the next ten; a page past the end gives an empty list.
     */
    public List<MusicList> queryMusicPageAll(Context context, int page) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();

        QueryBuilder<MusicList> builder = musicListDao.queryBuilder();

        // 10 entries per page
        return builder.offset(page * 10).limit(10).orderDesc(MusicListDao.Properties.Id).list();
    }


    public void deleteAll(Context context) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(context));
        DaoSession daoSession = daoMaster.newSession();
        MusicListDao musicListDao = daoSession.getMusicListDao();

        // Loads every row only to test whether the table is empty; an empty table skips the
        // delete.
        List<MusicList> list = musicListDao.loadAll();
        if (list.size() != 0 && !list.isEmpty()) {
            musicListDao.deleteAll();
        }
    }
}
