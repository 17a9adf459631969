/*
 * Stores music sing search keywords as rows in a generated DAO table inside the sing_search.db
 * database, behind a lazily created singleton. init(Context) must run before any other method: it
 * opens the database and stores the DAO, and each accessor throws NullPointerException while that
 * DAO is still null. Rows can be inserted, listed, deleted by matching name, or cleared all at
 * once.
 */
package com.dratelor.doushu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.db.DaoMaster;
import com.dratelor.db.DaoSession;
import com.dratelor.db.MusicSingSearchHistoryDao;
import com.dratelor.doushu.entity.MusicSingSearchHistory;

import java.util.List;

public final class MusicSingSearch {
    private MusicSingSearchHistoryDao mSearchHistoryDao;

    private MusicSingSearch() {

    }

    public static MusicSingSearch getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final MusicSingSearch INSTANCE = new MusicSingSearch();
    }

    /**
     * 初始化搜索历史表
     * @param context
     */
    public void init(Context context) {
        // Each call opens a new helper and writable database and replaces the stored DAO.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(),"sing_search.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        mSearchHistoryDao = daoSession.getMusicSingSearchHistoryDao();
    }

    public MusicSingSearchHistoryDao getSearchHistoryDao() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 VideoWatchDao，调用 init(Context context)");
        }
        return mSearchHistoryDao;
    }

    /**
     * 查询历史表
     */
    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        return mSearchHistoryDao.queryBuilder().list();
    }

    /**
     * 插入搜索历史关键字
     */
    public void insertMusicSingKeyWords(String keywords) {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }

        MusicSingSearchHistory searchHistory = new MusicSingSearchHistory();
        searchHistory.setName(keywords);
        // There is no duplicate check, so inserting the same keyword twice stores two rows.
        mSearchHistoryDao.insert(searchHistory);
    }

    /**
     * 删除搜索历史记录
     */
    public void deleteSingMusicKeyWords(String keywords) {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        List<MusicSingSearchHistory> mSearchList=mSearchHistoryDao.queryBuilder().list();
        if(mSearchList!=null && !mSearchList.isEmpty()){
            for (MusicSingSearchHistory newSearch : mSearchList) {
                // Every row is loaded, and each row whose name equals the keyword is deleted, so
                // all duplicates go. TextUtils.equals treats two nulls as equal, so a null keyword
                // removes rows that have a null name.
                if(TextUtils.equals(keywords,newSearch.getName())){
                    mSearchHistoryDao.delete(newSearch);
                }
            }
        }
    }

    /**
     * 删除所有
     */
    public void deleteMusicAll() {
        if (mSearchHistoryDao == null) {
            throw new NullPointerException("请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        }
        if (mSearchHistoryDao.loadAll().size() == 0) {
            return;
        }
        mSearchHistoryDao.deleteAll();
    }
}
