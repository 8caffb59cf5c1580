/*
 * Translates BookStackVo objects to and from the eight columns of BOOK_STACK_VO for greenDAO.
 * bindValues writes an entity into slots 1 to 8 in the order set by Properties and createTable.
 * readKey and readEntity read the same columns back from a cursor starting at an offset. Unlike
 * the text-keyed DAOs, the key is a Long held in the INTEGER PRIMARY KEY column _id. So SQLite can
 * choose the key on insert, and updateKeyAfterInsert copies it back into the entity. Booleans are
 * kept as 1 or 0, and the two name fields are the only columns that may be NULL.
 */
package com.tornenor.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tornenor.client.bean.BookStackVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BookStackVo to BOOK_STACK_VO, keyed by bookId, which is stored as the SQLite rowid column _id.
 */
public class BookStackVoDao extends AbstractDao<BookStackVo, Long>
{

    /**
     * DaoConfig reads this name by reflection; it must equal the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "BOOK_STACK_VO";

    /**
     * Properties of entity BookStackVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Long rather than long, so an entity can have no id yet; the true flag marks it as the
         * key.
         */
        public final static Property BookId = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookImageUrl = new Property(3, String.class, "bookImageUrl", false, "BOOK_IMAGE_URL");
        public final static Property OrderNumber = new Property(4, int.class, "orderNumber", false, "ORDER_NUMBER");
        /**
         * The column is named DELETE, an SQL keyword, so every SQL string here puts it in double
         * quotes.
         */
        public final static Property Delete = new Property(5, boolean.class, "delete", false, "DELETE");
        public final static Property History = new Property(6, boolean.class, "history", false, "HISTORY");
        public final static Property LastReadDate = new Property(7, long.class, "lastReadDate", false, "LAST_READ_DATE");
    }


    public BookStackVoDao(DaoConfig config)
    {
        super(config);
    }

    public BookStackVoDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL because, as INTEGER PRIMARY KEY, it is the table's rowid. Inserting
        // NULL makes SQLite pick the next free rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_STACK_VO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: bookId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"BOOK_IMAGE_URL\" TEXT," + // 3: bookImageUrl
                "\"ORDER_NUMBER\" INTEGER NOT NULL ," + // 4: orderNumber
                "\"DELETE\" INTEGER NOT NULL ," + // 5: delete
                "\"HISTORY\" INTEGER NOT NULL ," + // 6: history
                "\"LAST_READ_DATE\" INTEGER NOT NULL );"); // 7: lastReadDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_STACK_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookStackVo entity)
    {
        // Clears values left from the previous entity bound to this reused statement; unbound
        // slots become NULL.
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        // A null bookId leaves slot 1 NULL, so SQLite assigns the id. A set bookId is used as
        // given, and collides with any existing row that has that id.
        if (bookId != null)
        {
            stmt.bindLong(1, bookId);
        }
        // userId is a primitive long, so it is always bound; an unset value is stored as 0.
        stmt.bindLong(2, entity.getUserId());

        String bookName = entity.getBookName();
        // A null name or image URL leaves its slot NULL; both columns allow it.
        if (bookName != null)
        {
            stmt.bindString(3, bookName);
        }

        String bookImageUrl = entity.getBookImageUrl();
        if (bookImageUrl != null)
        {
            stmt.bindString(4, bookImageUrl);
        }
        stmt.bindLong(5, entity.getOrderNumber());
        // Booleans go into the NOT NULL INTEGER columns as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getDelete() ? 1L : 0L);
        stmt.bindLong(7, entity.getHistory() ? 1L : 0L);
        // lastReadDate is stored as the raw long; nothing in this DAO converts its unit.
        stmt.bindLong(8, entity.getLastReadDate());
    }

    /**
     * Binds the same eight slots as the DatabaseStatement overload, on a raw Android
     * SQLiteStatement. Any change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookStackVo entity)
    {
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindLong(1, bookId);
        }
        stmt.bindLong(2, entity.getUserId());

        String bookName = entity.getBookName();
        if (bookName != null)
        {
            stmt.bindString(3, bookName);
        }

        String bookImageUrl = entity.getBookImageUrl();
        if (bookImageUrl != null)
        {
            stmt.bindString(4, bookImageUrl);
        }
        stmt.bindLong(5, entity.getOrderNumber());
        stmt.bindLong(6, entity.getDelete() ? 1L : 0L);
        stmt.bindLong(7, entity.getHistory() ? 1L : 0L);
        stmt.bindLong(8, entity.getLastReadDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // The key is the first column of this entity in the cursor; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookStackVo readEntity(Cursor cursor, int offset)
    {
        // offset is the cursor column where this entity starts. getShort(...) != 0 reads any
        // nonzero value as true, so 1 and 2 both become true and only 0 becomes false.
        BookStackVo entity = new BookStackVo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
                cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookImageUrl
                cursor.getInt(offset + 4), // orderNumber
                cursor.getShort(offset + 5) != 0, // delete
                cursor.getShort(offset + 6) != 0, // history
                cursor.getLong(offset + 7) // lastReadDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookStackVo entity, int offset)
    {
        // Refills an existing object from the same column steps; used when greenDAO refreshes an
        // entity it already holds.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderNumber(cursor.getInt(offset + 4));
        entity.setDelete(cursor.getShort(offset + 5) != 0);
        entity.setHistory(cursor.getShort(offset + 6) != 0);
        entity.setLastReadDate(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookStackVo entity, long rowId)
    {
        // Copies the rowid that SQLite chose into the entity, so later updates and deletes find
        // the row. For example, an insert with bookId null into a table whose largest _id is 41
        // usually gets 42, and bookId becomes 42.
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookStackVo entity)
    {
        // Returns null for a null entity instead of throwing.
        if (entity != null)
        {
            return entity.getBookId();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookStackVo entity)
    {
        // False means the entity has not been inserted yet, or was given no id.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // True lets greenDAO overwrite the fields of an object it already holds through the
        // in-place readEntity.
        return true;
    }

}
