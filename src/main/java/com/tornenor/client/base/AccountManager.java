/*
 * Stores the signed-in flag under one key in a private shared preferences file. The file is
 * reached through BaseApplication.getInstance(), so it cannot be used before the application's
 * onCreate has run.
 */
package com.tornenor.client.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether a user is signed in. UserUtil sets it on login and logout; it is kept in shared
 * preferences, so the state survives a restart of the app.
 */
public class AccountManager {
    private static final String PREFS_NAME = "account";
    private static final String KEY_SIGN_STATE = "sign_state";

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSignState() {
        // Returns false if the flag has never been written.
        return prefs().getBoolean(KEY_SIGN_STATE, false);
    }

    public static void setSignState(boolean signedIn) {
        // apply() writes to disk in the background, but the new value can be read back straight
        // away.
        prefs().edit().putBoolean(KEY_SIGN_STATE, signedIn).apply();
    }
}
