/*
 * greenDAO data access object that maps BookChapter to a table of three text columns keyed by
 * chapterId. The column order of Properties, createTable, bindValues and readEntity is shared, so
 * a column change must touch all of them together. Rows are found by the chapterId text, not by
 * the SQLite rowid. The mapping matches BookChapterBeanDao's column for column but writes to its
 * own table.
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
 * Maps BookChapter to BOOK_CHAPTER, keyed by chapterId.
 */
public class BookChapterDao extends AbstractDao<BookChapter, String>
{

    /**
     * createTable and dropTable repeat this name literally, so a rename must change all three.
     */
    public static final String TABLENAME = "BOOK_CHAPTER";

    /**
     * Properties of entity BookChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Ordinal n matches bind index n + 1 and cursor column offset + n; for example, Name has
         * ordinal 2, is bound at 3 and is read at offset + 2.
         */
        public final static Property ChapterId = new Property(0, String.class, "chapterId", true, "CHAPTER_ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    /**
     * Creates the dao with no DaoSession.
     */
    public BookChapterDao(DaoConfig config)
    {
        super(config);
    }

    public BookChapterDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        // true yields CREATE TABLE IF NOT EXISTS "BOOK_CHAPTER", which makes repeated calls
        // harmless; false makes the call fail when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER\" (" +
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"NAME\" TEXT );"); // 2: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // ifExists true tolerates a missing table, while false raises an error for it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapter entity)
    {
        // Clearing first matters because the statement is reused: a null bookId or name is left
        // unbound and stored as SQL NULL instead of the value bound for the last entity.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null)
        {
            stmt.bindString(1, chapterId);
        }

        String bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindString(2, bookId);
        }

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }
    }

    /**
     * Twin of the overload above for Android's SQLiteStatement; both must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapter entity)
    {
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null)
        {
            stmt.bindString(1, chapterId);
        }

        String bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindString(2, bookId);
        }

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset)
    {
        // The key is the first of this entity's columns, starting at offset; NULL reads back as a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookChapter readEntity(Cursor cursor, int offset)
    {
        // Cursor values go to the constructor by position, so the order here must match the
        // constructor's chapterId, bookId, name.
        BookChapter entity = new BookChapter(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapter entity, int offset)
    {
        // Overwrites all three fields of an existing instance from the row, including the key.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(BookChapter entity, long rowId)
    {
        // The key is the chapterId text itself, so the rowid is not copied into the entity.
        return entity.getChapterId();
    }

    @Override
    public String getKey(BookChapter entity)
    {
        // A null entity has a null key instead of raising an exception.
        if (entity != null)
        {
            return entity.getChapterId();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapter entity)
    {
        // An entity without a chapterId has no key and cannot be inserted, because CHAPTER_ID is
        // NOT NULL.
        return entity.getChapterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // true lets the dao refresh an existing instance in place, as the readEntity overload with
        // three arguments does.
        return true;
    }

}
