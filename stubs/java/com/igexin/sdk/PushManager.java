/*
 * Stand-in for com.igexin.sdk.PushManager (the Getui push SDK, not served here). It accepts the app's push
 * intent service; with no push server here nothing is delivered to it on its own - a test (or caller) starts
 * that service itself to hand it a message.
 */
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        // Accepted; nothing here sends messages to it (see the note at the top).
    }
}
