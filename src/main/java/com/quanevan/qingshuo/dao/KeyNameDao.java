/*
 * Maps KeyName objects onto the RADIO_SEARCH_HISTORY table, whose schema and Property objects come
 * from RadioSearchHistoryDao; createTable and dropTable only delegate there. key is the Long row
 * key, bound at index 1 and read at offset. name is a string, bound at index 2 and read at offset
 * plus 1. After an insert the new row id is written into key.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.KeyName;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RADIO_SEARCH_HISTORY".
 */
public class KeyNameDao extends AbstractDao<KeyName, Long> {

    public static final String TABLENAME = "RADIO_SEARCH_HISTORY";

    public static class Properties {
        /**
         * Reuses RadioSearchHistoryDao's Property objects, so a query built here names the same
         * columns as one built there.
         */
        public final static Property Id = RadioSearchHistoryDao.Properties.Id;
        public final static Property Keywords = RadioSearchHistoryDao.Properties.Keywords;
    }

    public KeyNameDao(DaoConfig config) {
        super(config);
    }

    public KeyNameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The table belongs to RadioSearchHistoryDao. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Delegating keeps one definition of the schema, and the fixed bind indexes below rely on
        // its column order.
        RadioSearchHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropTable(Database db, boolean ifExists) {
        RadioSearchHistoryDao.dropTable(db, ifExists);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyName entity) {
        // Null fields are skipped below. Clearing first makes them NULL instead of values left
        // from an earlier binding of this statement.
        stmt.clearBindings();

        Long key = entity.key;
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyName entity) {
        stmt.clearBindings();

        Long key = entity.key;
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyName readEntity(Cursor cursor, int offset) {
        KeyName entity = new KeyName();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyName entity, int offset) {
        // With offset 3, key comes from column 3 and name from column 4. A NULL column leaves the
        // field null.
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(KeyName entity, long rowId) {
        entity.key = rowId;
        return rowId;
    }

    @Override
    public Long getKey(KeyName entity) {
        if(entity != null) {
            return entity.key;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyName entity) {
        // Reads entity.key directly, so unlike getKey it needs a non-null entity.
        return entity.key != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
