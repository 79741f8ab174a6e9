/*
 * Maps MediaItem objects onto the MEDIA_PLAY_HISTORY_ENTRY table that MediaPlayHistoryEntryDao
 * defines, so both DAOs read and write the same rows. The column properties, table creation and
 * table dropping all come from MediaPlayHistoryEntryDao. Only the field access differs: this class
 * reads and writes MediaItem's public fields directly rather than through accessors. greenDAO
 * calls bindValues to fill insert and update statements, readEntity to build objects from query
 * cursors, and updateKeyAfterInsert to store the new row id. All of these work by column position,
 * so the index order here must match the shared schema exactly.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.MediaItem;
import com.quanevan.qingshuo.module.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_PLAY_HISTORY_ENTRY".
 */
public class MediaItemDao extends AbstractDao<MediaItem, Long> {

    public static final String TABLENAME = "MEDIA_PLAY_HISTORY_ENTRY";

    public static class Properties {
        /**
         * Reusing the other DAO's Property objects makes query conditions built from either class
         * point at the same columns, so a column renamed there is renamed here too.
         */
        public final static Property Id = MediaPlayHistoryEntryDao.Properties.Id;
        public final static Property MediaType = MediaPlayHistoryEntryDao.Properties.MediaType;
        public final static Property ChildId = MediaPlayHistoryEntryDao.Properties.ChildId;
        public final static Property ParentId = MediaPlayHistoryEntryDao.Properties.ParentId;
        public final static Property ChildTitle = MediaPlayHistoryEntryDao.Properties.ChildTitle;
        public final static Property ParentTitle = MediaPlayHistoryEntryDao.Properties.ParentTitle;
        public final static Property ImageUrl = MediaPlayHistoryEntryDao.Properties.ImageUrl;
        public final static Property ParentImageUrl = MediaPlayHistoryEntryDao.Properties.ParentImageUrl;
        public final static Property Author = MediaPlayHistoryEntryDao.Properties.Author;
        public final static Property AuthorUserId = MediaPlayHistoryEntryDao.Properties.AuthorUserId;
        public final static Property AuthorUserType = MediaPlayHistoryEntryDao.Properties.AuthorUserType;
        public final static Property UpdateAt = MediaPlayHistoryEntryDao.Properties.UpdateAt;
        public final static Property LastPlayPosition = MediaPlayHistoryEntryDao.Properties.LastPlayPosition;
    }

    public MediaItemDao(DaoConfig config) {
        super(config);
    }

    public MediaItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The table belongs to MediaPlayHistoryEntryDao. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both DAOs share one physical table, so creating it through either class has the same
        // effect; with ifNotExists false, a call made after the table exists fails in SQLite.
        MediaPlayHistoryEntryDao.createTable(db, ifNotExists);
    }

    public static void dropTable(Database db, boolean ifExists) {
        MediaPlayHistoryEntryDao.dropTable(db, ifExists);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaItem entity) {
        // The statement may be reused for many rows, and SQLite keeps old bindings, so clearing
        // them first makes every skipped nullable parameter NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long recordId = entity.recordId;
        // A null recordId leaves parameter 1 NULL, so on insert SQLite assigns the next
        // AUTOINCREMENT row id, which updateKeyAfterInsert then writes back into the object.
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.mediaType);
        // Binding is by position: mediaId fills parameter 3, the CHILD_ID column, and title below
        // fills parameter 5, the CHILD_TITLE column.
        stmt.bindLong(3, entity.mediaId);
        stmt.bindLong(4, entity.parentId);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }

        String parentTitle = entity.parentTitle;
        if (parentTitle != null) {
            stmt.bindString(6, parentTitle);
        }

        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String parentImageUrl = entity.parentImageUrl;
        if (parentImageUrl != null) {
            stmt.bindString(8, parentImageUrl);
        }

        String author = entity.author;
        if (author != null) {
            stmt.bindString(9, author);
        }
        stmt.bindLong(10, entity.authorUserId);
        stmt.bindLong(11, entity.authorUserType);
        // Parameters 12 and 13 are the UPDATE_AT and LAST_PLAY_POSITION columns of the shared
        // schema, which receive progress and totalLength; both columns are NOT NULL and both
        // fields are primitives, so they are always bound.
        stmt.bindLong(12, entity.progress);
        stmt.bindLong(13, entity.totalLength);
    }

    /**
     * Performs the same binding for Android's SQLiteStatement type; both overloads must bind
     * identical indices, or rows written through one path would differ from rows written through
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaItem entity) {
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.mediaType);
        stmt.bindLong(3, entity.mediaId);
        stmt.bindLong(4, entity.parentId);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }

        String parentTitle = entity.parentTitle;
        if (parentTitle != null) {
            stmt.bindString(6, parentTitle);
        }

        String imageUrl = entity.imageUrl;
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }

        String parentImageUrl = entity.parentImageUrl;
        if (parentImageUrl != null) {
            stmt.bindString(8, parentImageUrl);
        }

        String author = entity.author;
        if (author != null) {
            stmt.bindString(9, author);
        }
        stmt.bindLong(10, entity.authorUserId);
        stmt.bindLong(11, entity.authorUserType);
        stmt.bindLong(12, entity.progress);
        stmt.bindLong(13, entity.totalLength);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key instead of relying on what
        // getLong returns for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MediaItem readEntity(Cursor cursor, int offset) {
        // Creates an empty MediaItem and fills it through the three-argument overload, so both
        // read paths share one column mapping.
        MediaItem entity = new MediaItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaItem entity, int offset) {
        // Cursor indices are 0-based and shifted by offset, which is nonzero when these columns
        // follow others in the row; with offset 5, recordId comes from column 5 and totalLength
        // from column 17.
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // NOT NULL columns are read directly with no isNull check; mediaType and authorUserType
        // are read as int from INTEGER columns.
        entity.mediaType = cursor.getInt(offset + 1);
        entity.mediaId = cursor.getLong(offset + 2);
        entity.parentId = cursor.getLong(offset + 3);
        // Nullable text columns map NULL back to null, mirroring the bindings that bindValues
        // skips.
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.parentTitle = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.imageUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.parentImageUrl = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.author = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.authorUserId = cursor.getLong(offset + 9);
        entity.authorUserType = cursor.getInt(offset + 10);
        entity.progress = cursor.getLong(offset + 11);
        entity.totalLength = cursor.getLong(offset + 12);
     }

    @Override
    protected final Long updateKeyAfterInsert(MediaItem entity, long rowId) {
        // Stores the id that SQLite assigned, so later update, delete or refresh calls on this
        // object address the same row; an insert with recordId null that gets rowId 42 leaves
        // recordId 42 and returns 42.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MediaItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaItem entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException;
        // a null recordId means the object has no key yet.
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type and refresh
        // objects from the table.
        return true;
    }

}
