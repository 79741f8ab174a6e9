/*
 * Maps UserProfile objects to the USER table for greenDAO, reading and writing the entity's fields
 * directly. Nullable columns hold the reference-typed fields, and NOT NULL columns hold the int,
 * boolean and double fields. The albums list goes through albumsConverter in both directions: it
 * is turned into one TEXT value when bound and parsed back when read. The CREATE TABLE column
 * order, the Properties ordinals, the bind indexes (ordinal + 1) and the cursor offsets (offset +
 * ordinal) must stay aligned. After an insert, the new row id is written into recordId.
 */
package com.quanevan.qingshuo.module.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.config.UserProfile;
import com.quanevan.qingshuo.db.entry.UserSelectedPhotoConverter;
import com.quanevan.qingshuo.module.bean.DaoSession;
import com.quanevan.qingshuo.module.mine.bean.PhotoAlbumBean;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<UserProfile, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Ordinals give each column's position. RecordId at 0 is the primary key, stored under the
     * column name RECORD_ID rather than _id. Albums is declared String because the list is stored
     * as converted text.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        public final static Property DisplayId = new Property(1, String.class, "displayId", false, "DISPLAY_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property UserType = new Property(3, int.class, "userType", false, "USER_TYPE");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property LangCode = new Property(5, String.class, "langCode", false, "LANG_CODE");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
        public final static Property Region = new Property(7, String.class, "region", false, "REGION");
        public final static Property RegionCode = new Property(8, String.class, "regionCode", false, "REGION_CODE");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Bio = new Property(10, String.class, "bio", false, "BIO");
        public final static Property Albums = new Property(11, String.class, "albums", false, "ALBUMS");
        public final static Property Approved = new Property(12, boolean.class, "approved", false, "APPROVED");
        public final static Property Signature = new Property(13, String.class, "signature", false, "SIGNATURE");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Gender = new Property(15, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(16, int.class, "age", false, "AGE");
        public final static Property FollowCount = new Property(17, int.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property Ratio = new Property(18, double.class, "ratio", false, "RATIO");
        public final static Property Level = new Property(19, int.class, "level", false, "LEVEL");
        public final static Property Score = new Property(20, int.class, "score", false, "SCORE");
        public final static Property Rank = new Property(21, int.class, "rank", false, "RANK");
    }

    /**
     * One converter instance serves both directions for this DAO. It is used by both bindValues
     * overloads and by readEntity for the ALBUMS column only.
     */
    private final UserSelectedPhotoConverter albumsConverter = new UserSelectedPhotoConverter();

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL because those fields always have a value.
        // RECORD_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with recordId
        // unbound gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"RECORD_ID\" INTEGER PRIMARY KEY ," + // 0: recordId
                "\"DISPLAY_ID\" TEXT ," + // 1: displayId
                "\"PHONE\" TEXT ," + // 2: phone
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 3: userType
                "\"REAL_NAME\" TEXT ," + // 4: realName
                "\"LANG_CODE\" TEXT ," + // 5: langCode
                "\"VERSION\" TEXT ," + // 6: version
                "\"REGION\" TEXT ," + // 7: region
                "\"REGION_CODE\" TEXT ," + // 8: regionCode
                "\"REMARK\" TEXT ," + // 9: remark
                "\"BIO\" TEXT ," + // 10: bio
                "\"ALBUMS\" TEXT ," + // 11: albums
                "\"APPROVED\" INTEGER NOT NULL ," + // 12: approved
                "\"SIGNATURE\" TEXT ," + // 13: signature
                "\"ADDRESS\" TEXT ," + // 14: address
                "\"GENDER\" INTEGER NOT NULL ," + // 15: gender
                "\"AGE\" INTEGER NOT NULL ," + // 16: age
                "\"FOLLOW_COUNT\" INTEGER NOT NULL ," + // 17: followCount
                "\"RATIO\" REAL NOT NULL ," + // 18: ratio
                "\"LEVEL\" INTEGER NOT NULL ," + // 19: level
                "\"SCORE\" INTEGER NOT NULL ," + // 20: score
                "\"RANK\" INTEGER NOT NULL );"); // 21: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Null reference fields below are skipped rather than bound as NULL, so clearing first
        // stops a reused statement from keeping the previous user's values.
        stmt.clearBindings();

        // A null recordId is left unbound, which inserts NULL and lets SQLite assign the row id.
        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        String displayId = entity.displayId;
        if (displayId != null) {
            stmt.bindString(2, displayId);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        // Primitive fields are bound without a null check. A missing value is the Java default 0,
        // which satisfies the NOT NULL column.
        stmt.bindLong(4, entity.userType);

        String realName = entity.realName;
        if (realName != null) {
            stmt.bindString(5, realName);
        }

        String langCode = entity.langCode;
        if (langCode != null) {
            stmt.bindString(6, langCode);
        }

        String version = entity.version;
        if (version != null) {
            stmt.bindString(7, version);
        }

        String region = entity.region;
        if (region != null) {
            stmt.bindString(8, region);
        }

        String regionCode = entity.regionCode;
        if (regionCode != null) {
            stmt.bindString(9, regionCode);
        }

        String remark = entity.remark;
        if (remark != null) {
            stmt.bindString(10, remark);
        }

        String bio = entity.bio;
        if (bio != null) {
            stmt.bindString(11, bio);
        }

        // A non-null list is stored as the single string the converter produces. A null list
        // leaves ALBUMS NULL, and readEntity turns that back into null.
        List<PhotoAlbumBean> albums = entity.albums;
        if (albums != null) {
            stmt.bindString(12, albumsConverter.convertToDatabaseValue(albums));
        }
        // Stored as 1 or 0. readEntity treats any nonzero value as true.
        stmt.bindLong(13, entity.approved ? 1L: 0L);

        String signature = entity.signature;
        if (signature != null) {
            stmt.bindString(14, signature);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(15, address);
        }
        // The remaining primitives bind at indexes 16 to 22, each one above its ordinal (15 to
        // 21), into NOT NULL columns.
        stmt.bindLong(16, entity.gender);
        stmt.bindLong(17, entity.age);
        stmt.bindLong(18, entity.followCount);
        // The double goes into the REAL column RATIO.
        stmt.bindDouble(19, entity.ratio);
        stmt.bindLong(20, entity.level);
        stmt.bindLong(21, entity.score);
        stmt.bindLong(22, entity.rank);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        stmt.clearBindings();

        Long recordId = entity.recordId;
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        String displayId = entity.displayId;
        if (displayId != null) {
            stmt.bindString(2, displayId);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        stmt.bindLong(4, entity.userType);

        String realName = entity.realName;
        if (realName != null) {
            stmt.bindString(5, realName);
        }

        String langCode = entity.langCode;
        if (langCode != null) {
            stmt.bindString(6, langCode);
        }

        String version = entity.version;
        if (version != null) {
            stmt.bindString(7, version);
        }

        String region = entity.region;
        if (region != null) {
            stmt.bindString(8, region);
        }

        String regionCode = entity.regionCode;
        if (regionCode != null) {
            stmt.bindString(9, regionCode);
        }

        String remark = entity.remark;
        if (remark != null) {
            stmt.bindString(10, remark);
        }

        String bio = entity.bio;
        if (bio != null) {
            stmt.bindString(11, bio);
        }

        List<PhotoAlbumBean> albums = entity.albums;
        if (albums != null) {
            stmt.bindString(12, albumsConverter.convertToDatabaseValue(albums));
        }
        stmt.bindLong(13, entity.approved ? 1L: 0L);

        String signature = entity.signature;
        if (signature != null) {
            stmt.bindString(14, signature);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(15, address);
        }
        stmt.bindLong(16, entity.gender);
        stmt.bindLong(17, entity.age);
        stmt.bindLong(18, entity.followCount);
        stmt.bindDouble(19, entity.ratio);
        stmt.bindLong(20, entity.level);
        stmt.bindLong(21, entity.score);
        stmt.bindLong(22, entity.rank);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. A NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Builds an empty profile and fills it with the three-argument readEntity.
        UserProfile entity = new UserProfile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Reference fields check isNull first so NULL columns become null fields.
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.displayId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.phone = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // NOT NULL columns are read without isNull checks. For example, userType comes straight
        // from getInt at offset + 3.
        entity.userType = cursor.getInt(offset + 3);
        entity.realName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.langCode = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.version = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.region = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.regionCode = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.remark = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.bio = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        // A NULL ALBUMS column gives a null list. Otherwise the stored text is parsed back into
        // PhotoAlbumBean items by the same converter that wrote it.
        entity.albums = cursor.isNull(offset + 11) ? null : albumsConverter.convertToEntityProperty(cursor.getString(offset + 11));
        // Reads the stored flag as a short, so 1 gives true and 0 gives false.
        entity.approved = cursor.getShort(offset + 12) != 0;
        entity.signature = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.address = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.gender = cursor.getInt(offset + 15);
        entity.age = cursor.getInt(offset + 16);
        entity.followCount = cursor.getInt(offset + 17);
        entity.ratio = cursor.getDouble(offset + 18);
        entity.level = cursor.getInt(offset + 19);
        entity.score = cursor.getInt(offset + 20);
        entity.rank = cursor.getInt(offset + 21);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Writing rowId back gives a newly inserted profile its key, so hasKey turns true and
        // later updates or deletes target that row.
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserProfile entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.recordId;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        // Reads recordId directly, so a null entity is not allowed here.
        return entity.recordId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
