/*
 * Maps SignInfoVo objects to the SIGN_INFO_VO table, whose four integer columns are all NOT NULL
 * and which has no primary key. The bindValues overloads write the four fields in column order,
 * and the readEntity pair reads them back. Every key method returns null or false, so no entity of
 * this type is ever identified by a key.
 */
package com.tornenor.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tornenor.client.bean.SignInfoVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type marks that this entity carries no key.
 */
public class SignInfoVoDao extends AbstractDao<SignInfoVo, Void> {

    public static final String TABLENAME = "SIGN_INFO_VO";

    /**
     * Properties of entity SignInfoVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal plus one is the bind index, so creditPoint at 3 binds as parameter 4 and is read
         * from offset + 3.
         */
        public final static Property TodaySignIn = new Property(0, int.class, "todaySignIn", false, "TODAY_SIGN_IN");
        public final static Property LastSignDate = new Property(1, long.class, "lastSignDate", false, "LAST_SIGN_DATE");
        public final static Property BeforeSignCount = new Property(2, int.class, "beforeSignCount", false, "BEFORE_SIGN_COUNT");
        public final static Property CreditPoint = new Property(3, int.class, "creditPoint", false, "CREDIT_POINT");
    }


    public SignInfoVoDao(DaoConfig config) {
        super(config);
    }

    public SignInfoVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key column is declared, so SQLite keeps only its implicit rowid, which this DAO never
        // reads.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_INFO_VO\" (" +
                "\"TODAY_SIGN_IN\" INTEGER NOT NULL ," + // 0: todaySignIn
                "\"LAST_SIGN_DATE\" INTEGER NOT NULL ," + // 1: lastSignDate
                "\"BEFORE_SIGN_COUNT\" INTEGER NOT NULL ," + // 2: beforeSignCount
                "\"CREDIT_POINT\" INTEGER NOT NULL );"); // 3: creditPoint
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN_INFO_VO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SignInfoVo entity) {
        // Every field is a primitive, so all four parameters are always bound; int values widen to
        // long for bindLong.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTodaySignIn());
        stmt.bindLong(2, entity.getLastSignDate());
        stmt.bindLong(3, entity.getBeforeSignCount());
        stmt.bindLong(4, entity.getCreditPoint());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SignInfoVo entity) {
        // Must bind exactly as the DatabaseStatement overload does.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTodaySignIn());
        stmt.bindLong(2, entity.getLastSignDate());
        stmt.bindLong(3, entity.getBeforeSignCount());
        stmt.bindLong(4, entity.getCreditPoint());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public SignInfoVo readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed because createTable marks every column NOT NULL and every
        // field is a primitive.
        SignInfoVo entity = new SignInfoVo(
                cursor.getInt(offset + 0), // todaySignIn
                cursor.getLong(offset + 1), // lastSignDate
                cursor.getInt(offset + 2), // beforeSignCount
                cursor.getInt(offset + 3) // creditPoint
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SignInfoVo entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructor
        // call above.
        entity.setTodaySignIn(cursor.getInt(offset + 0));
        entity.setLastSignDate(cursor.getLong(offset + 1));
        entity.setBeforeSignCount(cursor.getInt(offset + 2));
        entity.setCreditPoint(cursor.getInt(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(SignInfoVo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(SignInfoVo entity) {
        // Returns null for every entity, matching readKey, so there is no key to look a stored row
        // up by.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SignInfoVo entity) {
        // Always false, so no entity of this type is ever reported as having a key.
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
