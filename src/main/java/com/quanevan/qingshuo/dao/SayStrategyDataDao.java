/*
 * Persists SayStrategyData objects in the table owned by MentorListDataEntryDao, reusing that
 * DAO's property constants and its create and drop methods. An entity has a nullable record id and
 * two lists. Each list is turned into JSON text by its Gson-based converter when bound and parsed
 * back when read, so a whole list is stored as one TEXT value. Positions 1 to 3 in bindValues and
 * cursor offsets 0 to 2 in readEntity follow the same column order, id first. greenDAO writes the
 * generated row id back into recordId after an insert.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.SayStrategyData;
import com.quanevan.qingshuo.db.entry.MentorListConverterBeGood;
import com.quanevan.qingshuo.db.entry.MentorListConverterCustomerSay;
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
public class SayStrategyDataDao extends AbstractDao<SayStrategyData, Long> {

    public static final String TABLENAME = "MENTOR_LIST_DATA_ENTRY";

    public static class Properties {
        /**
         * Aliasing these constants makes queries through this DAO use exactly the column names and
         * ordinals that the owning DAO declares.
         */
        public final static Property Id = MentorListDataEntryDao.Properties.Id;
        public final static Property CustomerSay = MentorListDataEntryDao.Properties.CustomerSay;
        public final static Property BeGood = MentorListDataEntryDao.Properties.BeGood;
    }

    /**
     * One converter per list type is held for the DAO's lifetime; neither keeps state between
     * calls, since each call creates a fresh Gson.
     */
    private final MentorListConverterCustomerSay customerSaysConverter = new MentorListConverterCustomerSay();
    private final MentorListConverterBeGood strategiesConverter = new MentorListConverterBeGood();

    public SayStrategyDataDao(DaoConfig config) {
        super(config);
    }

    public SayStrategyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The table belongs to MentorListDataEntryDao. */
    public static void createTable(Database db, boolean ifNotExists) {
        MentorListDataEntryDao.createTable(db, ifNotExists);
    }

    /**
     * dropTable also delegates, so dropping through either DAO removes the same table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        MentorListDataEntryDao.dropTable(db, ifExists);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SayStrategyData entity) {
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        List<CustomerSayBean> customerSays = entity.customerSays;
        // A null list binds NULL, while an empty list binds the JSON text [] and reads back as an
        // empty list, not null.
        if (customerSays != null) {
            stmt.bindString(2, customerSaysConverter.convertToDatabaseValue(customerSays));
        }

        List<AreasExpertiseStrategyBean> strategies = entity.strategies;
        if (strategies != null) {
            stmt.bindString(3, strategiesConverter.convertToDatabaseValue(strategies));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SayStrategyData entity) {
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        List<CustomerSayBean> customerSays = entity.customerSays;
        if (customerSays != null) {
            stmt.bindString(2, customerSaysConverter.convertToDatabaseValue(customerSays));
        }

        List<AreasExpertiseStrategyBean> strategies = entity.strategies;
        if (strategies != null) {
            stmt.bindString(3, strategiesConverter.convertToDatabaseValue(strategies));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SayStrategyData readEntity(Cursor cursor, int offset) {
        SayStrategyData entity = new SayStrategyData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SayStrategyData entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // The isNull guards keep NULL columns as null lists instead of passing null to a
        // converter; text that is not a JSON array of the expected shape makes Gson throw here.
        entity.customerSays = cursor.isNull(offset + 1) ? null : customerSaysConverter.convertToEntityProperty(cursor.getString(offset + 1));
        entity.strategies = cursor.isNull(offset + 2) ? null : strategiesConverter.convertToEntityProperty(cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(SayStrategyData entity, long rowId) {
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SayStrategyData entity) {
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity, because it reads recordId directly.
     */
    @Override
    public boolean hasKey(SayStrategyData entity) {
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
