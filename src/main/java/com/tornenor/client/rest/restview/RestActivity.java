/*
 * Base activity that unregisters itself from the default EventBus when it is destroyed.
 */
package com.tornenor.client.rest.restview;

import android.support.v7.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

/**
 * Base of MainActivity: a plain AppCompatActivity that leaves EventBus when destroyed, since its
 * subclass registers in onCreate.
 */
public abstract class RestActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so that an activity that never registered is left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
