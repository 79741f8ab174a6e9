/*
 * Maps AlbumPlayHistoryEntry objects to rows of a SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the table itself. bindValues writes an entity's fields into
 * insert or update statements by 1-based parameter index, and readKey and readEntity read them
 * back from cursor columns by 0-based offset. Every one of these relies on the same column order
 * as Properties: id, record id, title.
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
 * DAO for table "ALBUM_PLAY_HISTORY_ENTRY".
 */
public class AlbumPlayHistoryEntryDao extends AbstractDao<AlbumPlayHistoryEntry, Long> {

    public static final String TABLENAME = "ALBUM_PLAY_HISTORY_ENTRY";

    public static class Properties {
        /**
         * Each Property's ordinal must equal the column's position in createTable, its bind index
         * minus one and its cursor offset from the start. The true flag marks _id as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, int.class, "recordId", false, "RECORD_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public AlbumPlayHistoryEntryDao(DaoConfig config) {
        super(config);
    }

    public AlbumPlayHistoryEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_PLAY_HISTORY_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 1: recordId
                "\"TITLE\" TEXT);"); // 2: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_PLAY_HISTORY_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumPlayHistoryEntry entity) {
        // Clearing first matters because the statement is reused between entities. A null id or
        // title is left unbound and so is stored as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound makes SQLite pick the rowid itself. updateKeyAfterInsert then
        // copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // recordId is a primitive int and its column is NOT NULL, so it is always bound. A record
        // id that was never set is stored as 0.
        stmt.bindLong(2, entity.getRecordId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for the plain Android
     * SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumPlayHistoryEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. It can be above 0 when a
        // query places other columns first, so the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlbumPlayHistoryEntry readEntity(Cursor cursor, int offset) {
        AlbumPlayHistoryEntry entity = new AlbumPlayHistoryEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumPlayHistoryEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // RECORD_ID is NOT NULL and is read without an isNull check. TITLE may be null and is
        // checked first.
        entity.setRecordId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(AlbumPlayHistoryEntry entity, long rowId) {
        // Writes the new rowid into the entity. For example, inserting an entity with a null id
        // that SQLite stores as rowid 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlbumPlayHistoryEntry entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumPlayHistoryEntry entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the entity has setters, so keys such as the rowid
        // after insert can be written back into it.
        return true;
    }

}
