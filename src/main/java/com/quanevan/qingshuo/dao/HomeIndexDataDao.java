/*
 * Reads and writes HomeIndexData objects in the INDEX_V2_DATA_ENTRY table, which
 * IndexV2DataEntryDao creates and drops; this class only delegates those two calls. Its Properties
 * reuse that DAO's Property objects, and each list field becomes one text column through the same
 * converter type that DAO uses, so both classes map the columns the same way. bindValues and
 * readEntity keep one order: recordId, banners, questions, journals, stations, mentors, courses.
 * These are statement indexes 1 to 7 and cursor offsets 0 to 6.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.HomeIndexData;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterAnchorRadios;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterArticles;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterBanners;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterCourseV2Beans;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterDynamics;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterMentorsV2Beans;
import com.quanevan.qingshuo.module.bean.DaoSession;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.index.bean.BannerListV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INDEX_V2_DATA_ENTRY".
 */
public class HomeIndexDataDao extends AbstractDao<HomeIndexData, Long> {

    public static final String TABLENAME = "INDEX_V2_DATA_ENTRY";

    public static class Properties {
        /**
         * Shared Property objects mean a query condition built here carries the same column name
         * and ordinal as one built on IndexV2DataEntryDao.
         */
        public final static Property Id = IndexV2DataEntryDao.Properties.Id;
        public final static Property Banners = IndexV2DataEntryDao.Properties.Banners;
        public final static Property Dynamics = IndexV2DataEntryDao.Properties.Dynamics;
        public final static Property Articles = IndexV2DataEntryDao.Properties.Articles;
        public final static Property AnchorRadios = IndexV2DataEntryDao.Properties.AnchorRadios;
        public final static Property MentorsV2BeanList = IndexV2DataEntryDao.Properties.MentorsV2BeanList;
        public final static Property CourseV2BeanList = IndexV2DataEntryDao.Properties.CourseV2BeanList;
    }

    private final IndexV2ConverterBanners bannersConverter = new IndexV2ConverterBanners();
    /**
     * Field names differ from the column names. questions goes to DYNAMICS, journals to ARTICLES
     * and stations to ANCHOR_RADIOS, and each uses the converter type the other DAO uses for that
     * column.
     */
    private final IndexV2ConverterDynamics questionsConverter = new IndexV2ConverterDynamics();
    private final IndexV2ConverterArticles journalsConverter = new IndexV2ConverterArticles();
    private final IndexV2ConverterAnchorRadios stationsConverter = new IndexV2ConverterAnchorRadios();
    private final IndexV2ConverterMentorsV2Beans mentorsConverter = new IndexV2ConverterMentorsV2Beans();
    private final IndexV2ConverterCourseV2Beans coursesConverter = new IndexV2ConverterCourseV2Beans();

    public HomeIndexDataDao(DaoConfig config) {
        super(config);
    }

    public HomeIndexDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** The table belongs to IndexV2DataEntryDao. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Create and drop go to IndexV2DataEntryDao, so the schema is defined once. A column
        // change there changes what the fixed indexes in this class point at.
        IndexV2DataEntryDao.createTable(db, ifNotExists);
    }

    public static void dropTable(Database db, boolean ifExists) {
        IndexV2DataEntryDao.dropTable(db, ifExists);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeIndexData entity) {
        // Each null list is skipped below. After clearBindings it is stored as NULL instead of a
        // value left over from an earlier binding of the same statement.
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        List<BannerListV2Bean> banners = entity.banners;
        if (banners != null) {
            // Each list becomes one TEXT value through its converter, and the stored string's form
            // depends entirely on that converter class.
            stmt.bindString(2, bannersConverter.convertToDatabaseValue(banners));
        }

        List<OnlineQuestionsV2Bean> questions = entity.questions;
        if (questions != null) {
            stmt.bindString(3, questionsConverter.convertToDatabaseValue(questions));
        }

        List<GrowthJournalV2Bean> journals = entity.journals;
        if (journals != null) {
            stmt.bindString(4, journalsConverter.convertToDatabaseValue(journals));
        }

        List<GrowthStationV2Bean> stations = entity.stations;
        if (stations != null) {
            stmt.bindString(5, stationsConverter.convertToDatabaseValue(stations));
        }

        List<MentorsV2Bean> mentors = entity.mentors;
        if (mentors != null) {
            stmt.bindString(6, mentorsConverter.convertToDatabaseValue(mentors));
        }

        List<CourseBaseBean> courses = entity.courses;
        if (courses != null) {
            stmt.bindString(7, coursesConverter.convertToDatabaseValue(courses));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeIndexData entity) {
        // Same steps as the DatabaseStatement overload, for a raw SQLiteStatement. Both must bind
        // the same fields at the same indexes, or rows written on one path would not match the
        // other.
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        List<BannerListV2Bean> banners = entity.banners;
        if (banners != null) {
            stmt.bindString(2, bannersConverter.convertToDatabaseValue(banners));
        }

        List<OnlineQuestionsV2Bean> questions = entity.questions;
        if (questions != null) {
            stmt.bindString(3, questionsConverter.convertToDatabaseValue(questions));
        }

        List<GrowthJournalV2Bean> journals = entity.journals;
        if (journals != null) {
            stmt.bindString(4, journalsConverter.convertToDatabaseValue(journals));
        }

        List<GrowthStationV2Bean> stations = entity.stations;
        if (stations != null) {
            stmt.bindString(5, stationsConverter.convertToDatabaseValue(stations));
        }

        List<MentorsV2Bean> mentors = entity.mentors;
        if (mentors != null) {
            stmt.bindString(6, mentorsConverter.convertToDatabaseValue(mentors));
        }

        List<CourseBaseBean> courses = entity.courses;
        if (courses != null) {
            stmt.bindString(7, coursesConverter.convertToDatabaseValue(courses));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HomeIndexData readEntity(Cursor cursor, int offset) {
        // Creates a fresh HomeIndexData and fills it through the three-argument overload, so all
        // column reading lives in one place.
        HomeIndexData entity = new HomeIndexData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeIndexData entity, int offset) {
        // Each column is checked with isNull before conversion, so a NULL column gives a null
        // field and the converter only sees stored strings. With offset 0, for example, stations
        // comes from column 4, which createTable names ANCHOR_RADIOS.
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.banners = cursor.isNull(offset + 1) ? null : bannersConverter.convertToEntityProperty(cursor.getString(offset + 1));
        entity.questions = cursor.isNull(offset + 2) ? null : questionsConverter.convertToEntityProperty(cursor.getString(offset + 2));
        entity.journals = cursor.isNull(offset + 3) ? null : journalsConverter.convertToEntityProperty(cursor.getString(offset + 3));
        entity.stations = cursor.isNull(offset + 4) ? null : stationsConverter.convertToEntityProperty(cursor.getString(offset + 4));
        entity.mentors = cursor.isNull(offset + 5) ? null : mentorsConverter.convertToEntityProperty(cursor.getString(offset + 5));
        entity.courses = cursor.isNull(offset + 6) ? null : coursesConverter.convertToEntityProperty(cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(HomeIndexData entity, long rowId) {
        // rowId equals _id because the INTEGER PRIMARY KEY column aliases the rowid. Storing it in
        // recordId lets getKey return the row's key from then on.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(HomeIndexData entity) {
        // Returns null for a null entity and for one whose recordId is still null because it has
        // not been inserted.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeIndexData entity) {
        // Reads entity.recordId directly, so unlike getKey it needs a non-null entity.
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports entities of this type as updateable to the greenDAO base class, in line with
        // updateKeyAfterInsert writing the row id into recordId.
        return true;
    }

}
