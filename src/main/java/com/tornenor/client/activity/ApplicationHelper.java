/*
 * Static pass-throughs to the Application's lifecycle-callback registration; a callback must be
 * unregistered with the same instance that was registered.
 */
package com.tornenor.client.activity;

import android.app.Application;

/**
 * Adds and removes activity lifecycle listeners on the application.
 */
public class ApplicationHelper {

    public static void registerActivityLifecycleCallbacks(Application application,
                                                          Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void unregisterActivityLifecycleCallbacks(Application application,
                                                            Application.ActivityLifecycleCallbacks callbacks) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
