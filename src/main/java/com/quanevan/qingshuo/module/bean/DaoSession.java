/*
 * Builds and holds one DAO per registered entity type for a single session. For each DAO class,
 * the constructor clones its DaoConfig from the map DaoMaster hands over and gives the clone an
 * identity scope of the requested type. It then builds the DAO on that clone with this session,
 * and registers the DAO against its entity class so the generic AbstractDaoSession calls can find
 * it. Each session owns its own clones, so the identity caches of two sessions are separate. clear
 * empties all twenty caches of this session only, and the getters return the same DAO instances
 * for as long as the session lives.
 */
package com.quanevan.qingshuo.module.bean;

import app.config.CodeLabel;
import app.config.HomeIndexData;
import app.config.KeyName;
import app.config.KeyNameFlag;
import app.config.KeyValuePair;
import app.config.MediaItem;
import app.config.SayStrategyData;
import app.config.UserProfile;
import com.quanevan.qingshuo.dao.DiscoverSearchHistoryDao;
import com.quanevan.qingshuo.dao.HomeIndexDataDao;
import com.quanevan.qingshuo.dao.IMGroupMessagePushDao;
import com.quanevan.qingshuo.dao.IndexV2DataEntryDao;
import com.quanevan.qingshuo.dao.KeyNameDao;
import com.quanevan.qingshuo.dao.KeyValuePairDao;
import com.quanevan.qingshuo.dao.MediaItemDao;
import com.quanevan.qingshuo.dao.MediaPlayHistoryEntryDao;
import com.quanevan.qingshuo.dao.MentorListDataEntryDao;
import com.quanevan.qingshuo.dao.PushCustomContentBeanDao;
import com.quanevan.qingshuo.dao.RadioSearchHistoryDao;
import com.quanevan.qingshuo.dao.SayStrategyDataDao;
import com.quanevan.qingshuo.dao.TIMSoundMsgReadDao;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.db.entry.IndexV2DataEntry;
import com.quanevan.qingshuo.db.entry.MediaPlayHistoryEntry;
import com.quanevan.qingshuo.db.entry.MentorListDataEntry;
import com.quanevan.qingshuo.db.entry.RadioSearchHistory;
import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;
import entity.SplashCover;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntry;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntryDao;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntryDao;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntryDao;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntry;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntryDao;
import com.quanevan.qingshuo.module.entry.SplashEntryDao;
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
     * One cloned config per DAO. Each carries this session's identity scope, which clear resets.
     */
    private final DaoConfig mentorCategoryBeanDaoConfig;
    private final DaoConfig albumPlayHistoryEntryDaoConfig;
    private final DaoConfig chatBrowseTipEntryDaoConfig;
    private final DaoConfig chatOrderTipEntryDaoConfig;
    private final DaoConfig iMGroupMessagePushDaoConfig;
    /**
     * Holds the config looked up by DiscoverSearchHistoryDao.class, stored under this field name.
     */
    private final DaoConfig mentorSearchHistoryDaoConfig;
    private final DaoConfig radioSearchHistoryDaoConfig;
    private final DaoConfig recordPlayTaskEntryDaoConfig;
    private final DaoConfig splashEntryDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig mediaPlayHistoryEntryDaoConfig;
    private final DaoConfig pushCustomContentBeanDaoConfig;
    private final DaoConfig tIMSoundMsgReadDaoConfig;
    private final DaoConfig indexV2DataEntryDaoConfig;
    private final DaoConfig mentorListDataEntryDaoConfig;
    private final DaoConfig keyValuePairDaoConfig;
    private final DaoConfig keyNameDaoConfig;
    private final DaoConfig mediaItemDaoConfig;
    private final DaoConfig homeIndexDataDaoConfig;
    private final DaoConfig sayStrategyDataDaoConfig;

    /**
     * DAO instances bound to the configs above and to this session. They are final, so they last
     * as long as the session.
     */
    private final MentorCategoryBeanDao mentorCategoryBeanDao;
    private final AlbumPlayHistoryEntryDao albumPlayHistoryEntryDao;
    private final ChatBrowseTipEntryDao chatBrowseTipEntryDao;
    private final ChatOrderTipEntryDao chatOrderTipEntryDao;
    private final IMGroupMessagePushDao iMGroupMessagePushDao;
    private final DiscoverSearchHistoryDao mentorSearchHistoryDao;
    private final RadioSearchHistoryDao radioSearchHistoryDao;
    private final RecordPlayTaskEntryDao recordPlayTaskEntryDao;
    private final SplashEntryDao splashEntryDao;
    private final UserDao userDao;
    private final MediaPlayHistoryEntryDao mediaPlayHistoryEntryDao;
    private final PushCustomContentBeanDao pushCustomContentBeanDao;
    private final TIMSoundMsgReadDao tIMSoundMsgReadDao;
    private final IndexV2DataEntryDao indexV2DataEntryDao;
    private final MentorListDataEntryDao mentorListDataEntryDao;
    private final KeyValuePairDao keyValuePairDao;
    private final KeyNameDao keyNameDao;
    private final MediaItemDao mediaItemDao;
    private final HomeIndexDataDao homeIndexDataDao;
    private final SayStrategyDataDao sayStrategyDataDao;

    /**
     * type applies to every DAO in this session. daoConfigMap must hold an entry for each of the
     * twenty DAO classes, as DaoMaster's constructor registers them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super keeps db, which the generic session methods use for their queries.
        super(db);

        // clone gives this session its own copy, so initIdentityScope does not add a cache to the
        // config shared through DaoMaster's map. If a class is not registered there, get returns
        // null and the clone call throws a NullPointerException.
        mentorCategoryBeanDaoConfig = daoConfigMap.get(MentorCategoryBeanDao.class).clone();
        // With IdentityScopeType.Session, entities are cached by key. With None, no cache is
        // created.
        mentorCategoryBeanDaoConfig.initIdentityScope(type);

        albumPlayHistoryEntryDaoConfig = daoConfigMap.get(AlbumPlayHistoryEntryDao.class).clone();
        albumPlayHistoryEntryDaoConfig.initIdentityScope(type);

        chatBrowseTipEntryDaoConfig = daoConfigMap.get(ChatBrowseTipEntryDao.class).clone();
        chatBrowseTipEntryDaoConfig.initIdentityScope(type);

        chatOrderTipEntryDaoConfig = daoConfigMap.get(ChatOrderTipEntryDao.class).clone();
        chatOrderTipEntryDaoConfig.initIdentityScope(type);

        iMGroupMessagePushDaoConfig = daoConfigMap.get(IMGroupMessagePushDao.class).clone();
        iMGroupMessagePushDaoConfig.initIdentityScope(type);

        // The lookup key is DiscoverSearchHistoryDao.class, while the field and its getter use the
        // mentorSearchHistory name.
        mentorSearchHistoryDaoConfig = daoConfigMap.get(DiscoverSearchHistoryDao.class).clone();
        mentorSearchHistoryDaoConfig.initIdentityScope(type);

        radioSearchHistoryDaoConfig = daoConfigMap.get(RadioSearchHistoryDao.class).clone();
        radioSearchHistoryDaoConfig.initIdentityScope(type);

        recordPlayTaskEntryDaoConfig = daoConfigMap.get(RecordPlayTaskEntryDao.class).clone();
        recordPlayTaskEntryDaoConfig.initIdentityScope(type);

        splashEntryDaoConfig = daoConfigMap.get(SplashEntryDao.class).clone();
        splashEntryDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        mediaPlayHistoryEntryDaoConfig = daoConfigMap.get(MediaPlayHistoryEntryDao.class).clone();
        mediaPlayHistoryEntryDaoConfig.initIdentityScope(type);

        pushCustomContentBeanDaoConfig = daoConfigMap.get(PushCustomContentBeanDao.class).clone();
        pushCustomContentBeanDaoConfig.initIdentityScope(type);

        tIMSoundMsgReadDaoConfig = daoConfigMap.get(TIMSoundMsgReadDao.class).clone();
        tIMSoundMsgReadDaoConfig.initIdentityScope(type);

        indexV2DataEntryDaoConfig = daoConfigMap.get(IndexV2DataEntryDao.class).clone();
        indexV2DataEntryDaoConfig.initIdentityScope(type);

        mentorListDataEntryDaoConfig = daoConfigMap.get(MentorListDataEntryDao.class).clone();
        mentorListDataEntryDaoConfig.initIdentityScope(type);

        keyValuePairDaoConfig = daoConfigMap.get(KeyValuePairDao.class).clone();
        keyValuePairDaoConfig.initIdentityScope(type);

        keyNameDaoConfig = daoConfigMap.get(KeyNameDao.class).clone();
        keyNameDaoConfig.initIdentityScope(type);

        mediaItemDaoConfig = daoConfigMap.get(MediaItemDao.class).clone();
        mediaItemDaoConfig.initIdentityScope(type);

        homeIndexDataDaoConfig = daoConfigMap.get(HomeIndexDataDao.class).clone();
        homeIndexDataDaoConfig.initIdentityScope(type);

        sayStrategyDataDaoConfig = daoConfigMap.get(SayStrategyDataDao.class).clone();
        sayStrategyDataDaoConfig.initIdentityScope(type);

        // Every config gets its scope before any DAO is built, since each DAO takes its identity
        // scope from the config passed to its constructor.
        mentorCategoryBeanDao = new MentorCategoryBeanDao(mentorCategoryBeanDaoConfig, this);
        albumPlayHistoryEntryDao = new AlbumPlayHistoryEntryDao(albumPlayHistoryEntryDaoConfig, this);
        chatBrowseTipEntryDao = new ChatBrowseTipEntryDao(chatBrowseTipEntryDaoConfig, this);
        chatOrderTipEntryDao = new ChatOrderTipEntryDao(chatOrderTipEntryDaoConfig, this);
        iMGroupMessagePushDao = new IMGroupMessagePushDao(iMGroupMessagePushDaoConfig, this);
        mentorSearchHistoryDao = new DiscoverSearchHistoryDao(mentorSearchHistoryDaoConfig, this);
        radioSearchHistoryDao = new RadioSearchHistoryDao(radioSearchHistoryDaoConfig, this);
        recordPlayTaskEntryDao = new RecordPlayTaskEntryDao(recordPlayTaskEntryDaoConfig, this);
        splashEntryDao = new SplashEntryDao(splashEntryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        mediaPlayHistoryEntryDao = new MediaPlayHistoryEntryDao(mediaPlayHistoryEntryDaoConfig, this);
        pushCustomContentBeanDao = new PushCustomContentBeanDao(pushCustomContentBeanDaoConfig, this);
        tIMSoundMsgReadDao = new TIMSoundMsgReadDao(tIMSoundMsgReadDaoConfig, this);
        indexV2DataEntryDao = new IndexV2DataEntryDao(indexV2DataEntryDaoConfig, this);
        mentorListDataEntryDao = new MentorListDataEntryDao(mentorListDataEntryDaoConfig, this);
        keyValuePairDao = new KeyValuePairDao(keyValuePairDaoConfig, this);
        keyNameDao = new KeyNameDao(keyNameDaoConfig, this);
        mediaItemDao = new MediaItemDao(mediaItemDaoConfig, this);
        homeIndexDataDao = new HomeIndexDataDao(homeIndexDataDaoConfig, this);
        sayStrategyDataDao = new SayStrategyDataDao(sayStrategyDataDaoConfig, this);

        // registerDao maps an entity class to its DAO. AbstractDaoSession finds the DAO from the
        // object's class, so a generic call such as insert with a class not listed here throws.
        registerDao(MentorCategoryBean.class, mentorCategoryBeanDao);
        registerDao(AlbumPlayHistoryEntry.class, albumPlayHistoryEntryDao);
        registerDao(ChatBrowseTipEntry.class, chatBrowseTipEntryDao);
        registerDao(ChatOrderTipEntry.class, chatOrderTipEntryDao);
        // CodeLabel objects are routed to IMGroupMessagePushDao, so generic calls with a CodeLabel
        // go through this DAO.
        registerDao(CodeLabel.class, iMGroupMessagePushDao);
        registerDao(DiscoverSearchHistory.class, mentorSearchHistoryDao);
        registerDao(RadioSearchHistory.class, radioSearchHistoryDao);
        registerDao(RecordPlayTaskEntry.class, recordPlayTaskEntryDao);
        // SplashCover is the entity class for SplashEntryDao, and UserProfile is the one for
        // UserDao just below.
        registerDao(SplashCover.class, splashEntryDao);
        registerDao(UserProfile.class, userDao);
        registerDao(MediaPlayHistoryEntry.class, mediaPlayHistoryEntryDao);
        registerDao(PushCustomContentBean.class, pushCustomContentBeanDao);
        // KeyNameFlag objects are routed to TIMSoundMsgReadDao.
        registerDao(KeyNameFlag.class, tIMSoundMsgReadDao);
        registerDao(IndexV2DataEntry.class, indexV2DataEntryDao);
        registerDao(MentorListDataEntry.class, mentorListDataEntryDao);
        // KeyValuePair, KeyName, MediaItem, HomeIndexData and SayStrategyData each map to the DAO
        // of the same name.
        registerDao(KeyValuePair.class, keyValuePairDao);
        registerDao(KeyName.class, keyNameDao);
        registerDao(MediaItem.class, mediaItemDao);
        registerDao(HomeIndexData.class, homeIndexDataDao);
        registerDao(SayStrategyData.class, sayStrategyDataDao);
    }
    
    /**
     * Empties the identity cache of all twenty configs so later loads build objects from database
     * rows again. Objects already handed out stay as they are but are no longer returned from the
     * cache.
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
        mediaPlayHistoryEntryDaoConfig.clearIdentityScope();
        pushCustomContentBeanDaoConfig.clearIdentityScope();
        tIMSoundMsgReadDaoConfig.clearIdentityScope();
        indexV2DataEntryDaoConfig.clearIdentityScope();
        mentorListDataEntryDaoConfig.clearIdentityScope();
        keyValuePairDaoConfig.clearIdentityScope();
        keyNameDaoConfig.clearIdentityScope();
        mediaItemDaoConfig.clearIdentityScope();
        homeIndexDataDaoConfig.clearIdentityScope();
        sayStrategyDataDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, the same instance on every call for
     * this session.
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

    /**
     * Serves CodeLabel entities, as registered in the constructor.
     */
    public IMGroupMessagePushDao getIMGroupMessagePushDao() {
        return iMGroupMessagePushDao;
    }

    /**
     * Returns the DiscoverSearchHistoryDao, which serves DiscoverSearchHistory entities.
     */
    public DiscoverSearchHistoryDao getMentorSearchHistoryDao() {
        return mentorSearchHistoryDao;
    }

    public RadioSearchHistoryDao getRadioSearchHistoryDao() {
        return radioSearchHistoryDao;
    }

    public RecordPlayTaskEntryDao getRecordPlayTaskEntryDao() {
        return recordPlayTaskEntryDao;
    }

    /**
     * Serves SplashCover entities.
     */
    public SplashEntryDao getSplashEntryDao() {
        return splashEntryDao;
    }

    /**
     * Serves UserProfile entities.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public MediaPlayHistoryEntryDao getMediaPlayHistoryEntryDao() {
        return mediaPlayHistoryEntryDao;
    }

    public PushCustomContentBeanDao getPushCustomContentBeanDao() {
        return pushCustomContentBeanDao;
    }

    /**
     * Serves KeyNameFlag entities, as registered in the constructor.
     */
    public TIMSoundMsgReadDao getTIMSoundMsgReadDao() {
        return tIMSoundMsgReadDao;
    }

    public IndexV2DataEntryDao getIndexV2DataEntryDao() {
        return indexV2DataEntryDao;
    }

    public MentorListDataEntryDao getMentorListDataEntryDao() {
        return mentorListDataEntryDao;
    }

    public KeyValuePairDao getKeyValuePairDao() {
        return keyValuePairDao;
    }

    public KeyNameDao getKeyNameDao() {
        return keyNameDao;
    }

    public MediaItemDao getMediaItemDao() {
        return mediaItemDao;
    }

    public HomeIndexDataDao getHomeIndexDataDao() {
        return homeIndexDataDao;
    }

    public SayStrategyDataDao getSayStrategyDataDao() {
        return sayStrategyDataDao;
    }

}
