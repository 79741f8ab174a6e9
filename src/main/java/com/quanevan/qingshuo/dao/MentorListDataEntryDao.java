/*
 * Stores MentorListDataEntry objects in MENTOR_LIST_DATA_ENTRY, where each of the two list
 * properties is turned into a single TEXT column by a converter. On write, bindValues passes each
 * non-null list through its converter's convertToDatabaseValue. On read, readEntity passes each
 * non-null string back through convertToEntityProperty, so each converter must accept the text
 * form it produces. A null list is stored as NULL and comes back as null, not as an empty list.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.db.entry.MentorListConverterBeGood;
import com.quanevan.qingshuo.db.entry.MentorListConverterCustomerSay;
import com.quanevan.qingshuo.db.entry.MentorListDataEntry;
import com.quanevan.qingshuo.module.bean.DaoSession;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBean;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENTOR_LIST_DATA_ENTRY".
 */
public class MentorListDataEntryDao extends AbstractDao<MentorListDataEntry, Long> {

    public static final String TABLENAME = "MENTOR_LIST_DATA_ENTRY";

    public static class Properties {
        /**
         * The ordinals 0 to 2 match the column order in createTable, the bind indices 1 to 3, and
         * the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerSay = new Property(1, String.class, "customerSay", false, "CUSTOMER_SAY");
        public final static Property BeGood = new Property(2, String.class, "beGood", false, "BE_GOOD");
    }

    /**
     * One converter instance per DAO serves every row this DAO writes and reads; the TEXT format
     * is decided entirely by these converter classes.
     */
    private final MentorListConverterCustomerSay customerSayConverter = new MentorListConverterCustomerSay();
    private final MentorListConverterBeGood beGoodConverter = new MentorListConverterBeGood();

    public MentorListDataEntryDao(DaoConfig config) {
        super(config);
    }

    public MentorListDataEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns an id when none is
        // given but may reuse the id of a deleted row that held the highest id.
        db.execSQL("CREATE TABLE " + constraint + "\"MENTOR_LIST_DATA_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUSTOMER_SAY\" TEXT ," + // 1: customerSay
                "\"BE_GOOD\" TEXT );"); // 2: beGood
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENTOR_LIST_DATA_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MentorListDataEntry entity) {
        // SQLite keeps bindings from the statement's last use, so clearing them first makes a
        // skipped list parameter NULL instead of the previous entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite chooses the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<CustomerSayBean> customerSay = entity.getCustomerSay();
        // Only a null list is skipped; an empty list still goes through the converter and is
        // stored as whatever text it returns.
        if (customerSay != null) {
            stmt.bindString(2, customerSayConverter.convertToDatabaseValue(customerSay));
        }

        List<AreasExpertiseStrategyBean> beGood = entity.getBeGood();
        if (beGood != null) {
            stmt.bindString(3, beGoodConverter.convertToDatabaseValue(beGood));
        }
    }

    /**
     * Performs the same binding for Android's SQLiteStatement type; both overloads must use the
     * same indices and converters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MentorListDataEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<CustomerSayBean> customerSay = entity.getCustomerSay();
        if (customerSay != null) {
            stmt.bindString(2, customerSayConverter.convertToDatabaseValue(customerSay));
        }

        List<AreasExpertiseStrategyBean> beGood = entity.getBeGood();
        if (beGood != null) {
            stmt.bindString(3, beGoodConverter.convertToDatabaseValue(beGood));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MentorListDataEntry readEntity(Cursor cursor, int offset) {
        // Creates an empty entry and fills it through the three-argument overload, so both read
        // paths share one mapping.
        MentorListDataEntry entity = new MentorListDataEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MentorListDataEntry entity, int offset) {
        // Columns are read at offset plus their ordinal; with offset 4, beGood comes from column
        // 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL column skips the converter and sets null, so the converter is never handed a null
        // string from here.
        entity.setCustomerSay(cursor.isNull(offset + 1) ? null : customerSayConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setBeGood(cursor.isNull(offset + 2) ? null : beGoodConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }

    @Override
    protected final Long updateKeyAfterInsert(MentorListDataEntry entity, long rowId) {
        // Stores the row id that SQLite assigned, so later updates and deletes of this object
        // target the same row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MentorListDataEntry entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MentorListDataEntry entity) {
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
