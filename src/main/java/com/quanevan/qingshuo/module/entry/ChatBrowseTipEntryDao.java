/*
 * Maps ChatBrowseTipEntry objects to a four-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable own the schema. The two bindValues overloads push an entity into a
 * statement by 1-based index, and readKey and readEntity pull it back by 0-based cursor offset.
 * All of them follow the Properties order: id, user id, nickname, date.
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
 * DAO for table "CHAT_BROWSE_TIP_ENTRY".
 */
public class ChatBrowseTipEntryDao extends AbstractDao<ChatBrowseTipEntry, Long> {

    public static final String TABLENAME = "CHAT_BROWSE_TIP_ENTRY";

    public static class Properties {
        /**
         * Ordinals 0 to 3 line up with the createTable columns, the bind indexes 1 to 4 and the
         * cursor offsets 0 to 3. Changing one of these without the others misplaces values.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Date = new Property(3, long.class, "date", false, "DATE");
    }

    public ChatBrowseTipEntryDao(DaoConfig config) {
        super(config);
    }

    public ChatBrowseTipEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists is a no-op
        // instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BROWSE_TIP_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NICK_NAME\" TEXT ," + // 2: nickName
                "\"DATE\" INTEGER NOT NULL );"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BROWSE_TIP_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBrowseTipEntry entity) {
        // The statement may still hold bindings from an earlier entity. Clearing makes every
        // skipped parameter, here a null id or nickname, go in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns a rowid, which updateKeyAfterInsert later
        // stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId and date are primitives and map to NOT NULL columns, so they are bound
        // unconditionally. Unset values go in as 0.
        stmt.bindLong(2, entity.getUserId());

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        stmt.bindLong(4, entity.getDate());
    }

    /**
     * Performs the same binding as the overload above, on Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBrowseTipEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        stmt.bindLong(4, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's starting offset, which can be above 0 when other columns
        // come first in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatBrowseTipEntry readEntity(Cursor cursor, int offset) {
        ChatBrowseTipEntry entity = new ChatBrowseTipEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatBrowseTipEntry entity, int offset) {
        // Only _id and NICK_NAME may be null, so only they get an isNull check. USER_ID and DATE
        // are read directly as longs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatBrowseTipEntry entity, long rowId) {
        // Copies the rowid SQLite produced back into the entity. For example, rowid 12 becomes
        // getId() == 12, so a later update targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatBrowseTipEntry entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatBrowseTipEntry entity) {
        // Dereferences the entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao write keys back into the entity through setId.
        return true;
    }

}
