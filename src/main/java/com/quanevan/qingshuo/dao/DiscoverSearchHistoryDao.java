/*
 * Maps DiscoverSearchHistory objects to the DISCOVER_SEARCH_HISTORY table through greenDAO's
 * AbstractDao, with a nullable Long id in the _id column and a keywords string in KEYWORDS. Writes
 * go through bindValues, which puts each field at its 1-based statement index. Reads go through
 * readEntity, which takes the same fields from the cursor at offset plus the column ordinal. After
 * an insert the new row id is stored in the entity, so getKey and hasKey see it from then on.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DISCOVER_SEARCH_HISTORY".
 */
public class DiscoverSearchHistoryDao extends AbstractDao<DiscoverSearchHistory, Long> {

    public static final String TABLENAME = "DISCOVER_SEARCH_HISTORY";

    public static class Properties {
        /**
         * Ordinals fix the column order. bindValues uses ordinal+1 as the parameter index and
         * readEntity uses offset+ordinal, so reordering only one side moves values into the wrong
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keywords = new Property(1, String.class, "keywords", false, "KEYWORDS");
    }

    public DiscoverSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public DiscoverSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVER_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEYWORDS\" TEXT );"); // 1: keywords
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOVER_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiscoverSearchHistory entity) {
        // Clearing first matters because null fields are skipped below. A skipped parameter then
        // goes in as NULL instead of keeping the value from an earlier entity bound on the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, and SQLite then assigns a new rowid for the
            // INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }

        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(2, keywords);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiscoverSearchHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(2, keywords);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiscoverSearchHistory readEntity(Cursor cursor, int offset) {
        DiscoverSearchHistory entity = new DiscoverSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiscoverSearchHistory entity, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 2, id comes from
        // column 2 and keywords from column 3, and a NULL column stays null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeywords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(DiscoverSearchHistory entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so aliases the SQLite rowid, which makes the insert's
        // rowId equal to the stored _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiscoverSearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiscoverSearchHistory entity) {
        // Reads getId() directly, so unlike getKey it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
