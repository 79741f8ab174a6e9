/*
 * Maps MentorCategoryBean to the MENTOR_CATEGORY_BEAN SQLite table through greenDAO. createTable
 * and dropTable manage the table, bindValues writes an entity's id and title into a statement, and
 * readKey and readEntity rebuild an entity from a cursor. The id column is the row key, so
 * updateKeyAfterInsert copies the new row id back onto the entity.
 */
package com.quanevan.qingshuo.module.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENTOR_CATEGORY_BEAN".
 */
public class MentorCategoryBeanDao extends AbstractDao<MentorCategoryBean, Long> {

    public static final String TABLENAME = "MENTOR_CATEGORY_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the bind indexes 1 and 2 and the cursor offsets +0 and +1, so
         * reordering one of these breaks the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }

    public MentorCategoryBeanDao(DaoConfig config) {
        super(config);
    }

    public MentorCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MENTOR_CATEGORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT );"); // 1: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENTOR_CATEGORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MentorCategoryBean entity) {
        // Clearing first means a null id or title stays unbound and is written as NULL, not as a
        // value left over from the previous row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When the id is null it stays unbound, and SQLite then gives the INTEGER PRIMARY KEY
            // column a new row id.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MentorCategoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MentorCategoryBean readEntity(Cursor cursor, int offset) {
        MentorCategoryBean entity = new MentorCategoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MentorCategoryBean entity, int offset) {
        // Columns are read relative to offset, so with offset 3 the id comes from column 3 and the
        // title from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(MentorCategoryBean entity, long rowId) {
        // Sets the generated row id on the entity, so later updates and key lookups find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MentorCategoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MentorCategoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
