/*
 * Stores KeyNameFlag objects as rows of a three-column greenDAO table: key becomes the _id primary
 * key, name the UUID text and enabled the READ flag. bindValues writes an entity into a prepared
 * statement, readEntity rebuilds one from a cursor from a given column offset, and greenDAO copies
 * the new row id into key after insert. The property names key, name and enabled differ from the
 * column names, so queries should go through the Properties constants.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.KeyNameFlag;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIMSOUND_MSG_READ".
 */
public class TIMSoundMsgReadDao extends AbstractDao<KeyNameFlag, Long> {

    public static final String TABLENAME = "TIMSOUND_MSG_READ";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "key", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "name", false, "UUID");
        public final static Property Read = new Property(2, boolean.class, "enabled", false, "READ");
    }

    public TIMSoundMsgReadDao(DaoConfig config) {
        super(config);
    }

    public TIMSoundMsgReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIMSOUND_MSG_READ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: key
                "\"UUID\" TEXT UNIQUE ," + // 1: name
                "\"READ\" INTEGER NOT NULL );"); // 2: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIMSOUND_MSG_READ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyNameFlag entity) {
        stmt.clearBindings();

        Long key = entity.key;
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The flag is always bound, 1 for true and 0 for false, because the READ column is NOT
        // NULL.
        stmt.bindLong(3, entity.enabled ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyNameFlag entity) {
        stmt.clearBindings();

        Long key = entity.key;
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.enabled ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyNameFlag readEntity(Cursor cursor, int offset) {
        KeyNameFlag entity = new KeyNameFlag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyNameFlag entity, int offset) {
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // No isNull check is needed because READ is never NULL; any nonzero stored value reads
        // back as true, so 1 gives true and 0 gives false.
        entity.enabled = cursor.getShort(offset + 2) != 0;
     }

    @Override
    protected final Long updateKeyAfterInsert(KeyNameFlag entity, long rowId) {
        entity.key = rowId;
        return rowId;
    }

    @Override
    public Long getKey(KeyNameFlag entity) {
        if(entity != null) {
            return entity.key;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyNameFlag entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.key != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
