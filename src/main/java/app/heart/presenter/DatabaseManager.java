/*
 * Keeps the greenDAO session of the app database in an eagerly created singleton; init opens the
 * file once, and each getter then returns one DAO from that session. Several getter names differ
 * from the DAO they return, so go by the return type.
 */
package app.heart.presenter;

import com.quanevan.qingshuo.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuo.dao.HomeIndexDataDao;
import com.quanevan.qingshuo.dao.KeyNameDao;
import com.quanevan.qingshuo.dao.KeyValuePairDao;
import com.quanevan.qingshuo.dao.MediaItemDao;
import com.quanevan.qingshuo.dao.PushCustomContentBeanDao;
import com.quanevan.qingshuo.dao.SayStrategyDataDao;
import com.quanevan.qingshuo.dao.TIMSoundMsgReadDao;
import com.quanevan.qingshuo.module.bean.DaoMaster;
import com.quanevan.qingshuo.module.bean.DaoSession;
import com.quanevan.qingshuo.module.bean.MentorCategoryBeanDao;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntryDao;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntryDao;
import com.quanevan.qingshuo.module.entry.SplashEntryDao;
import com.quanevan.qingshuo.module.entry.UserDao;

import app.util.AppContextHolder;

/**
 * Holds the one DaoSession of the app database. init() must run (App.onCreate) before any getter.
 */
public class DatabaseManager {
    /**
     * Changing this name opens a different, empty database file.
     */
    public static final String DB_NAME = "qingshuo.db";

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    /**
     * Null until init; every DAO getter dereferences it, so calling one earlier throws
     * NullPointerException.
     */
    private DaoSession daoSession;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * The lock together with the null check means repeated or concurrent calls open the database
     * only once.
     */
    public synchronized void init() {
        if (daoSession == null) {
            // getWritableDb opens or creates the file on the calling thread; greenDAO's
            // DevOpenHelper drops and recreates all tables when the schema version rises.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(AppContextHolder.getAppContext(), DB_NAME).getWritableDb()).newSession();
        }
    }

    /**
     * Returns null before init instead of throwing.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    public UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    /**
     * Same DAO as getUserDao.
     */
    public UserDao userDao() {
        return daoSession.getUserDao();
    }

    public SplashEntryDao getSplashCoverDao() {
        return daoSession.getSplashEntryDao();
    }

    public MentorCategoryBeanDao getMentorCategoryDao() {
        return daoSession.getMentorCategoryBeanDao();
    }

    public KeyValuePairDao getSearchHistoryDao() {
        return daoSession.getKeyValuePairDao();
    }

    public KeyNameDao getRadioSearchHistoryDao() {
        return daoSession.getKeyNameDao();
    }

    public IMGroupMessagePushDao getGroupMessagePushDao() {
        return daoSession.getIMGroupMessagePushDao();
    }

    public TIMSoundMsgReadDao getSoundMsgReadDao() {
        return daoSession.getTIMSoundMsgReadDao();
    }

    /**
     * Returns the same DAO as getSoundMsgReadDao; KeyNameDao comes from getRadioSearchHistoryDao.
     */
    public TIMSoundMsgReadDao getKeyNameFlagDao() {
        return daoSession.getTIMSoundMsgReadDao();
    }

    public MediaItemDao getMediaPlayHistoryEntryDao() {
        return daoSession.getMediaItemDao();
    }

    public HomeIndexDataDao getHomeIndexDao() {
        return daoSession.getHomeIndexDataDao();
    }

    public SayStrategyDataDao getSayStrategyDataDao() {
        return daoSession.getSayStrategyDataDao();
    }

    public PushCustomContentBeanDao getPushMessageDao() {
        return daoSession.getPushCustomContentBeanDao();
    }

    /**
     * Returns ChatOrderTipEntryDao, and getConversationDao below returns ChatBrowseTipEntryDao.
     */
    public ChatOrderTipEntryDao getMessageDao() {
        return daoSession.getChatOrderTipEntryDao();
    }

    public ChatBrowseTipEntryDao getConversationDao() {
        return daoSession.getChatBrowseTipEntryDao();
    }
}
