/*
 * Translates the reader's CollBookBean to and from the ten columns of COLL_BOOK_BEAN for greenDAO.
 * bindValues writes fields into slots 1 to 10 in the order fixed by Properties and createTable.
 * readKey and the readEntity methods read them back from a cursor, counting from an offset. The
 * key is the caller-supplied _id text, so inserts never produce a key. Every text column except
 * the key may be NULL, and a null field is written as NULL and read back as null. The only
 * non-text column is LOCAL, which keeps a boolean as 1 or 0. Adding a field means changing
 * Properties, createTable, both bindValues and both readEntity methods in the same column order.
 */
package com.tornenor.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tornenor.client.ireader.CollBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the reader's CollBookBean to COLL_BOOK_BEAN, keyed by _id, the book id.
 */
public class CollBookBeanDao extends AbstractDao<CollBookBean, String>
{

    /**
     * DaoConfig reads this name by reflection; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * The true flag makes _id the key, and index 0 puts it first in every bind and read.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property ShortIntro = new Property(3, String.class, "shortIntro", false, "SHORT_INTRO");
        public final static Property BookImageUrl = new Property(4, String.class, "bookImageUrl", false, "BOOK_IMAGE_URL");
        /**
         * hasShelf is a String stored as TEXT, not a boolean, so any text, including null, is kept
         * as given.
         */
        public final static Property HasShelf = new Property(5, String.class, "hasShelf", false, "HAS_SHELF");
        public final static Property LastChapter = new Property(6, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Updated = new Property(7, String.class, "updated", false, "UPDATED");
        public final static Property LastRead = new Property(8, String.class, "lastRead", false, "LAST_READ");
        /**
         * The only primitive property; it is stored as a NOT NULL integer.
         */
        public final static Property Local = new Property(9, boolean.class, "local", false, "LOCAL");
    }


    public CollBookBeanDao(DaoConfig config)
    {
        super(config);
    }

    public CollBookBeanDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _ID and LOCAL are NOT NULL. The other eight TEXT columns accept NULL, which matches
        // the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" +
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"SHORT_INTRO\" TEXT," + // 3: shortIntro
                "\"BOOK_IMAGE_URL\" TEXT," + // 4: bookImageUrl
                "\"HAS_SHELF\" TEXT," + // 5: hasShelf
                "\"LAST_CHAPTER\" TEXT," + // 6: lastChapter
                "\"UPDATED\" TEXT," + // 7: updated
                "\"LAST_READ\" TEXT," + // 8: lastRead
                "\"LOCAL\" INTEGER NOT NULL );"); // 9: local
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollBookBean entity)
    {
        // The statement is reused across entities; clearing first stops a null field from keeping
        // the previous entity's value.
        stmt.clearBindings();

        String _id = entity.get_id();
        // A null _id leaves slot 1 NULL, which the NOT NULL primary key rejects.
        if (_id != null)
        {
            stmt.bindString(1, _id);
        }

        String title = entity.getTitle();
        // Each optional string is bound only when present; otherwise its slot stays NULL after
        // clearBindings.
        if (title != null)
        {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null)
        {
            stmt.bindString(3, author);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null)
        {
            stmt.bindString(4, shortIntro);
        }

        String bookImageUrl = entity.getBookImageUrl();
        if (bookImageUrl != null)
        {
            stmt.bindString(5, bookImageUrl);
        }

        // hasShelf is bound as plain text, with no conversion.
        String hasShelf = entity.getHasShelf();
        if (hasShelf != null)
        {
            stmt.bindString(6, hasShelf);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null)
        {
            stmt.bindString(7, lastChapter);
        }

        // updated and lastRead are stored as text exactly as the bean holds them; nothing here
        // parses them as dates.
        String updated = entity.getUpdated();
        if (updated != null)
        {
            stmt.bindString(8, updated);
        }

        String lastRead = entity.getLastRead();
        if (lastRead != null)
        {
            stmt.bindString(9, lastRead);
        }
        // local is stored as 1 for true and 0 for false.
        stmt.bindLong(10, entity.isLocal() ? 1L : 0L);
    }

    /**
     * Binds the same ten slots as the DatabaseStatement overload, on a raw Android
     * SQLiteStatement. The two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollBookBean entity)
    {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null)
        {
            stmt.bindString(1, _id);
        }

        String title = entity.getTitle();
        if (title != null)
        {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null)
        {
            stmt.bindString(3, author);
        }

        String shortIntro = entity.getShortIntro();
        if (shortIntro != null)
        {
            stmt.bindString(4, shortIntro);
        }

        String bookImageUrl = entity.getBookImageUrl();
        if (bookImageUrl != null)
        {
            stmt.bindString(5, bookImageUrl);
        }

        String hasShelf = entity.getHasShelf();
        if (hasShelf != null)
        {
            stmt.bindString(6, hasShelf);
        }

        String lastChapter = entity.getLastChapter();
        if (lastChapter != null)
        {
            stmt.bindString(7, lastChapter);
        }

        String updated = entity.getUpdated();
        if (updated != null)
        {
            stmt.bindString(8, updated);
        }

        String lastRead = entity.getLastRead();
        if (lastRead != null)
        {
            stmt.bindString(9, lastRead);
        }
        stmt.bindLong(10, entity.isLocal() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset)
    {
        // The key is the first of this entity's columns; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CollBookBean readEntity(Cursor cursor, int offset)
    {
        // Columns are read at offset plus the property index. For example, with offset 2, title
        // comes from column 3 and local from column 11. The isNull checks keep SQL NULL as null.
        CollBookBean entity = new CollBookBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortIntro
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookImageUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hasShelf
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastChapter
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updated
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastRead
                cursor.getShort(offset + 9) != 0 // local
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset)
    {
        // Refreshes an existing object with the same column steps as the constructor-based
        // readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHasShelf(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastChapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdated(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastRead(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Nonzero means local is true, as in the other readEntity.
        entity.setLocal(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(CollBookBean entity, long rowId)
    {
        // The key is the _id text itself, so the rowid is not copied into the entity.
        return entity.get_id();
    }

    @Override
    public String getKey(CollBookBean entity)
    {
        // A null entity gives a null key instead of throwing.
        if (entity != null)
        {
            return entity.get_id();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollBookBean entity)
    {
        // An entity without _id has no key and cannot be matched to a row.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // True allows greenDAO to overwrite an already loaded object through the in-place
        // readEntity.
        return true;
    }

}
