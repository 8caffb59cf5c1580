/*
 * greenDAO data access object that stores BookChapterVo rows in a table of three text columns:
 * chapterId as the primary key, then name and chapterPath. Properties, createTable, both
 * bindValues overloads and readEntity must list these columns in one order, because each uses
 * positions and not names. Rows are keyed by the chapterId text rather than by the SQLite rowid,
 * and the column set differs from the other chapter daos, with chapterPath in place of bookId.
 */
package com.tornenor.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tornenor.client.bean.BookChapterVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BookChapterVo to BOOK_CHAPTER_VO, keyed by chapterId. The select flag is not stored.
 */
public class BookChapterVoDao extends AbstractDao<BookChapterVo, String>
{

    /**
     * Also written out literally in createTable and dropTable; the three must stay in step.
     */
    public static final String TABLENAME = "BOOK_CHAPTER_VO";

    /**
     * Properties of entity BookChapterVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Ordinal n lines up with bind index n + 1 and cursor column offset + n: ChapterPath has
         * ordinal 2, is bound at 3 and is read at offset + 2.
         */
        public final static Property ChapterId = new Property(0, String.class, "chapterId", true, "CHAPTER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ChapterPath = new Property(2, String.class, "chapterPath", false, "CHAPTER_PATH");
    }


    /**
     * Constructs the dao without a DaoSession.
     */
    public BookChapterVoDao(DaoConfig config)
    {
        super(config);
    }

    public BookChapterVoDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "BOOK_CHAPTER_VO", so calling this
        // again on an existing table changes nothing; false fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_VO\" (" +
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"NAME\" TEXT," + // 1: name
                "\"CHAPTER_PATH\" TEXT );"); // 2: chapterPath
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // ifExists true makes dropping an absent table a no-op; false makes it an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterVo entity)
    {
        // The statement is shared between inserts, so earlier values are cleared first; a null
        // name or chapterPath is left unbound and stored as SQL NULL instead of the last entity's
        // value.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null)
        {
            stmt.bindString(1, chapterId);
        }

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(2, name);
        }

        String chapterPath = entity.getChapterPath();
        if (chapterPath != null)
        {
            stmt.bindString(3, chapterPath);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement, kept identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterVo entity)
    {
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null)
        {
            stmt.bindString(1, chapterId);
        }

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(2, name);
        }

        String chapterPath = entity.getChapterPath();
        if (chapterPath != null)
        {
            stmt.bindString(3, chapterPath);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset)
    {
        // chapterId is this entity's first column at offset, and a NULL value becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookChapterVo readEntity(Cursor cursor, int offset)
    {
        // Arguments are passed by position, so the column order chapterId, name, chapterPath must
        // match this constructor's parameters.
        BookChapterVo entity = new BookChapterVo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // chapterPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookChapterVo entity, int offset)
    {
        // Replaces all three stored fields of an existing instance with the values in the row.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(BookChapterVo entity, long rowId)
    {
        // The key is the chapterId text itself, so the rowid is not copied into the entity.
        return entity.getChapterId();
    }

    @Override
    public String getKey(BookChapterVo entity)
    {
        // A null entity yields a null key instead of an exception.
        if (entity != null)
        {
            return entity.getChapterId();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterVo entity)
    {
        // Without a chapterId the entity has no key, and an insert would break the NOT NULL
        // primary key.
        return entity.getChapterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // true allows rows to be read back into an existing instance, as the readEntity overload
        // with three arguments does.
        return true;
    }

}
