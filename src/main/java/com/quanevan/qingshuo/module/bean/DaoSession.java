package com.quanevan.qingshuo.module.bean;

import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntry;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntryDao;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntryDao;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntryDao;
import com.quanevan.qingshuo.module.entry.IMGroupMessagePush;
import com.quanevan.qingshuo.module.entry.IMGroupMessagePushDao;
import com.quanevan.qingshuo.module.entry.MentorSearchHistory;
import com.quanevan.qingshuo.module.entry.MentorSearchHistoryDao;
import com.quanevan.qingshuo.module.entry.RadioSearchHistory;
import com.quanevan.qingshuo.module.entry.RadioSearchHistoryDao;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntry;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntryDao;
import com.quanevan.qingshuo.module.entry.SplashEntry;
import com.quanevan.qingshuo.module.entry.SplashEntryDao;
import com.quanevan.qingshuo.module.entry.User;
import com.quanevan.qingshuo.module.entry.UserDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs are cloned per session, so each session's identity scope caches stay separate from
     * those of other sessions built from the same map.
     */
    private final DaoConfig mentorCategoryBeanDaoConfig;
    private final DaoConfig albumPlayHistoryEntryDaoConfig;
    private final DaoConfig chatBrowseTipEntryDaoConfig;
    private final DaoConfig chatOrderTipEntryDaoConfig;
    private final DaoConfig iMGroupMessagePushDaoConfig;
    private final DaoConfig mentorSearchHistoryDaoConfig;
    private final DaoConfig radioSearchHistoryDaoConfig;
    private final DaoConfig recordPlayTaskEntryDaoConfig;
    private final DaoConfig splashEntryDaoConfig;
    private final DaoConfig userDaoConfig;

    private final MentorCategoryBeanDao mentorCategoryBeanDao;
    private final AlbumPlayHistoryEntryDao albumPlayHistoryEntryDao;
    private final ChatBrowseTipEntryDao chatBrowseTipEntryDao;
    private final ChatOrderTipEntryDao chatOrderTipEntryDao;
    private final IMGroupMessagePushDao iMGroupMessagePushDao;
    private final MentorSearchHistoryDao mentorSearchHistoryDao;
    private final RadioSearchHistoryDao radioSearchHistoryDao;
    private final RecordPlayTaskEntryDao recordPlayTaskEntryDao;
    private final SplashEntryDao splashEntryDao;
    private final UserDao userDao;

    /**
     * daoConfigMap must hold an entry for every DAO class below. A missing one makes get return
     * null, and the clone call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is scoped, so the shared config in the map receives no identity scope from
        // this session.
        mentorCategoryBeanDaoConfig = daoConfigMap.get(MentorCategoryBeanDao.class).clone();
        // The scope type decides caching. None caches nothing, and Session keeps loaded entities
        // by key for this session.
        mentorCategoryBeanDaoConfig.initIdentityScope(type);

        albumPlayHistoryEntryDaoConfig = daoConfigMap.get(AlbumPlayHistoryEntryDao.class).clone();
        albumPlayHistoryEntryDaoConfig.initIdentityScope(type);

        chatBrowseTipEntryDaoConfig = daoConfigMap.get(ChatBrowseTipEntryDao.class).clone();
        chatBrowseTipEntryDaoConfig.initIdentityScope(type);

        chatOrderTipEntryDaoConfig = daoConfigMap.get(ChatOrderTipEntryDao.class).clone();
        chatOrderTipEntryDaoConfig.initIdentityScope(type);

        iMGroupMessagePushDaoConfig = daoConfigMap.get(IMGroupMessagePushDao.class).clone();
        iMGroupMessagePushDaoConfig.initIdentityScope(type);

        mentorSearchHistoryDaoConfig = daoConfigMap.get(MentorSearchHistoryDao.class).clone();
        mentorSearchHistoryDaoConfig.initIdentityScope(type);

        radioSearchHistoryDaoConfig = daoConfigMap.get(RadioSearchHistoryDao.class).clone();
        radioSearchHistoryDaoConfig.initIdentityScope(type);

        recordPlayTaskEntryDaoConfig = daoConfigMap.get(RecordPlayTaskEntryDao.class).clone();
        recordPlayTaskEntryDaoConfig.initIdentityScope(type);

        splashEntryDaoConfig = daoConfigMap.get(SplashEntryDao.class).clone();
        splashEntryDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope set, and each DAO uses the config
        // passed here.
        mentorCategoryBeanDao = new MentorCategoryBeanDao(mentorCategoryBeanDaoConfig, this);
        albumPlayHistoryEntryDao = new AlbumPlayHistoryEntryDao(albumPlayHistoryEntryDaoConfig, this);
        chatBrowseTipEntryDao = new ChatBrowseTipEntryDao(chatBrowseTipEntryDaoConfig, this);
        chatOrderTipEntryDao = new ChatOrderTipEntryDao(chatOrderTipEntryDaoConfig, this);
        iMGroupMessagePushDao = new IMGroupMessagePushDao(iMGroupMessagePushDaoConfig, this);
        mentorSearchHistoryDao = new MentorSearchHistoryDao(mentorSearchHistoryDaoConfig, this);
        radioSearchHistoryDao = new RadioSearchHistoryDao(radioSearchHistoryDaoConfig, this);
        recordPlayTaskEntryDao = new RecordPlayTaskEntryDao(recordPlayTaskEntryDaoConfig, this);
        splashEntryDao = new SplashEntryDao(splashEntryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps entity classes to their DAOs, so session-level calls made with an entity reach the
        // matching DAO.
        registerDao(MentorCategoryBean.class, mentorCategoryBeanDao);
        registerDao(AlbumPlayHistoryEntry.class, albumPlayHistoryEntryDao);
        registerDao(ChatBrowseTipEntry.class, chatBrowseTipEntryDao);
        registerDao(ChatOrderTipEntry.class, chatOrderTipEntryDao);
        registerDao(IMGroupMessagePush.class, iMGroupMessagePushDao);
        registerDao(MentorSearchHistory.class, mentorSearchHistoryDao);
        registerDao(RadioSearchHistory.class, radioSearchHistoryDao);
        registerDao(RecordPlayTaskEntry.class, recordPlayTaskEntryDao);
        registerDao(SplashEntry.class, splashEntryDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties every identity scope cache. Entities already handed out stay usable, but later loads
     * produce new objects from the database rows.
     */
    public void clear() {
        mentorCategoryBeanDaoConfig.clearIdentityScope();
        albumPlayHistoryEntryDaoConfig.clearIdentityScope();
        chatBrowseTipEntryDaoConfig.clearIdentityScope();
        chatOrderTipEntryDaoConfig.clearIdentityScope();
        iMGroupMessagePushDaoConfig.clearIdentityScope();
        mentorSearchHistoryDaoConfig.clearIdentityScope();
        radioSearchHistoryDaoConfig.clearIdentityScope();
        recordPlayTaskEntryDaoConfig.clearIdentityScope();
        splashEntryDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * The DAO fields are final, so each getter returns the same instance for the session's
     * lifetime.
     */
    public MentorCategoryBeanDao getMentorCategoryBeanDao() {
        return mentorCategoryBeanDao;
    }

    public AlbumPlayHistoryEntryDao getAlbumPlayHistoryEntryDao() {
        return albumPlayHistoryEntryDao;
    }

    public ChatBrowseTipEntryDao getChatBrowseTipEntryDao() {
        return chatBrowseTipEntryDao;
    }

    public ChatOrderTipEntryDao getChatOrderTipEntryDao() {
        return chatOrderTipEntryDao;
    }

    public IMGroupMessagePushDao getIMGroupMessagePushDao() {
        return iMGroupMessagePushDao;
    }

    public MentorSearchHistoryDao getMentorSearchHistoryDao() {
        return mentorSearchHistoryDao;
    }

    public RadioSearchHistoryDao getRadioSearchHistoryDao() {
        return radioSearchHistoryDao;
    }

    public RecordPlayTaskEntryDao getRecordPlayTaskEntryDao() {
        return recordPlayTaskEntryDao;
    }

    public SplashEntryDao getSplashEntryDao() {
        return splashEntryDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
