/*
 * migrate is the entry point. It snapshots each listed table that exists into a TEMPORARY copy,
 * has the listener drop and recreate every table, and then calls restore for each snapshot.
 * restore matches old and new columns by name through columnsOf, builds one INSERT ... SELECT, and
 * drops the snapshot whether or not the copy worked. The listener must recreate the tables the
 * DAOs describe, because restore inserts into config.tablename straight afterwards. Every table
 * and column name is written through quote.
 */
package com.tornenor.client.database;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the schema while keeping the rows of the given DAOs' tables: they are copied to
 * temporary tables, all tables are dropped and created again through the listener, and the
 * columns that still exist are copied back. A primitive column added since gets 0. Tables of
 * DAOs not passed come back empty.
 */
public final class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * DaoMaster.createAllTables and dropAllTables have the same signatures as these two methods.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * With no DAO classes, every table is just dropped and recreated empty.
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the DAO's TABLENAME and Properties; the Properties describe the new
            // schema, not the stored one.
            DaoConfig config = new DaoConfig(db, daoClass);
            // A table absent before the upgrade has no rows to keep and is only created by the
            // listener.
            if (tableExists(db, config.tablename)) {
                String temp = quote(config.tablename + TEMP_SUFFIX);
                // Removes a snapshot left on this connection by an earlier run, so the CREATE
                // below does not fail.
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                // A TEMPORARY table lasts only for this connection. AS SELECT copies the rows and
                // column names but no key or constraints.
                db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
                kept.add(config);
            }
        }

        // Must come after the snapshots, or the rows would be lost. ifExists true tolerates tables
        // the old schema lacked, and create can use false because everything was just dropped.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (DaoConfig config : kept) {
            restore(db, config);
        }
    }

    private static void restore(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        // Column names as they were before the upgrade, read from the snapshot.
        List<String> oldColumns = columnsOf(db, temp);
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Property property : config.properties) {
            // Matching is by exact column name, so a renamed column counts as one removed and one
            // added, and its data is not carried over.
            boolean kept = oldColumns.contains(property.columnName);
            // A new column that cannot hold null needs a value; a new nullable one stays null.
            if (!kept && !property.type.isPrimitive()) {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(',');
                values.append(',');
            }
            columns.append(quote(property.columnName));
            if (kept) {
                values.append(quote(property.columnName));
            } else {
                values.append('?');
                // Example: the snapshot has BOOK_ID and CHAPTER, and the new DAO adds an int
                // PAGE_POS. The statement becomes INSERT INTO "BOOK_RECORD_BEAN"
                // ("BOOK_ID","CHAPTER","PAGE_POS") SELECT "BOOK_ID","CHAPTER",? with one argument
                // 0, so every row gets PAGE_POS 0. A new boolean column gets false the same way.
                args.add(0);
            }
        }
        try {
            // When no column is left to copy, nothing is inserted and the new table stays empty.
            if (columns.length() > 0) {
                // Columns that exist only in the snapshot are not selected, so their data is
                // dropped.
                db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + columns + ") SELECT " + values
                        + " FROM " + quote(temp), args.toArray());
            }
        } catch (Exception e) {
            // A failed copy, such as a NULL old value going into a NOT NULL column, is logged. The
            // single INSERT statement is undone, so that table stays empty and the migration goes
            // on with the next table.
            Log.e(TAG, "Rows of " + config.tablename + " could not be restored", e);
        } finally {
            // Runs on both success and failure, so no snapshot outlives the migration.
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            // Binds the type and name as arguments; only the main schema's sqlite_master is
            // searched, not temporary tables.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    new String[]{"table", table});
            // COUNT(*) always returns one row, so a missing table gives a count of 0 and the
            // method returns false.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still reports the column names. The table
            // name is quoted because SQLite cannot bind identifiers as parameters.
            cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Double quotes make SQLite read a name such as DELETE as an identifier rather than a keyword.
     */
    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
