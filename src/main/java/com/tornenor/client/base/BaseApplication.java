/*
 * Application singleton. It stores itself in a static field before setting up logging, the local
 * database and the permission checker, so anything they start can already call getInstance().
 */
package com.tornenor.client.base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.permission.PermissionChecker;

/**
 * The application (declared in the manifest). It keeps itself in a static field, so code without a
 * Context of its own reaches resources, services and the database through getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below so that any code they run can reach the application.
        instance = this;
        // Logger prints nothing until an adapter is added; the REST interceptors log through it.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Opens umi.db and its DAOs, which the shelf, reading history and sign-in cache use.
        DatabaseManager.getInstance().init(this);
        // Permission requests (publishing with pictures or voice) look up and watch activities through it.
        PermissionChecker.init(this);
    }
}
