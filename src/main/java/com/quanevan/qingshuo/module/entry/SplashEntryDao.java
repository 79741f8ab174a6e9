/*
 * Maps SplashCover objects to rows of the SPLASH_COVER table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods write an entity into an insert or update
 * statement, and readKey and readEntity rebuild entities from a cursor. The schema, the Properties
 * ordinals, the bind indexes and the cursor offsets share one column order, so all four must
 * change together.
 */
package com.quanevan.qingshuo.module.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.module.bean.DaoSession;
import entity.SplashCover;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPLASH_COVER".
 */
public class SplashEntryDao extends AbstractDao<SplashCover, Long> {

    public static final String TABLENAME = "SPLASH_COVER";

    /**
     * Column descriptors for queries. Each ordinal is the column's position, so Id at 0 is read at
     * offset + 0 and bound at index 1. Id is the only primary key and is stored as _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property JumpUrl = new Property(3, String.class, "jumpUrl", false, "JUMP_URL");
    }

    public SplashEntryDao(DaoConfig config) {
        super(config);
    }

    public SplashEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert that leaves id
        // unbound gets the next row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_COVER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMG_URL\" TEXT ," + // 1: imgUrl
                "\"TITLE\" TEXT ," + // 2: title
                "\"JUMP_URL\" TEXT );"); // 3: jumpUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_COVER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SplashCover entity) {
        // Statements are reused and null fields below are skipped, so without clearing, a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(4, jumpUrl);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform statement type; keep the
     * two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashCover entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(4, jumpUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SplashCover readEntity(Cursor cursor, int offset) {
        SplashCover entity = new SplashCover();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SplashCover entity, int offset) {
        // Each column is checked with isNull first so that a NULL column gives a null field, not a
        // cursor default.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJumpUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(SplashCover entity, long rowId) {
        // Writing rowId back makes hasKey true, so the entity can then be updated or deleted by
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SplashCover entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SplashCover entity) {
        // Unlike getKey, this has no null check, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
