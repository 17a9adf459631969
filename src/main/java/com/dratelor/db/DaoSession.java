/*
 * Holds one DAO per table for a single session, each built from its own copy of the configuration
 * passed in from DaoMaster. Each DaoConfig is copied before its identity scope is set up, which
 * keeps caches separate between sessions that share the same map. Every DAO is also registered
 * under its entity class, so the base session can route generic entity operations to the right
 * DAO. clear empties those per-session caches without touching the database.
 */
package com.dratelor.db;

import com.dratelor.doushu.entity.MusicSingSearchHistory;
import com.dratelor.doushu.entity.VideoWatch;
import com.dratelor.doushu.entity.response.MusicList;
import com.dratelor.doushu.entity.response.MusicSearchHistory;
import com.dratelor.doushu.entity.response.SearchHistory;
import com.dratelor.videoupload.uploadmodule.VideoUpload;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration copies; their identity scopes are the caches that clear() empties.
     */
    private final DaoConfig videoUploadDaoConfig;
    private final DaoConfig giftResourcesDaoConfig;
    private final DaoConfig videoDownDaoConfig;
    private final DaoConfig musicSingSearchHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig musicSearchHistoryDaoConfig;
    private final DaoConfig musicListDaoConfig;
    private final DaoConfig videoWatchDaoConfig;

    /**
     * DAOs bound to this session, created once in the constructor and returned by the getters
     * below.
     */
    private final VideoUploadDao videoUploadDao;
    private final GiftResourcesDao giftResourcesDao;
    private final VideoDownDao videoDownDao;
    private final MusicSingSearchHistoryDao musicSingSearchHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final MusicSearchHistoryDao musicSearchHistoryDao;
    private final MusicListDao musicListDao;
    private final VideoWatchDao videoWatchDao;

    /**
     * daoConfigMap must contain every DAO class used below. A missing entry yields null, and the
     * clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so initIdentityScope below does not alter the
        // shared map entry.
        videoUploadDaoConfig = daoConfigMap.get(VideoUploadDao.class).clone();
        // type decides caching. For example, IdentityScopeType.Session keeps loaded entities by
        // key, while None creates a new object on every load.
        videoUploadDaoConfig.initIdentityScope(type);

        giftResourcesDaoConfig = daoConfigMap.get(GiftResourcesDao.class).clone();
        giftResourcesDaoConfig.initIdentityScope(type);

        videoDownDaoConfig = daoConfigMap.get(VideoDownDao.class).clone();
        videoDownDaoConfig.initIdentityScope(type);

        musicSingSearchHistoryDaoConfig = daoConfigMap.get(MusicSingSearchHistoryDao.class).clone();
        musicSingSearchHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        musicSearchHistoryDaoConfig = daoConfigMap.get(MusicSearchHistoryDao.class).clone();
        musicSearchHistoryDaoConfig.initIdentityScope(type);

        musicListDaoConfig = daoConfigMap.get(MusicListDao.class).clone();
        musicListDaoConfig.initIdentityScope(type);

        videoWatchDaoConfig = daoConfigMap.get(VideoWatchDao.class).clone();
        videoWatchDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have an identity scope, so every DAO starts with
        // the cache chosen by type.
        videoUploadDao = new VideoUploadDao(videoUploadDaoConfig, this);
        giftResourcesDao = new GiftResourcesDao(giftResourcesDaoConfig, this);
        videoDownDao = new VideoDownDao(videoDownDaoConfig, this);
        musicSingSearchHistoryDao = new MusicSingSearchHistoryDao(musicSingSearchHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        musicSearchHistoryDao = new MusicSearchHistoryDao(musicSearchHistoryDaoConfig, this);
        musicListDao = new MusicListDao(musicListDaoConfig, this);
        videoWatchDao = new VideoWatchDao(videoWatchDaoConfig, this);

        // Registration keys are entity classes, which lets inherited calls such as insert(entity)
        // find the DAO from the object's class.
        registerDao(VideoUpload.class, videoUploadDao);
        registerDao(GiftResources.class, giftResourcesDao);
        registerDao(VideoDown.class, videoDownDao);
        registerDao(MusicSingSearchHistory.class, musicSingSearchHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(MusicSearchHistory.class, musicSearchHistoryDao);
        registerDao(MusicList.class, musicListDao);
        registerDao(VideoWatch.class, videoWatchDao);
    }
    
    /**
     * After clear, later loads read rows from the database again instead of returning cached
     * instances; the rows themselves are unchanged.
     */
    public void clear() {
        videoUploadDaoConfig.clearIdentityScope();
        giftResourcesDaoConfig.clearIdentityScope();
        videoDownDaoConfig.clearIdentityScope();
        musicSingSearchHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        musicSearchHistoryDaoConfig.clearIdentityScope();
        musicListDaoConfig.clearIdentityScope();
        videoWatchDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the same DAO instance on every call for the life of this session.
     */
    public VideoUploadDao getVideoUploadDao() {
        return videoUploadDao;
    }

    public GiftResourcesDao getGiftResourcesDao() {
        return giftResourcesDao;
    }

    public VideoDownDao getVideoDownDao() {
        return videoDownDao;
    }

    public MusicSingSearchHistoryDao getMusicSingSearchHistoryDao() {
        return musicSingSearchHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public MusicSearchHistoryDao getMusicSearchHistoryDao() {
        return musicSearchHistoryDao;
    }

    public MusicListDao getMusicListDao() {
        return musicListDao;
    }

    public VideoWatchDao getVideoWatchDao() {
        return videoWatchDao;
    }

}
