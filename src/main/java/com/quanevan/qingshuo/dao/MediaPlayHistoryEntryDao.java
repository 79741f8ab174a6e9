/*
 * Defines and owns the MEDIA_PLAY_HISTORY_ENTRY table: its thirteen columns, its CREATE and DROP
 * statements, and the mapping between each column and a MediaPlayHistoryEntry property. greenDAO
 * drives it through bindValues when writing rows, readEntity and readKey when reading cursors, and
 * updateKeyAfterInsert after an insert, all by column position. MediaItemDao reuses these Property
 * objects and table methods, so any change to the column order or names here also changes that
 * DAO's table.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.db.entry.MediaPlayHistoryEntry;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_PLAY_HISTORY_ENTRY".
 */
public class MediaPlayHistoryEntryDao extends AbstractDao<MediaPlayHistoryEntry, Long> {

    public static final String TABLENAME = "MEDIA_PLAY_HISTORY_ENTRY";

    public static class Properties {
        /**
         * Each Property holds the column's ordinal, Java type, property name, primary-key flag and
         * column name. The ordinal must equal the column's position in createTable, its bindValues
         * index minus one, and its readEntity offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int and long types here pair with the NOT NULL columns, while the boxed Long
         * and String types mark values that may be null.
         */
        public final static Property MediaType = new Property(1, int.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property ChildId = new Property(2, long.class, "childId", false, "CHILD_ID");
        public final static Property ParentId = new Property(3, long.class, "parentId", false, "PARENT_ID");
        public final static Property ChildTitle = new Property(4, String.class, "childTitle", false, "CHILD_TITLE");
        public final static Property ParentTitle = new Property(5, String.class, "parentTitle", false, "PARENT_TITLE");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ParentImageUrl = new Property(7, String.class, "parentImageUrl", false, "PARENT_IMAGE_URL");
        public final static Property Author = new Property(8, String.class, "author", false, "AUTHOR");
        public final static Property AuthorUserId = new Property(9, long.class, "authorUserId", false, "AUTHOR_USER_ID");
        public final static Property AuthorUserType = new Property(10, int.class, "authorUserType", false, "AUTHOR_USER_TYPE");
        public final static Property UpdateAt = new Property(11, long.class, "updateAt", false, "UPDATE_AT");
        public final static Property LastPlayPosition = new Property(12, long.class, "lastPlayPosition", false, "LAST_PLAY_POSITION");
    }

    public MediaPlayHistoryEntryDao(DaoConfig config) {
        super(config);
    }

    public MediaPlayHistoryEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS makes repeated creation a no-op; without it, SQLite raises an error
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ids larger than any used before, so the id of
        // a deleted row is never given to a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_PLAY_HISTORY_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MEDIA_TYPE\" INTEGER NOT NULL ," + // 1: mediaType
                "\"CHILD_ID\" INTEGER NOT NULL ," + // 2: childId
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parentId
                "\"CHILD_TITLE\" TEXT ," + // 4: childTitle
                "\"PARENT_TITLE\" TEXT ," + // 5: parentTitle
                "\"IMAGE_URL\" TEXT ," + // 6: imageUrl
                "\"PARENT_IMAGE_URL\" TEXT ," + // 7: parentImageUrl
                "\"AUTHOR\" TEXT ," + // 8: author
                "\"AUTHOR_USER_ID\" INTEGER NOT NULL ," + // 9: authorUserId
                "\"AUTHOR_USER_TYPE\" INTEGER NOT NULL ," + // 10: authorUserType
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 11: updateAt
                "\"LAST_PLAY_POSITION\" INTEGER NOT NULL );"); // 12: lastPlayPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_PLAY_HISTORY_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaPlayHistoryEntry entity) {
        // SQLite keeps bindings from the statement's last use, so clearing them first makes each
        // skipped nullable parameter NULL instead of a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound and therefore NULL, which on insert lets SQLite pick the
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound every time, matching the NOT NULL columns; the int values
        // widen to long for bindLong.
        stmt.bindLong(2, entity.getMediaType());
        stmt.bindLong(3, entity.getChildId());
        stmt.bindLong(4, entity.getParentId());

        String childTitle = entity.getChildTitle();
        // Nullable text properties are skipped when null, leaving the parameter NULL; an empty
        // string is still bound as a value.
        if (childTitle != null) {
            stmt.bindString(5, childTitle);
        }

        String parentTitle = entity.getParentTitle();
        if (parentTitle != null) {
            stmt.bindString(6, parentTitle);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String parentImageUrl = entity.getParentImageUrl();
        if (parentImageUrl != null) {
            stmt.bindString(8, parentImageUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }
        stmt.bindLong(10, entity.getAuthorUserId());
        stmt.bindLong(11, entity.getAuthorUserType());
        // Parameters 12 and 13 are the last two columns, UPDATE_AT and LAST_PLAY_POSITION, which
        // MediaItemDao also fills at these indices.
        stmt.bindLong(12, entity.getUpdateAt());
        stmt.bindLong(13, entity.getLastPlayPosition());
    }

    /**
     * Performs the same binding for Android's SQLiteStatement type; every index must stay
     * identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaPlayHistoryEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMediaType());
        stmt.bindLong(3, entity.getChildId());
        stmt.bindLong(4, entity.getParentId());

        String childTitle = entity.getChildTitle();
        if (childTitle != null) {
            stmt.bindString(5, childTitle);
        }

        String parentTitle = entity.getParentTitle();
        if (parentTitle != null) {
            stmt.bindString(6, parentTitle);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String parentImageUrl = entity.getParentImageUrl();
        if (parentImageUrl != null) {
            stmt.bindString(8, parentImageUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }
        stmt.bindLong(10, entity.getAuthorUserId());
        stmt.bindLong(11, entity.getAuthorUserType());
        stmt.bindLong(12, entity.getUpdateAt());
        stmt.bindLong(13, entity.getLastPlayPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key instead of relying on getLong
        // for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MediaPlayHistoryEntry readEntity(Cursor cursor, int offset) {
        // Creates an empty entry and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        MediaPlayHistoryEntry entity = new MediaPlayHistoryEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaPlayHistoryEntry entity, int offset) {
        // offset is where this entity's first column sits in the cursor row; with offset 0,
        // lastPlayPosition comes from column 12, and with offset 3, from column 15.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read with no isNull check.
        entity.setMediaType(cursor.getInt(offset + 1));
        entity.setChildId(cursor.getLong(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        // Nullable text columns map NULL back to null, mirroring the bindings that bindValues
        // skips.
        entity.setChildTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthorUserId(cursor.getLong(offset + 9));
        entity.setAuthorUserType(cursor.getInt(offset + 10));
        entity.setUpdateAt(cursor.getLong(offset + 11));
        entity.setLastPlayPosition(cursor.getLong(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(MediaPlayHistoryEntry entity, long rowId) {
        // Stores the id that SQLite assigned, so later updates and deletes of this object address
        // the same row; a null id that receives rowId 7 becomes 7, and 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MediaPlayHistoryEntry entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaPlayHistoryEntry entity) {
        // Unlike getKey, this dereferences entity, so null input throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type and refresh
        // objects from the table.
        return true;
    }

}
