/*
 * Serves as the entry point to the greenDAO schema, version 6. Static helpers create or drop a
 * fixed list of fifteen tables. An instance registers twenty DAO classes against one Database and
 * hands out DaoSession objects built from that registry. OpenHelper builds the tables the first
 * time a database file is opened. DevOpenHelper answers any version change by dropping the listed
 * tables and creating them again, which loses stored rows. The usual path is helper, then
 * getWritableDb, then new DaoMaster, then newSession.
 */
package com.quanevan.qingshuo.module.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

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
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntryDao;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntryDao;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntryDao;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntryDao;
import com.quanevan.qingshuo.module.entry.SplashEntryDao;
import com.quanevan.qingshuo.module.entry.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and to AbstractDaoMaster. Raising it on an existing install makes
     * the helper run onUpgrade, which in DevOpenHelper wipes the listed tables.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, this can run on a database that already has some of the tables.
        // onCreate passes false, which expects an empty database, and a table that already exists
        // would make its CREATE TABLE statement fail in SQLite.
        MentorCategoryBeanDao.createTable(db, ifNotExists);
        AlbumPlayHistoryEntryDao.createTable(db, ifNotExists);
        ChatBrowseTipEntryDao.createTable(db, ifNotExists);
        ChatOrderTipEntryDao.createTable(db, ifNotExists);
        IMGroupMessagePushDao.createTable(db, ifNotExists);
        DiscoverSearchHistoryDao.createTable(db, ifNotExists);
        RadioSearchHistoryDao.createTable(db, ifNotExists);
        RecordPlayTaskEntryDao.createTable(db, ifNotExists);
        SplashEntryDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        MediaPlayHistoryEntryDao.createTable(db, ifNotExists);
        PushCustomContentBeanDao.createTable(db, ifNotExists);
        TIMSoundMsgReadDao.createTable(db, ifNotExists);
        IndexV2DataEntryDao.createTable(db, ifNotExists);
        MentorListDataEntryDao.createTable(db, ifNotExists);
        // KeyValuePairDao, KeyNameDao, MediaItemDao, HomeIndexDataDao and SayStrategyDataDao use the tables above.
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an error. The same
        // fifteen tables that createAllTables builds are dropped here.
        MentorCategoryBeanDao.dropTable(db, ifExists);
        AlbumPlayHistoryEntryDao.dropTable(db, ifExists);
        ChatBrowseTipEntryDao.dropTable(db, ifExists);
        ChatOrderTipEntryDao.dropTable(db, ifExists);
        IMGroupMessagePushDao.dropTable(db, ifExists);
        DiscoverSearchHistoryDao.dropTable(db, ifExists);
        RadioSearchHistoryDao.dropTable(db, ifExists);
        RecordPlayTaskEntryDao.dropTable(db, ifExists);
        SplashEntryDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        MediaPlayHistoryEntryDao.dropTable(db, ifExists);
        PushCustomContentBeanDao.dropTable(db, ifExists);
        TIMSoundMsgReadDao.dropTable(db, ifExists);
        IndexV2DataEntryDao.dropTable(db, ifExists);
        MentorListDataEntryDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the named database file through DevOpenHelper, creating it if needed, so a schema
        // version bump on this path deletes stored data.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase and defers to the
        // Database constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap. DaoSession later fetches
        // every config by class, so each DAO it builds must be registered here first.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MentorCategoryBeanDao.class);
        registerDaoClass(AlbumPlayHistoryEntryDao.class);
        registerDaoClass(ChatBrowseTipEntryDao.class);
        registerDaoClass(ChatOrderTipEntryDao.class);
        registerDaoClass(IMGroupMessagePushDao.class);
        registerDaoClass(DiscoverSearchHistoryDao.class);
        registerDaoClass(RadioSearchHistoryDao.class);
        registerDaoClass(RecordPlayTaskEntryDao.class);
        registerDaoClass(SplashEntryDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(MediaPlayHistoryEntryDao.class);
        registerDaoClass(PushCustomContentBeanDao.class);
        registerDaoClass(TIMSoundMsgReadDao.class);
        registerDaoClass(IndexV2DataEntryDao.class);
        registerDaoClass(MentorListDataEntryDao.class);
        registerDaoClass(KeyValuePairDao.class);
        registerDaoClass(KeyNameDao.class);
        registerDaoClass(MediaItemDao.class);
        registerDaoClass(HomeIndexDataDao.class);
        registerDaoClass(SayStrategyDataDao.class);
    }
    
    public DaoSession newSession() {
        // The Session identity scope caches entities per session, so loading the same key twice
        // returns the same object until clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope. For example, IdentityScopeType.None skips the
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Hands SCHEMA_VERSION to the helper, which compares it with the version stored in the
            // file to choose between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a new database has no tables, so plain CREATE TABLE statements
            // are used.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops and then recreates the tables. oldVersion and newVersion are only logged, so
            // an upgrade from any version ends with the listed tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
        
    }

}
