/*
 * Translates BookRecordBean objects to and from rows of a three-column SQLite table for greenDAO.
 * Writes go through bindValues, which fills parameters 1 to 3 in the column order fixed by
 * Properties and createTable. Reads go through readKey and the two readEntity methods, which take
 * columns from a cursor starting at a given offset. The key is the bookId text supplied by the
 * caller, so an insert never produces a key of its own. A property's index, its bind slot minus
 * one and its cursor step from offset must all name the same column.
 */
package com.tornenor.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BookRecordBean to BOOK_RECORD_BEAN, keyed by bookId: one reading position per book.
 */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String>
{

    /**
     * greenDAO's DaoConfig reads the table name from this field by reflection, so it must match
     * the name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * The true flag marks the primary key. Index 0 is both the cursor step from offset and
         * bind slot 1.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(2, int.class, "pagePos", false, "PAGE_POS");
    }


    public BookRecordBeanDao(DaoConfig config)
    {
        super(config);
    }

    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        // With ifNotExists false, the CREATE fails if the table already exists.
        // DaoMaster.OpenHelper.onCreate passes false because a new database has no tables.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTER\" INTEGER NOT NULL ," + // 1: chapter
                "\"PAGE_POS\" INTEGER NOT NULL );"); // 2: pagePos
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity)
    {
        // Statements are reused from one entity to the next, so old values are cleared first; a
        // slot left unbound is then NULL.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        // A null bookId leaves slot 1 NULL, which the NOT NULL primary key rejects when the row is
        // written.
        if (bookId != null)
        {
            stmt.bindString(1, bookId);
        }
        // The int fields are widened to long; a bean made with the empty constructor stores 0 and
        // 0.
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
    }

    /**
     * Binds the same values as the DatabaseStatement version, but on a raw Android
     * SQLiteStatement. The two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity)
    {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
    }

    @Override
    public String readKey(Cursor cursor, int offset)
    {
        // The key is always the first of this entity's columns; a NULL there gives null rather
        // than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset)
    {
        // offset is where this entity's columns begin in the cursor. For example, offset 4 reads
        // bookId, chapter and pagePos from columns 4, 5 and 6.
        BookRecordBean entity = new BookRecordBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.getInt(offset + 1), // chapter
                cursor.getInt(offset + 2) // pagePos
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset)
    {
        // Overwrites an existing object in place rather than creating one, using the same column
        // steps as the other readEntity.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId)
    {
        // The key is the bookId text itself, so the rowid is not copied into the entity.
        return entity.getBookId();
    }

    @Override
    public String getKey(BookRecordBean entity)
    {
        // A null entity gives a null key instead of throwing.
        if (entity != null)
        {
            return entity.getBookId();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity)
    {
        // An entity whose bookId is null has no key, so it cannot be matched to a stored row.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // True allows readEntity(cursor, entity, offset) to refresh the fields of an object
        // greenDAO already holds.
        return true;
    }

}
