/*
 * Maps User objects to rows of the USER table for greenDAO's AbstractDao. Writing goes through
 * bindValues and reading through readEntity at a cursor offset. The String uid is the key greenDAO
 * uses for lookups, for replacement and for its identity cache. The column positions in
 * Properties, in the CREATE statement, in the binds and in the reads must all stay in the same
 * order.
 */
package com.obmerel.room.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER", in the form greenDAO's generator gives.
 */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User, in column order.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make uid the primary-key property. Every ordinal equals the
         * column's index, and the bind index is the ordinal plus 1.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Identity = new Property(4, int.class, "identity", false, "IDENTITY");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Age = new Property(6, String.class, "age", false, "AGE");
        public final static Property Hometown = new Property(7, String.class, "hometown", false, "HOMETOWN");
        public final static Property Industry = new Property(8, String.class, "industry", false, "INDUSTRY");
        public final static Property Professional = new Property(9, String.class, "professional", false, "PROFESSIONAL");
        public final static Property Label = new Property(10, String.class, "label", false, "LABEL");
        public final static Property IsFinsh = new Property(11, int.class, "isFinsh", false, "IS_FINSH");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "USER" and does
        // nothing on an existing table. With false, it fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TOKEN\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"IDENTITY\" INTEGER NOT NULL ," +
                "\"SEX\" TEXT," +
                "\"AGE\" TEXT," +
                "\"HOMETOWN\" TEXT," +
                "\"INDUSTRY\" TEXT," +
                "\"PROFESSIONAL\" TEXT," +
                "\"LABEL\" TEXT," +
                "\"IS_FINSH\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first matters because null strings are not bound below. Without it, a reused
        // statement would keep the previous user's value in that slot instead of NULL.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getUid());
        bindString(stmt, 2, entity.getToken());
        bindString(stmt, 3, entity.getUserName());
        bindString(stmt, 4, entity.getAvatar());
        // The int is widened to long for SQLite. As a primitive it is never null, which matches
        // the NOT NULL column.
        stmt.bindLong(5, entity.getIdentity());
        bindString(stmt, 6, entity.getSex());
        bindString(stmt, 7, entity.getAge());
        bindString(stmt, 8, entity.getHometown());
        bindString(stmt, 9, entity.getIndustry());
        bindString(stmt, 10, entity.getProfessional());
        bindString(stmt, 11, entity.getLabel());
        stmt.bindLong(12, entity.getIsFinsh());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, so the uid key sits
        // exactly there.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        // Each column is read at offset plus its ordinal. For example, with offset 0, token comes
        // from column 1 and isFinsh from column 11.
        entity.setUid(readString(cursor, offset));
        entity.setToken(readString(cursor, offset + 1));
        entity.setUserName(readString(cursor, offset + 2));
        entity.setAvatar(readString(cursor, offset + 3));
        entity.setIdentity(cursor.getInt(offset + 4));
        entity.setSex(readString(cursor, offset + 5));
        entity.setAge(readString(cursor, offset + 6));
        entity.setHometown(readString(cursor, offset + 7));
        entity.setIndustry(readString(cursor, offset + 8));
        entity.setProfessional(readString(cursor, offset + 9));
        entity.setLabel(readString(cursor, offset + 10));
        entity.setIsFinsh(cursor.getInt(offset + 11));
    }

    private static String readString(Cursor cursor, int index) {
        // Checks isNull first, so a NULL cell becomes a Java null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // The uid already is the key, so the SQLite rowId from the insert is not used.
        return entity.getUid();
    }

    @Override
    public String getKey(User entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getUid() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao.update, which BaseDaoHelper.update calls.
        return true;
    }
}
