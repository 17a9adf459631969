/*
 * Stores and looks up GiftResources rows in ds.db through greenDAO, behind one shared instance
 * whose helper is created on first use from that call's Context. Each method builds a new
 * DaoMaster and DaoSession on the writable database and makes one DAO call, so nothing is cached
 * between calls. Rows are found by gift_id, listed with the highest Id first, or filtered by
 * status. Update and delete work on entities that already carry their Id.
 */
package com.dratelor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class GiftResourcesManager {

    private static final String dbName = "ds.db";
    /**
     * Created on the first database access with that call's Context; Contexts passed later are
     * ignored.
     */
    private DaoMaster.DevOpenHelper mHelper;

    private GiftResourcesManager() {

    }

    private static class SingletonHolder {
        private static final GiftResourcesManager instance = new GiftResourcesManager();
    }

    public static GiftResourcesManager getInstance() {
        return SingletonHolder.instance;
    }

    private SQLiteDatabase getReadableDatabase(Context context) {
        if (null == mHelper) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase(Context context) {
        if (null == mHelper) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 写入数据的操作
     *
     * @param mContext
     * @param giftResources
     */
    public void addGiftResources(Context mContext, GiftResources giftResources) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();
        // No duplicate check: adding the same gift_id twice stores two rows, and unique() then
        // throws for that gift_id.
        giftResourcesDao.insert(giftResources);
    }

    /**
     * 根据gift_id 查询本地数据
     *
     * @param mContext
     * @param giftId
     * @return
     */
    public GiftResources unique(Context mContext, String giftId) {
        // greenDAO's unique() returns null when no row has this gift_id and throws a DaoException
        // when more than one does, so each gift_id must be stored at most once.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();

        return giftResourcesDao.queryBuilder().orderDesc(GiftResourcesDao.Properties.Id).where(GiftResourcesDao.Properties.Gift_id.eq(giftId)).unique();
    }

    /**
     * 更新本地数据
     *
     * @param mContext
     * @param giftResources
     */
    public void updateGiftResources(Context mContext, GiftResources giftResources) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();

        // Matches the stored row by the entity's Id, so the object must come from a query or from
        // addGiftResources, whose insert writes the new row id back into it through
        // updateKeyAfterInsert.
        giftResourcesDao.update(giftResources);
    }

    /**
     * 删除本地数据
     *
     * @param mContext
     * @param giftResources
     */
    public void deleteGiftResources(Context mContext, GiftResources giftResources) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();

        // Also deletes by Id; greenDAO rejects an entity whose Id is null.
        giftResourcesDao.delete(giftResources);
    }


    /**
     * 删除所有本地数据
     *
     * @param mContext
     */
    public void deleteAllGiftResources(Context mContext) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();

        // Clears the whole table without first checking whether it has rows.
        giftResourcesDao.deleteAll();
    }

    public List<GiftResources> queryGiftResourcesAll(Context mContext) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();

        // Under AUTOINCREMENT the highest Id is the most recent insert, so the newest rows come
        // first.
        return giftResourcesDao.queryBuilder().orderDesc(GiftResourcesDao.Properties.Id).list();
    }

    /**
     * Same ordering as queryGiftResourcesAll, narrowed to rows whose status column equals 2;
     * returns an empty list when none match.
     */
    public List<GiftResources> queryGiftResourcesFinish(Context mContext) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        DaoSession daoSession = daoMaster.newSession();
        GiftResourcesDao giftResourcesDao = daoSession.getGiftResourcesDao();

        // status 2 marks a finished download
        return giftResourcesDao.queryBuilder().orderDesc(GiftResourcesDao.Properties.Id).where(GiftResourcesDao.Properties.Status.eq(2)).list();
    }
}
