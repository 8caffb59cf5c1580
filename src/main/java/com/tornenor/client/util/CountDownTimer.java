/*
 * Fixes the end time from elapsedRealtime when started, and each tick recomputes the time left
 * from it, so looper delays never add up. Calling start again restarts a running timer.
 */
package com.tornenor.client.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down on the main thread: {@link #onTick(long)} every interval with the time left, then
 * {@link #onFinished()} once the time is up. {@link #cancel()} stops it without onFinished.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinished();
                return;
            }
            onTick(left);
            // Waits either the interval or the remaining time, whichever is shorter. With 1 500 ms
            // left and a 1 000 ms interval, ticks come at 1 500 and about 500, then onFinished
            // runs.
            handler.postDelayed(this, Math.min(countDownInterval, left));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void start() {
        // Removes a pending tick from an earlier start, so two tick chains never run at once.
        handler.removeCallbacks(tick);
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick runs right away on the caller's thread. Later ticks run on the main
        // looper.
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinished();
}
