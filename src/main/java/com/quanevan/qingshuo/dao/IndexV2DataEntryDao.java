/*
 * Owns the INDEX_V2_DATA_ENTRY table and maps IndexV2DataEntry objects to it: an _id key plus six
 * list fields, each stored as one TEXT column by its own converter. HomeIndexDataDao also writes
 * and reads this table, using the createTable and dropTable here and reusing the Properties
 * defined here. Writing flows through bindValues, which converts each non-null list to text and
 * binds it at ordinal plus one. Reading flows through readEntity, which converts each non-null
 * column back. Inserts then store the row id in the entity with setId.
 */
package com.quanevan.qingshuo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanevan.qingshuo.db.entry.IndexV2ConverterAnchorRadios;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterArticles;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterBanners;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterCourseV2Beans;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterDynamics;
import com.quanevan.qingshuo.db.entry.IndexV2ConverterMentorsV2Beans;
import com.quanevan.qingshuo.db.entry.IndexV2DataEntry;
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
public class IndexV2DataEntryDao extends AbstractDao<IndexV2DataEntry, Long> {

    public static final String TABLENAME = "INDEX_V2_DATA_ENTRY";

    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the CREATE TABLE column order. Articles at ordinal 3, for
         * example, is bound at index 4 and read from offset+3. Each list Property is typed String
         * because the column holds converted text, not the list itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Banners = new Property(1, String.class, "banners", false, "BANNERS");
        public final static Property Dynamics = new Property(2, String.class, "dynamics", false, "DYNAMICS");
        public final static Property Articles = new Property(3, String.class, "articles", false, "ARTICLES");
        public final static Property AnchorRadios = new Property(4, String.class, "anchorRadios", false, "ANCHOR_RADIOS");
        public final static Property MentorsV2BeanList = new Property(5, String.class, "mentorsV2BeanList", false, "MENTORS_V2_BEAN_LIST");
        public final static Property CourseV2BeanList = new Property(6, String.class, "courseV2BeanList", false, "COURSE_V2_BEAN_LIST");
    }

    /**
     * One converter instance per column, created with the DAO and reused for every row written or
     * read. HomeIndexDataDao holds the same converter types for the same columns.
     */
    private final IndexV2ConverterBanners bannersConverter = new IndexV2ConverterBanners();
    private final IndexV2ConverterDynamics dynamicsConverter = new IndexV2ConverterDynamics();
    private final IndexV2ConverterArticles articlesConverter = new IndexV2ConverterArticles();
    private final IndexV2ConverterAnchorRadios anchorRadiosConverter = new IndexV2ConverterAnchorRadios();
    private final IndexV2ConverterMentorsV2Beans mentorsV2BeanListConverter = new IndexV2ConverterMentorsV2Beans();
    private final IndexV2ConverterCourseV2Beans courseV2BeanListConverter = new IndexV2ConverterCourseV2Beans();

    public IndexV2DataEntryDao(DaoConfig config) {
        super(config);
    }

    public IndexV2DataEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is plain TEXT with no constraint, so any of the six lists may be
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INDEX_V2_DATA_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BANNERS\" TEXT ," + // 1: banners
                "\"DYNAMICS\" TEXT ," + // 2: dynamics
                "\"ARTICLES\" TEXT ," + // 3: articles
                "\"ANCHOR_RADIOS\" TEXT ," + // 4: anchorRadios
                "\"MENTORS_V2_BEAN_LIST\" TEXT ," + // 5: mentorsV2BeanList
                "\"COURSE_V2_BEAN_LIST\" TEXT );"); // 6: courseV2BeanList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Since HomeIndexDataDao uses this same table, dropping it also removes the rows written
        // through that DAO.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDEX_V2_DATA_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IndexV2DataEntry entity) {
        // Null fields are skipped below. Clearing first makes each skipped parameter NULL instead
        // of a value from an earlier entity bound on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a new rowid to the INTEGER
            // PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        List<BannerListV2Bean> banners = entity.getBanners();
        if (banners != null) {
            // An empty list still goes through the converter and is stored as whatever string it
            // returns, while a null list stays NULL. Reading keeps the two cases apart.
            stmt.bindString(2, bannersConverter.convertToDatabaseValue(banners));
        }

        List<OnlineQuestionsV2Bean> dynamics = entity.getDynamics();
        if (dynamics != null) {
            stmt.bindString(3, dynamicsConverter.convertToDatabaseValue(dynamics));
        }

        List<GrowthJournalV2Bean> articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(4, articlesConverter.convertToDatabaseValue(articles));
        }

        List<GrowthStationV2Bean> anchorRadios = entity.getAnchorRadios();
        if (anchorRadios != null) {
            stmt.bindString(5, anchorRadiosConverter.convertToDatabaseValue(anchorRadios));
        }

        List<MentorsV2Bean> mentorsV2BeanList = entity.getMentorsV2BeanList();
        if (mentorsV2BeanList != null) {
            stmt.bindString(6, mentorsV2BeanListConverter.convertToDatabaseValue(mentorsV2BeanList));
        }

        List<CourseBaseBean> courseV2BeanList = entity.getCourseV2BeanList();
        if (courseV2BeanList != null) {
            stmt.bindString(7, courseV2BeanListConverter.convertToDatabaseValue(courseV2BeanList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IndexV2DataEntry entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Any change to the
        // field order or indexes has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<BannerListV2Bean> banners = entity.getBanners();
        if (banners != null) {
            stmt.bindString(2, bannersConverter.convertToDatabaseValue(banners));
        }

        List<OnlineQuestionsV2Bean> dynamics = entity.getDynamics();
        if (dynamics != null) {
            stmt.bindString(3, dynamicsConverter.convertToDatabaseValue(dynamics));
        }

        List<GrowthJournalV2Bean> articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(4, articlesConverter.convertToDatabaseValue(articles));
        }

        List<GrowthStationV2Bean> anchorRadios = entity.getAnchorRadios();
        if (anchorRadios != null) {
            stmt.bindString(5, anchorRadiosConverter.convertToDatabaseValue(anchorRadios));
        }

        List<MentorsV2Bean> mentorsV2BeanList = entity.getMentorsV2BeanList();
        if (mentorsV2BeanList != null) {
            stmt.bindString(6, mentorsV2BeanListConverter.convertToDatabaseValue(mentorsV2BeanList));
        }

        List<CourseBaseBean> courseV2BeanList = entity.getCourseV2BeanList();
        if (courseV2BeanList != null) {
            stmt.bindString(7, courseV2BeanListConverter.convertToDatabaseValue(courseV2BeanList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IndexV2DataEntry readEntity(Cursor cursor, int offset) {
        // Creates a new entity and fills it through the three-argument overload, so all column
        // reading stays in one method.
        IndexV2DataEntry entity = new IndexV2DataEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IndexV2DataEntry entity, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0, id is column 0
        // and courseV2BeanList is column 6, and isNull keeps a NULL column from reaching its
        // converter.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBanners(cursor.isNull(offset + 1) ? null : bannersConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setDynamics(cursor.isNull(offset + 2) ? null : dynamicsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setArticles(cursor.isNull(offset + 3) ? null : articlesConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setAnchorRadios(cursor.isNull(offset + 4) ? null : anchorRadiosConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setMentorsV2BeanList(cursor.isNull(offset + 5) ? null : mentorsV2BeanListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setCourseV2BeanList(cursor.isNull(offset + 6) ? null : courseV2BeanListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }

    @Override
    protected final Long updateKeyAfterInsert(IndexV2DataEntry entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so aliases the rowid, which makes rowId the stored key
        // that setId writes into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IndexV2DataEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IndexV2DataEntry entity) {
        // Calls getId() on the entity directly, so unlike getKey it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports entities of this type as updateable to the greenDAO base class, in line with
        // updateKeyAfterInsert setting the id after an insert.
        return true;
    }

}
