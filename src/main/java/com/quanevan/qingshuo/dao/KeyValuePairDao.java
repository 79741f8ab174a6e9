/*
 * Maps KeyValuePair objects onto DISCOVER_SEARCH_HISTORY, the table DiscoverSearchHistoryDao
 * creates: key goes to the _id column and value to KEYWORDS. Both DAOs use the same table and the
 * same Property objects, so a row inserted through either one is read by the other. bindValues
 * writes key and value at indexes 1 and 2, readEntity reads them at offset and offset plus 1, and
 * inserts store the new row id in key.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.KeyValuePair;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DISCOVER_SEARCH_HISTORY".
 */
public class KeyValuePairDao extends AbstractDao<KeyValuePair, Long> {

    public static final String TABLENAME = "DISCOVER_SEARCH_HISTORY";

    public static class Properties {
        /**
         * Shared with DiscoverSearchHistoryDao, so a condition on Keywords here matches the value
         * field.
         */
        public final static Property Id = DiscoverSearchHistoryDao.Properties.Id;
        public final static Property Keywords = DiscoverSearchHistoryDao.Properties.Keywords;
    }

    public KeyValuePairDao(DaoConfig config) {
        super(config);
    }

    public KeyValuePairDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The table belongs to DiscoverSearchHistoryDao. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Delegating keeps one table definition, and that definition fixes _id first and KEYWORDS
        // second, matching the indexes used below.
        DiscoverSearchHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropTable(Database db, boolean ifExists) {
        DiscoverSearchHistoryDao.dropTable(db, ifExists);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValuePair entity) {
        // Clearing first makes a null key or value go in as NULL. A null key lets SQLite assign a
        // new rowid.
        stmt.clearBindings();

        Long key = entity.key;
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValuePair entity) {
        stmt.clearBindings();

        Long key = entity.key;
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String value = entity.value;
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyValuePair readEntity(Cursor cursor, int offset) {
        KeyValuePair entity = new KeyValuePair();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyValuePair entity, int offset) {
        // With offset 0, key comes from _id at column 0 and value from KEYWORDS at column 1. A
        // NULL column stays null.
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.value = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(KeyValuePair entity, long rowId) {
        entity.key = rowId;
        return rowId;
    }

    @Override
    public Long getKey(KeyValuePair entity) {
        if(entity != null) {
            return entity.key;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyValuePair entity) {
        // Reads entity.key directly, so unlike getKey it needs a non-null entity.
        return entity.key != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
