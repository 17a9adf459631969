/*
 * Defines the database schema version and the set of DAO tables, and creates sessions over an open
 * database. createAllTables and dropAllTables walk the same eight DAOs in the same order. The
 * constructor registers those DAOs so that newSession can build per-DAO configuration from
 * daoConfigMap. OpenHelper creates all tables on a new database. DevOpenHelper handles a version
 * increase by dropping every table and recreating it, so stored rows do not survive an upgrade.
 */
package com.dratelor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 9; //升级数据库添加字段，这个必须要变化数字，就可以重新创建表

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Adding a table means adding its DAO here, in dropAllTables, and in the constructor's
        // registrations.
        VideoUploadDao.createTable(db, ifNotExists);
        GiftResourcesDao.createTable(db, ifNotExists);
        VideoDownDao.createTable(db, ifNotExists);
        MusicSingSearchHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        MusicSearchHistoryDao.createTable(db, ifNotExists);
        MusicListDao.createTable(db, ifNotExists);
        VideoWatchDao.createTable(db, ifNotExists);

    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VideoUploadDao.dropTable(db, ifExists);
        GiftResourcesDao.dropTable(db, ifExists);
        VideoDownDao.dropTable(db, ifExists);
        MusicSingSearchHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        MusicSearchHistoryDao.dropTable(db, ifExists);
        MusicListDao.dropTable(db, ifExists);
        VideoWatchDao.dropTable(db, ifExists);

    }
    
    /**
     * Opens the named database at SCHEMA_VERSION; onCreate runs when the database is first
     * created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because a newly created database has no tables to collide with.
            createAllTables(db, false);
        }
    }
  
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
  
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For example, going from version 8 to 9 drops all eight tables with IF EXISTS and
            // then recreates them empty through onCreate.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens or creates the named database in writable mode through DevOpenHelper and returns a
     * session that caches entities per session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each DAO class must be registered here, because DaoSession looks up its configuration by
     * class in daoConfigMap.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VideoUploadDao.class);
        registerDaoClass(GiftResourcesDao.class);
        registerDaoClass(VideoDownDao.class);
        registerDaoClass(MusicSingSearchHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(MusicSearchHistoryDao.class);
        registerDaoClass(MusicListDao.class);
        registerDaoClass(VideoWatchDao.class);
    }
    
    /**
     * Session identity scope keeps one object instance per key for the life of the returned
     * session.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
  
}
