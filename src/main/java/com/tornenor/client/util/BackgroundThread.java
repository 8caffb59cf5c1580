/*
 * Keeps one shared HandlerThread and its Handler in static fields, all guarded by the class lock.
 * post creates the thread on demand, so a job posted after destroyThread starts a new thread.
 */
package com.tornenor.client.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One worker thread for slow jobs of a screen (e.g. clearing the image cache): prepared when the screen
 * starts, ended when it goes.
 */
public class BackgroundThread {

    private static HandlerThread thread;
    private static Handler handler;

    public static synchronized void prepareThread() {
        if (thread == null) {
            thread = new HandlerThread("BackgroundThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public static synchronized void post(Runnable runnable) {
        prepareThread();
        handler.post(runnable);
    }

    /**
     * Ends the thread after the jobs already posted.
     */
    public static synchronized void destroyThread() {
        if (thread != null) {
            // quitSafely runs the messages already due and drops delayed ones. Nulling the fields
            // makes the next post or prepareThread build a fresh thread.
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
