/*
 * Opens the database through the generated DaoMaster helper, which creates the tables on first
 * run. When the schema version changes, it hands the upgrade to MigrationHelper. It passes a
 * listener that drops and recreates all tables through DaoMaster, and names BookStackVoDao as the
 * DAO to migrate.
 */
package com.tornenor.client.database;

import android.content.Context;

import com.tornenor.client.dao.BookStackVoDao;
import com.tornenor.client.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {
    public ReleaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener(){

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BookStackVoDao.class);
    }
}
