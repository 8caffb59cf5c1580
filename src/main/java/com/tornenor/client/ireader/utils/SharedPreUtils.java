/*
 * Each getter returns the stored value, or the given default when the key is absent. Each put uses
 * apply, which updates memory at once and writes the app-private file in the background.
 */
package com.tornenor.client.ireader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornenor.client.base.BaseApplication;

/**
 * Reads and writes the reader's preferences file. The file is looked up on each call, so values
 * always come from the running application.
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "IReader_pref";
    private static SharedPreUtils sInstance;

    private SharedPreUtils() {
    }

    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply returns before the disk write, but a get made right after still sees the new
        // value.
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
