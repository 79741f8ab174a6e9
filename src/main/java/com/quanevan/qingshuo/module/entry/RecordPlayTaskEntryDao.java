/*
 * Maps RecordPlayTaskEntry objects to a four-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity into a
 * statement by 1-based index, and readKey and readEntity read it back by 0-based cursor offset.
 * All of them use the Properties order: id, play mode, play task cancel mode, play task cancel
 * time. Only the id may be null; the other three columns are NOT NULL.
 */
package com.quanevan.qingshuo.module.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_PLAY_TASK_ENTRY".
 */
public class RecordPlayTaskEntryDao extends AbstractDao<RecordPlayTaskEntry, Long> {

    public static final String TABLENAME = "RECORD_PLAY_TASK_ENTRY";

    public static class Properties {
        /**
         * Ordinals 0 to 3 match the createTable column order, the bind indexes 1 to 4 and the
         * cursor offsets 0 to 3. All four positions must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlayMode = new Property(1, int.class, "playMode", false, "PLAY_MODE");
        /**
         * PlayTaskCancelMode is an int property and PlayTaskCancelTime a long one. Both are stored
         * as SQLite INTEGER.
         */
        public final static Property PlayTaskCancelMode = new Property(2, int.class, "playTaskCancelMode", false, "PLAY_TASK_CANCEL_MODE");
        public final static Property PlayTaskCancelTime = new Property(3, long.class, "playTaskCancelTime", false, "PLAY_TASK_CANCEL_TIME");
    }

    public RecordPlayTaskEntryDao(DaoConfig config) {
        super(config);
    }

    public RecordPlayTaskEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists is skipped
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_PLAY_TASK_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLAY_MODE\" INTEGER NOT NULL ," + // 1: playMode
                "\"PLAY_TASK_CANCEL_MODE\" INTEGER NOT NULL ," + // 2: playTaskCancelMode
                "\"PLAY_TASK_CANCEL_TIME\" INTEGER NOT NULL );"); // 3: playTaskCancelTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_PLAY_TASK_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordPlayTaskEntry entity) {
        // Clears the earlier bindings because the statement is reused. Without this, a null id
        // would keep the previous entity's id and overwrite that row instead of creating a new
        // one.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns a rowid, which updateKeyAfterInsert writes
        // back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are bound with bindLong, which widens them losslessly. All three values
        // are primitives, so they are always bound.
        stmt.bindLong(2, entity.getPlayMode());
        stmt.bindLong(3, entity.getPlayTaskCancelMode());
        stmt.bindLong(4, entity.getPlayTaskCancelTime());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordPlayTaskEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlayMode());
        stmt.bindLong(3, entity.getPlayTaskCancelMode());
        stmt.bindLong(4, entity.getPlayTaskCancelTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, where offset marks the first of this entity's columns in a
        // row that may carry other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordPlayTaskEntry readEntity(Cursor cursor, int offset) {
        RecordPlayTaskEntry entity = new RecordPlayTaskEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordPlayTaskEntry entity, int offset) {
        // Only _id needs an isNull check. The other three columns are NOT NULL and are read
        // directly, two as int and one as long.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayMode(cursor.getInt(offset + 1));
        entity.setPlayTaskCancelMode(cursor.getInt(offset + 2));
        entity.setPlayTaskCancelTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(RecordPlayTaskEntry entity, long rowId) {
        // Stores the rowid SQLite chose. For example, an insert of an entity with a null id that
        // lands at rowid 1 leaves getId() returning 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordPlayTaskEntry entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordPlayTaskEntry entity) {
        // Reads the id straight from the argument, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao it may write keys back into the entity through setId.
        return true;
    }

}
