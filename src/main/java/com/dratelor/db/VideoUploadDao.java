package com.dratelor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dratelor.videoupload.uploadmodule.VideoUpload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_UPLOAD".
 * The local video upload queue.
 */
public class VideoUploadDao extends AbstractDao<VideoUpload, Long> {

    public static final String TABLENAME = "VIDEO_UPLOAD";

    /**
     * Properties of entity VideoUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sign = new Property(1, String.class, "sign", false, "SIGN");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Describe = new Property(3, String.class, "describe", false, "DESCRIBE");
        public final static Property Video_id = new Property(4, String.class, "video_id", false, "VIDEO_ID");
        public final static Property Video_url = new Property(5, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Cover_url = new Property(6, String.class, "cover_url", false, "COVER_URL");
        public final static Property Videopath = new Property(7, String.class, "videopath", false, "VIDEOPATH");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        public final static Property MState = new Property(9, int.class, "mState", false, "M_STATE");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        public final static Property User_id = new Property(11, String.class, "user_id", false, "USER_ID");
        public final static Property IsDown = new Property(12, String.class, "isDown", false, "IS_DOWN");
        public final static Property Topic = new Property(13, String.class, "topic", false, "TOPIC");
        public final static Property Friends = new Property(14, String.class, "friends", false, "FRIENDS");
        public final static Property IsSaveLocal = new Property(15, boolean.class, "isSaveLocal", false, "IS_SAVE_LOCAL");
        public final static Property Visible = new Property(16, String.class, "visible", false, "VISIBLE");
        public final static Property Music_id = new Property(17, String.class, "music_id", false, "MUSIC_ID");
        public final static Property Location_name = new Property(18, String.class, "location_name", false, "LOCATION_NAME");
        public final static Property Lng = new Property(19, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(20, String.class, "lat", false, "LAT");
        public final static Property Poi_id = new Property(21, String.class, "poi_id", false, "POI_ID");
        public final static Property Regeo_level = new Property(22, String.class, "regeo_level", false, "REGEO_LEVEL");
    }


    public VideoUploadDao(DaoConfig config) {
        super(config);
    }

    public VideoUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SIGN\" TEXT," + // 1: sign
                "\"TIME\" TEXT," + // 2: time
                "\"DESCRIBE\" TEXT," + // 3: describe
                "\"VIDEO_ID\" TEXT," + // 4: video_id
                "\"VIDEO_URL\" TEXT," + // 5: video_url
                "\"COVER_URL\" TEXT," + // 6: cover_url
                "\"VIDEOPATH\" TEXT," + // 7: videopath
                "\"DURATION\" TEXT," + // 8: duration
                "\"M_STATE\" INTEGER NOT NULL," + // 9: mState
                "\"COVER_PATH\" TEXT," + // 10: coverPath
                "\"USER_ID\" TEXT," + // 11: user_id
                "\"IS_DOWN\" TEXT," + // 12: isDown
                "\"TOPIC\" TEXT," + // 13: topic
                "\"FRIENDS\" TEXT," + // 14: friends
                "\"IS_SAVE_LOCAL\" INTEGER NOT NULL," + // 15: isSaveLocal
                "\"VISIBLE\" TEXT," + // 16: visible
                "\"MUSIC_ID\" TEXT," + // 17: music_id
                "\"LOCATION_NAME\" TEXT," + // 18: location_name
                "\"LNG\" TEXT," + // 19: lng
                "\"LAT\" TEXT," + // 20: lat
                "\"POI_ID\" TEXT," + // 21: poi_id
                "\"REGEO_LEVEL\" TEXT );"); // 22: regeo_level
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUpload entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(7, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(8, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }

        stmt.bindLong(10, entity.getMState());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }

        String isDown = entity.getIsDown();
        if (isDown != null) {
            stmt.bindString(13, isDown);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }

        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }

        stmt.bindLong(16, entity.getIsSaveLocal() ? 1L : 0L);

        String visible = entity.getVisible();
        if (visible != null) {
            stmt.bindString(17, visible);
        }

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }

        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }

        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }

        String regeo_level = entity.getRegeo_level();
        if (regeo_level != null) {
            stmt.bindString(23, regeo_level);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUpload entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }

        String video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindString(5, video_id);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(7, cover_url);
        }

        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(8, videopath);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }

        stmt.bindLong(10, entity.getMState());

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }

        String isDown = entity.getIsDown();
        if (isDown != null) {
            stmt.bindString(13, isDown);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }

        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }

        stmt.bindLong(16, entity.getIsSaveLocal() ? 1L : 0L);

        String visible = entity.getVisible();
        if (visible != null) {
            stmt.bindString(17, visible);
        }

        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }

        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }

        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }

        String regeo_level = entity.getRegeo_level();
        if (regeo_level != null) {
            stmt.bindString(23, regeo_level);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoUpload readEntity(Cursor cursor, int offset) {
        VideoUpload entity = new VideoUpload( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sign
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // describe
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // video_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // video_url
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover_url
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videopath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
                cursor.getInt(offset + 9), // mState
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverPath
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_id
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isDown
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topic
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // friends
                cursor.getShort(offset + 15) != 0, // isSaveLocal
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // visible
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // music_id
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // location_name
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lng
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lat
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // poi_id
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // regeo_level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoUpload entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSign(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideo_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideopath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMState(cursor.getInt(offset + 9));
        entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsDown(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFriends(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsSaveLocal(cursor.getShort(offset + 15) != 0);
        entity.setVisible(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMusic_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocation_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLng(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPoi_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRegeo_level(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoUpload entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoUpload entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoUpload entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
