/*
 * Persists PushCustomContentBean objects as rows of PUSH_CUSTOM_CONTENT_BEAN, one column per
 * property across eighteen columns. createTable and dropTable manage the schema. greenDAO then
 * calls bindValues to fill insert and update statements, readEntity and readKey to rebuild beans
 * from cursor rows, and updateKeyAfterInsert to keep the new row id on the bean. Every step works
 * by position, so the Property ordinals, the CREATE column order, the bindValues indices (ordinal
 * plus one) and the readEntity offsets must all stay in step. Only id, masterId and the four text
 * properties can be null; every other property is a primitive in a NOT NULL column.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.module.bean.DaoSession;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_CUSTOM_CONTENT_BEAN".
 */
public class PushCustomContentBeanDao extends AbstractDao<PushCustomContentBean, Long> {

    public static final String TABLENAME = "PUSH_CUSTOM_CONTENT_BEAN";

    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position in every statement and cursor row this class
         * handles.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * masterId is the only boxed Long besides the key, so MASTER_ID is the only nullable
         * integer column.
         */
        public final static Property MasterId = new Property(1, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * time is a long stored as a SQLite INTEGER; no unit conversion happens in this class.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Data = new Property(6, String.class, "data", false, "DATA");
        public final static Property UserId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property AccountType = new Property(8, int.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property MentorUserId = new Property(9, long.class, "mentorUserId", false, "MENTOR_USER_ID");
        public final static Property DynamicId = new Property(10, long.class, "dynamicId", false, "DYNAMIC_ID");
        public final static Property NoticeCount = new Property(11, int.class, "noticeCount", false, "NOTICE_COUNT");
        public final static Property SignCount = new Property(12, int.class, "signCount", false, "SIGN_COUNT");
        public final static Property DetailUrl = new Property(13, String.class, "detailUrl", false, "DETAIL_URL");
        public final static Property ContentType = new Property(14, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property JumpId = new Property(15, long.class, "jumpId", false, "JUMP_ID");
        public final static Property PourCoupon = new Property(16, int.class, "pourCoupon", false, "POUR_COUPON");
        public final static Property HeartCoupon = new Property(17, int.class, "heartCoupon", false, "HEART_COUPON");
    }

    public PushCustomContentBeanDao(DaoConfig config) {
        super(config);
    }

    public PushCustomContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS makes repeated creation a no-op; without it, SQLite raises an error
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT: a bean inserted with a null id gets a
        // SQLite row id, while a plain insert with an id already in the table breaks the key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_CUSTOM_CONTENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MASTER_ID\" INTEGER ," + // 1: masterId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"TITLE\" TEXT ," + // 4: title
                "\"CONTENT\" TEXT ," + // 5: content
                "\"DATA\" TEXT ," + // 6: data
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"ACCOUNT_TYPE\" INTEGER NOT NULL ," + // 8: accountType
                "\"MENTOR_USER_ID\" INTEGER NOT NULL ," + // 9: mentorUserId
                "\"DYNAMIC_ID\" INTEGER NOT NULL ," + // 10: dynamicId
                "\"NOTICE_COUNT\" INTEGER NOT NULL ," + // 11: noticeCount
                "\"SIGN_COUNT\" INTEGER NOT NULL ," + // 12: signCount
                "\"DETAIL_URL\" TEXT ," + // 13: detailUrl
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 14: contentType
                "\"JUMP_ID\" INTEGER NOT NULL ," + // 15: jumpId
                "\"POUR_COUPON\" INTEGER NOT NULL ," + // 16: pourCoupon
                "\"HEART_COUPON\" INTEGER NOT NULL );"); // 17: heartCoupon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_CUSTOM_CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushCustomContentBean entity) {
        // SQLite keeps bindings from the statement's last use, so clearing them first makes each
        // skipped nullable parameter NULL instead of the previous bean's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long masterId = entity.getMasterId();
        // A null masterId leaves parameter 2 NULL, while 0 is a distinct value and is bound as 0.
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }
        // Indices are the ordinal plus one: type has ordinal 2 and fills parameter 3, and time has
        // ordinal 3 and fills parameter 4.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTime());

        String title = entity.getTitle();
        // Nullable text properties are skipped when null; an empty string is still bound as a
        // value.
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(7, data);
        }
        // userId through signCount fill parameters 8 to 13 in ordinal order; inserting a column
        // among them would shift every later index in both overloads and in readEntity.
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getAccountType());
        stmt.bindLong(10, entity.getMentorUserId());
        stmt.bindLong(11, entity.getDynamicId());
        stmt.bindLong(12, entity.getNoticeCount());
        stmt.bindLong(13, entity.getSignCount());

        String detailUrl = entity.getDetailUrl();
        // detailUrl, ordinal 13, is the last nullable column and fills parameter 14 only when set.
        if (detailUrl != null) {
            stmt.bindString(14, detailUrl);
        }
        // The last four values are primitives bound as parameters 15 to 18; the int getters widen
        // to long for bindLong.
        stmt.bindLong(15, entity.getContentType());
        stmt.bindLong(16, entity.getJumpId());
        stmt.bindLong(17, entity.getPourCoupon());
        stmt.bindLong(18, entity.getHeartCoupon());
    }

    /**
     * Performs the same binding for Android's SQLiteStatement type; every index must stay
     * identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushCustomContentBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTime());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(7, data);
        }
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getAccountType());
        stmt.bindLong(10, entity.getMentorUserId());
        stmt.bindLong(11, entity.getDynamicId());
        stmt.bindLong(12, entity.getNoticeCount());
        stmt.bindLong(13, entity.getSignCount());

        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(14, detailUrl);
        }
        stmt.bindLong(15, entity.getContentType());
        stmt.bindLong(16, entity.getJumpId());
        stmt.bindLong(17, entity.getPourCoupon());
        stmt.bindLong(18, entity.getHeartCoupon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key instead of relying on getLong
        // for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushCustomContentBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        PushCustomContentBean entity = new PushCustomContentBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushCustomContentBean entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, heartCoupon comes from
        // column 17, and with offset 2, from column 19.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // MASTER_ID is checked for NULL like the key, so a master id that was never set comes back
        // as null instead of a number.
        entity.setMasterId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // NOT NULL columns are read directly with no isNull check, as int or long to match the
        // bean's setter types.
        entity.setType(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setAccountType(cursor.getInt(offset + 8));
        entity.setMentorUserId(cursor.getLong(offset + 9));
        entity.setDynamicId(cursor.getLong(offset + 10));
        entity.setNoticeCount(cursor.getInt(offset + 11));
        entity.setSignCount(cursor.getInt(offset + 12));
        // A NULL DETAIL_URL maps back to null, mirroring the binding that bindValues skips.
        entity.setDetailUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContentType(cursor.getInt(offset + 14));
        entity.setJumpId(cursor.getLong(offset + 15));
        entity.setPourCoupon(cursor.getInt(offset + 16));
        entity.setHeartCoupon(cursor.getInt(offset + 17));
     }

    @Override
    protected final Long updateKeyAfterInsert(PushCustomContentBean entity, long rowId) {
        // Stores the row id that SQLite assigned, so later updates and deletes of this bean
        // address the same row; a null id that receives rowId 15 becomes 15, and 15 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushCustomContentBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushCustomContentBean entity) {
        // Unlike getKey, this dereferences entity, so null input throws NullPointerException; a
        // null id means the bean has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type and refresh
        // beans from the table.
        return true;
    }

}
