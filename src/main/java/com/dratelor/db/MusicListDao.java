package com.dratelor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelor.doushu.entity.response.MusicList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_LIST".
 * The anchor's song list; isPlay marks the song playing.
 */
public class MusicListDao extends AbstractDao<MusicList, Long> {

    public static final String TABLENAME = "MUSIC_LIST";

    /**
     * Properties of entity MusicList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Music_id = new Property(1, String.class, "music_id", false, "MUSIC_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Photo = new Property(4, String.class, "photo", false, "PHOTO");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property Music_path = new Property(6, String.class, "music_path", false, "MUSIC_PATH");
        public final static Property Lrc = new Property(7, String.class, "lrc", false, "LRC");
        public final static Property From = new Property(8, int.class, "from", false, "FROM");
        public final static Property IsPlay = new Property(9, boolean.class, "isPlay", false, "IS_PLAY");
    }


    public MusicListDao(DaoConfig config) {
        super(config);
    }

    public MusicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MUSIC_ID\" TEXT," + // 1: music_id
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"PHOTO\" TEXT," + // 4: photo
                "\"DURATION\" TEXT," + // 5: duration
                "\"MUSIC_PATH\" TEXT," + // 6: music_path
                "\"LRC\" TEXT," + // 7: lrc
                "\"FROM\" INTEGER NOT NULL," + // 8: from
                "\"IS_PLAY\" INTEGER NOT NULL );"); // 9: isPlay
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(2, music_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String music_path = entity.getMusic_path();
        if (music_path != null) {
            stmt.bindString(7, music_path);
        }

        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(8, lrc);
        }

        stmt.bindLong(9, entity.getFrom());

        stmt.bindLong(10, entity.getIsPlay() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(2, music_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String music_path = entity.getMusic_path();
        if (music_path != null) {
            stmt.bindString(7, music_path);
        }

        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(8, lrc);
        }

        stmt.bindLong(9, entity.getFrom());

        stmt.bindLong(10, entity.getIsPlay() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MusicList readEntity(Cursor cursor, int offset) {
        MusicList entity = new MusicList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // music_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // music_path
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lrc
                cursor.getInt(offset + 8), // from
                cursor.getShort(offset + 9) != 0 // isPlay
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusic_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMusic_path(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLrc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFrom(cursor.getInt(offset + 8));
        entity.setIsPlay(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
