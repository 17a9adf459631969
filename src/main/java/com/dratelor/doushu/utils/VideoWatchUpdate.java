package com.dratelor.doushu.utils;

import com.blankj.utilcode.util.Utils;
import com.dratelor.db.DaoMaster;
import com.dratelor.db.VideoWatchDao;

/**
 * The table of video watch records waiting to be reported (in the app database, opened on first
 * use).
 */
public class VideoWatchUpdate {
    private static VideoWatchUpdate instance;
    private VideoWatchDao mVideoWatchDao;

    public static synchronized VideoWatchUpdate getInstance() {
        if (instance == null) {
            instance = new VideoWatchUpdate();
        }
        return instance;
    }

    public synchronized VideoWatchDao getVideoWatchDao() {
        if (mVideoWatchDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getApp(), "ds.db");
            mVideoWatchDao = new DaoMaster(helper.getWritableDb()).newSession().getVideoWatchDao();
        }
        return mVideoWatchDao;
    }
}
