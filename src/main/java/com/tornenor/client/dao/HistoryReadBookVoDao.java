/*
 * Maps HistoryReadBookVo objects to rows of the HISTORY_READ_BOOK_VO table for greenDAO, with
 * bookId stored in the _id column as the Long key. createTable and dropTable issue the DDL. The
 * two bindValues overloads write an entity's six fields into statement parameters in column order,
 * and the readEntity pair turns a cursor row back into a new or existing object. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.tornenor.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tornenor.client.bean.HistoryReadBookVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistoryReadBookVoDao extends AbstractDao<HistoryReadBookVo, Long>
{

    public static final String TABLENAME = "HISTORY_READ_BOOK_VO";

    /**
     * Properties of entity HistoryReadBookVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 5 give each column's position counted from the cursor offset in
         * readEntity, and ordinal plus one gives its bind index, so readDate at 5 binds as
         * parameter 6; reordering these means changing createTable, both bindValues and both
         * readEntity methods together.
         */
        public final static Property BookId = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property AuthorName = new Property(2, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property BookImageUrl = new Property(3, String.class, "bookImageUrl", false, "BOOK_IMAGE_URL");
        public final static Property HasShelf = new Property(4, String.class, "hasShelf", false, "HAS_SHELF");
        /**
         * readDate is a primitive long, so its column is NOT NULL and it is bound and read with no
         * null check.
         */
        public final static Property ReadDate = new Property(5, long.class, "readDate", false, "READ_DATE");
    }


    public HistoryReadBookVoDao(DaoConfig config)
    {
        super(config);
    }

    public HistoryReadBookVoDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so a row
        // inserted with no bookId gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_READ_BOOK_VO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"AUTHOR_NAME\" TEXT," + // 2: authorName
                "\"BOOK_IMAGE_URL\" TEXT," + // 3: bookImageUrl
                "\"HAS_SHELF\" TEXT," + // 4: hasShelf
                "\"READ_DATE\" INTEGER NOT NULL );"); // 5: readDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_READ_BOOK_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryReadBookVo entity)
    {
        // Clearing first matters because null fields are skipped below, and a skipped parameter
        // must be NULL rather than a value left over from an earlier bind.
        stmt.clearBindings();

        // A null bookId is left unbound, so the insert stores NULL into _id and SQLite picks the
        // key.
        Long bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindLong(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null)
        {
            stmt.bindString(2, bookName);
        }

        String authorName = entity.getAuthorName();
        if (authorName != null)
        {
            stmt.bindString(3, authorName);
        }

        String bookImageUrl = entity.getBookImageUrl();
        if (bookImageUrl != null)
        {
            stmt.bindString(4, bookImageUrl);
        }

        String hasShelf = entity.getHasShelf();
        if (hasShelf != null)
        {
            stmt.bindString(5, hasShelf);
        }
        stmt.bindLong(6, entity.getReadDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryReadBookVo entity)
    {
        // Same bindings as the DatabaseStatement overload, on Android's own statement type; the
        // two must stay identical.
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindLong(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null)
        {
            stmt.bindString(2, bookName);
        }

        String authorName = entity.getAuthorName();
        if (authorName != null)
        {
            stmt.bindString(3, authorName);
        }

        String bookImageUrl = entity.getBookImageUrl();
        if (bookImageUrl != null)
        {
            stmt.bindString(4, bookImageUrl);
        }

        String hasShelf = entity.getHasShelf();
        if (hasShelf != null)
        {
            stmt.bindString(5, hasShelf);
        }
        stmt.bindLong(6, entity.getReadDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // The key is the first column of this entity's block, so offset shifts it when the row
        // starts later in the cursor; a NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryReadBookVo readEntity(Cursor cursor, int offset)
    {
        // Each nullable column is checked with isNull first, so SQL NULL becomes Java null instead
        // of whatever the getter returns for it. For example, with offset 2, bookName is read from
        // column 3.
        HistoryReadBookVo entity = new HistoryReadBookVo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authorName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookImageUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hasShelf
                cursor.getLong(offset + 5) // readDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryReadBookVo entity, int offset)
    {
        // Overwrites every field of an existing entity from the row, using the same column order
        // as the constructor call above.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasShelf(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReadDate(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryReadBookVo entity, long rowId)
    {
        // rowId equals the _id value because _id aliases the rowid, so the entity gains its key
        // without another query.
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryReadBookVo entity)
    {
        // A null entity yields a null key instead of an exception.
        if (entity != null)
        {
            return entity.getBookId();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryReadBookVo entity)
    {
        // False means the entity has not been given a key yet.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        return true;
    }

}
