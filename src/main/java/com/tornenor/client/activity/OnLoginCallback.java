/*
 * Turns activity lifecycle events into a one-shot login result. Every activity's destroy event
 * arrives here, but only the final end of a LoginActivity reports the sign state and detaches the
 * callback.
 */
package com.tornenor.client.activity;

import android.app.Activity;

import com.tornenor.client.base.AccountManager;

/**
 * The action that asked for a login. LoginActivity.launch registers it with the application; when
 * the login screen closes (signed in or given up) onLogined runs once with the sign state, and the
 * callback removes itself.
 */
public abstract class OnLoginCallback extends ActivityLifecycleCallbacksAdapter {

    /**
     * @param activity   the login screen that just closed
     * @param loginState true when the user is signed in now
     */
    public abstract void onLogined(Activity activity, boolean loginState);

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A rotation recreates the login screen; only its real end counts.
        if (!(activity instanceof LoginActivity) || activity.isChangingConfigurations()) {
            return;
        }
        // Unregistering before onLogined means that a login screen opened again from inside
        // onLogined does not report back to this same callback.
        ApplicationHelper.unregisterActivityLifecycleCallbacks(activity.getApplication(), this);
        onLogined(activity, AccountManager.getSignState());
    }
}
