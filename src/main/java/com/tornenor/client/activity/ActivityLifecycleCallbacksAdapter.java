package com.tornenor.client.activity;

/**
 * The same empty lifecycle listener as base.ActivityLifecycleCallbacksAdapter, under the name the
 * permission and login code imports.
 */
public abstract class ActivityLifecycleCallbacksAdapter
        extends com.tornenor.client.base.ActivityLifecycleCallbacksAdapter {
}
