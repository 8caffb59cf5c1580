/*
 * Throttles clicks so the action runs at most once per second for each listener instance.
 */
package com.tornenor.client.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming too soon after the previous one it let through, so a quick
 * double tap runs the action once. Subclasses put the action in {@link #onDoubleClick(View)}.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;

    /**
     * Starting one interval in the past lets the very first click pass even when elapsedRealtime
     * is still small.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // With clicks at 5 000, 5 400 and 6 100 ms, the first and third run and the second is
        // dropped.
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onDoubleClick(v);
    }

    protected abstract void onDoubleClick(View v);
}
