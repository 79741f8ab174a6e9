/*
 * Stores CodeLabel objects in the IMGROUP_MESSAGE_PUSH table: code is the Long primary key in _id
 * and label is a string in GROUP_ID. bindValues writes code and label at statement indexes 1 and
 * 2. readEntity reads them back from offset and offset plus 1. After an insert the new row id is
 * stored in code.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.CodeLabel;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMGROUP_MESSAGE_PUSH".
 */
public class IMGroupMessagePushDao extends AbstractDao<CodeLabel, Long> {

    public static final String TABLENAME = "IMGROUP_MESSAGE_PUSH";

    public static class Properties {
        /**
         * The Property constants are named Id and GroupId but carry the entity field names code
         * and label, so a query on GroupId matches label values.
         */
        public final static Property Id = new Property(0, Long.class, "code", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "label", false, "GROUP_ID");
    }

    public IMGroupMessagePushDao(DaoConfig config) {
        super(config);
    }

    public IMGroupMessagePushDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMGROUP_MESSAGE_PUSH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: code
                "\"GROUP_ID\" TEXT );"); // 1: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMGROUP_MESSAGE_PUSH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeLabel entity) {
        // Clearing first makes a null code or label go in as NULL. A null code lets SQLite pick
        // the next rowid as the key.
        stmt.clearBindings();

        Long code = entity.code;
        if (code != null) {
            stmt.bindLong(1, code);
        }

        String label = entity.label;
        if (label != null) {
            stmt.bindString(2, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeLabel entity) {
        stmt.clearBindings();

        Long code = entity.code;
        if (code != null) {
            stmt.bindLong(1, code);
        }

        String label = entity.label;
        if (label != null) {
            stmt.bindString(2, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CodeLabel readEntity(Cursor cursor, int offset) {
        CodeLabel entity = new CodeLabel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CodeLabel entity, int offset) {
        // With offset 0, column 0 fills code and column 1 fills label. The isNull checks keep a
        // NULL code null instead of turning it into a number.
        entity.code = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.label = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(CodeLabel entity, long rowId) {
        // Because _id aliases the rowid, rowId is the stored key, and writing it into code makes
        // hasKey true from then on.
        entity.code = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CodeLabel entity) {
        if(entity != null) {
            return entity.code;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CodeLabel entity) {
        // Reads entity.code directly, so unlike getKey it needs a non-null entity.
        return entity.code != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
