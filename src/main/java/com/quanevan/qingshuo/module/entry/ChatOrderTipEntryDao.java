/*
 * Maps ChatOrderTipEntry objects to a six-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity into a
 * statement by 1-based index, and readKey and readEntity read it back by 0-based cursor offset.
 * All of them follow the Properties order: id, master id, order number, date, title, content. Of
 * these, only date is NOT NULL, so every other column is null-checked in both directions.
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
 * DAO for table "CHAT_ORDER_TIP_ENTRY".
 */
public class ChatOrderTipEntryDao extends AbstractDao<ChatOrderTipEntry, Long> {

    public static final String TABLENAME = "CHAT_ORDER_TIP_ENTRY";

    public static class Properties {
        /**
         * Each ordinal equals the column's offset in a cursor row and its bind index minus one.
         * For example, Title is 4, so it is bound at index 5 and read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MasterId uses Long.class, not long.class, which matches the nullable MASTER_ID column
         * and the boxed entity field.
         */
        public final static Property MasterId = new Property(1, Long.class, "masterId", false, "MASTER_ID");
        public final static Property OrderNumber = new Property(2, String.class, "orderNumber", false, "ORDER_NUMBER");
        public final static Property Date = new Property(3, long.class, "date", false, "DATE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public ChatOrderTipEntryDao(DaoConfig config) {
        super(config);
    }

    public ChatOrderTipEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS keeps a repeated create from failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ORDER_TIP_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MASTER_ID\" INTEGER ," + // 1: masterId
                "\"ORDER_NUMBER\" TEXT ," + // 2: orderNumber
                "\"DATE\" INTEGER NOT NULL ," + // 3: date
                "\"TITLE\" TEXT ," + // 4: title
                "\"CONTENT\" TEXT );"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ORDER_TIP_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatOrderTipEntry entity) {
        // Clears the bindings left by the last use of the statement. Any parameter skipped below
        // because its value is null, such as master id, order number, title or content, then goes
        // in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound so SQLite assigns the rowid. updateKeyAfterInsert stores it back
        // into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // masterId is boxed, so it is bound only when present. A null master id becomes SQL NULL
        // rather than 0.
        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }

        String orderNumber = entity.getOrderNumber();
        if (orderNumber != null) {
            stmt.bindString(3, orderNumber);
        }
        // date is a primitive long in a NOT NULL column, so it is always bound.
        stmt.bindLong(4, entity.getDate());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, on Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatOrderTipEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }

        String orderNumber = entity.getOrderNumber();
        if (orderNumber != null) {
            stmt.bindString(3, orderNumber);
        }
        stmt.bindLong(4, entity.getDate());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which can be above 0 when a
        // query places other columns first. The key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatOrderTipEntry readEntity(Cursor cursor, int offset) {
        ChatOrderTipEntry entity = new ChatOrderTipEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatOrderTipEntry entity, int offset) {
        // Every column except DATE may be null and is checked with isNull. DATE is NOT NULL and is
        // read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatOrderTipEntry entity, long rowId) {
        // Copies the rowid SQLite chose into the entity. For example, an insert stored as rowid 3
        // leaves getId() returning 3, so later updates and deletes hit that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatOrderTipEntry entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatOrderTipEntry entity) {
        // Calls getId on the argument directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that keys can be written back into the entity through setId.
        return true;
    }

}
