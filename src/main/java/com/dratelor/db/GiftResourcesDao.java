/*
 * Maps GiftResources objects to the GIFT_RESOURCES SQLite table for greenDAO, which calls these
 * methods when it inserts, updates or loads rows. Each column has a fixed position: the Properties
 * ordinals 0 to 4 are the cursor offsets that readEntity uses, and each statement bind index is
 * that ordinal plus one. createTable and dropTable issue the table DDL, and the two bindValues
 * variants turn an entity into statement arguments. The key methods let greenDAO read the _id key
 * and write back the row id that SQLite assigns on insert.
 */
package com.dratelor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_RESOURCES".
 */
public class GiftResourcesDao extends AbstractDao<GiftResources, Long> {

    public static final String TABLENAME = "GIFT_RESOURCES";

    /**
     * Properties of entity GiftResources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to _id and is the primary key (the true flag). The other four are plain columns,
         * and their order here must match the column order in createTable and the offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gift_id = new Property(1, String.class, "gift_id", false, "GIFT_ID");
        public final static Property File = new Property(2, String.class, "file", false, "FILE");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        /**
         * status is a primitive int and the only NOT NULL column, so it is always bound and read
         * without a null check.
         */
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
    }


    public GiftResourcesDao(DaoConfig config) {
        super(config);
    }

    public GiftResourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "GIFT_RESOURCES"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_RESOURCES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIFT_ID\" TEXT," + // 1: gift_id
                "\"FILE\" TEXT," + // 2: file
                "\"SIZE\" TEXT," + // 3: size
                "\"STATUS\" INTEGER NOT NULL );"); // 4: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_RESOURCES\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so a field left unbound for this entity cannot keep a value bound
     * for an earlier entity on a reused statement; unbound parameters are written as SQL NULL.
     * Example: an entity with id null and status 2 leaves parameter 1 NULL, so AUTOINCREMENT picks
     * the id, and parameter 5 gets 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftResources entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    /**
     * Same binding as the Database variant but for a raw SQLiteStatement; both must change
     * together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftResources entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }

        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public GiftResources readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the five reads use offset+0
        // to offset+4; with offset 3, status comes from cursor column 7.
        GiftResources entity = new GiftResources( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size
                cursor.getInt(offset + 4) // status
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, GiftResources entity, int offset) {
        // Refreshes an existing object in place, using the same column offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(GiftResources entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later update or delete calls
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(GiftResources entity) {
        // Returns null for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(GiftResources entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
