/*
 * Translates DownloadTaskBean objects to and from the three columns of DOWNLOAD_TASK_BEAN for
 * greenDAO. bindValues writes taskName, bookId and status into slots 1 to 3 in the order fixed by
 * Properties and createTable. readKey and the two readEntity methods read them back from a cursor,
 * counting from an offset. The key is the taskName text chosen by the caller, so an insert never
 * produces a key. bookId is the only column that may be NULL; status is a NOT NULL integer that
 * defaults to 0 in an empty bean.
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
 * Maps DownloadTaskBean to DOWNLOAD_TASK_BEAN, keyed by taskName.
 */
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, String>
{

    /**
     * DaoConfig reads this name by reflection; it must equal the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * The true flag makes taskName the key. Each index is both the cursor step from offset and
         * the bind slot minus one.
         */
        public final static Property TaskName = new Property(0, String.class, "taskName", true, "TASK_NAME");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        /**
         * A primitive int, so the column is NOT NULL.
         */
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
    }


    public DownloadTaskBeanDao(DaoConfig config)
    {
        super(config);
    }

    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, the CREATE throws if the table already exists. The only NOT NULL
        // columns are TASK_NAME and STATUS.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" +
                "\"TASK_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskName
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"STATUS\" INTEGER NOT NULL );"); // 2: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity)
    {
        // Compiled statements are reused; clearing stops a null bookId from keeping the previous
        // task's value.
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        // A null taskName leaves slot 1 NULL, which the NOT NULL primary key rejects.
        if (taskName != null)
        {
            stmt.bindString(1, taskName);
        }

        String bookId = entity.getBookId();
        // BOOK_ID allows NULL, so a task with no bookId is stored with NULL there.
        if (bookId != null)
        {
            stmt.bindString(2, bookId);
        }
        // status is widened to long and always bound.
        stmt.bindLong(3, entity.getStatus());
    }

    /**
     * Same three bindings as the DatabaseStatement overload, on a raw Android SQLiteStatement. Any
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity)
    {
        stmt.clearBindings();

        String taskName = entity.getTaskName();
        if (taskName != null)
        {
            stmt.bindString(1, taskName);
        }

        String bookId = entity.getBookId();
        if (bookId != null)
        {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset)
    {
        // The key is the first column of this entity; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset)
    {
        // offset is where this entity's columns begin in the cursor. For example, offset 5 reads
        // taskName, bookId and status from columns 5, 6 and 7.
        DownloadTaskBean entity = new DownloadTaskBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
                cursor.getInt(offset + 2) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset)
    {
        // Overwrites an existing object in place, using the same column steps as the other
        // readEntity.
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadTaskBean entity, long rowId)
    {
        // The key is the taskName text itself, so the rowid is not copied into the entity.
        return entity.getTaskName();
    }

    @Override
    public String getKey(DownloadTaskBean entity)
    {
        // A null entity gives a null key instead of throwing.
        if (entity != null)
        {
            return entity.getTaskName();
        } else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskBean entity)
    {
        // A task without taskName has no key and cannot be matched to a row.
        return entity.getTaskName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        // True lets greenDAO refresh an already loaded task through the in-place readEntity.
        return true;
    }

}
