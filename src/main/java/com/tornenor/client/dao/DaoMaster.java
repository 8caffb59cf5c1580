/*
 * Registers the schema's DAO classes and opens sessions on one database. The constructors register
 * each DAO class with AbstractDaoMaster, which builds a DaoConfig per class in daoConfigMap.
 * newSession hands that map and the database to a DaoSession. The static createAllTables and
 * dropAllTables run each DAO's createTable or dropTable in turn. OpenHelper ties the schema to
 * Android's open-helper life cycle through SCHEMA_VERSION.
 */
package com.tornenor.client.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster
{
    /**
     * Passed to the open helper and to AbstractDaoMaster. A stored database with a lower version
     * makes the helper call onUpgrade, which OpenHelper leaves to subclasses.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists)
    {
        // The tables have no foreign keys between them here, so the order only sets the order of
        // execution. Passing true skips tables that already exist.
        BookChapterVoDao.createTable(db, ifNotExists);
        BookStackVoDao.createTable(db, ifNotExists);
        HistoryReadBookVoDao.createTable(db, ifNotExists);
        SignInfoVoDao.createTable(db, ifNotExists);
        BookChapterDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        CollBookBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists)
    {
        // Passing true makes dropping tables that are missing a no-op. Rows in the dropped tables
        // are lost.
        BookChapterVoDao.dropTable(db, ifExists);
        BookStackVoDao.dropTable(db, ifExists);
        HistoryReadBookVoDao.dropTable(db, ifExists);
        SignInfoVoDao.dropTable(db, ifExists);
        BookChapterDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        CollBookBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db)
    {
        // Wraps the raw Android database in greenDAO's StandardDatabase so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db)
    {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession takes from daoConfigMap must be registered here.
        registerDaoClass(BookChapterVoDao.class);
        registerDaoClass(BookStackVoDao.class);
        registerDaoClass(HistoryReadBookVoDao.class);
        registerDaoClass(SignInfoVoDao.class);
        registerDaoClass(BookChapterDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(CollBookBeanDao.class);
    }

    @Override
    public DaoSession newSession()
    {
        // Session scope: within one session, loading the same key again returns the same cached
        // object. Each call makes a new session with its own cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type)
    {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to get a new
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is first created; subclasses decide what an upgrade
     * does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper
    {
        public OpenHelper(Context context, String name)
        {
            // The name is the database file name used by the open helper.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db)
        {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because onCreate runs only for a new database, so no table can exist yet.
            createAllTables(db, false);
        }
    }
}
