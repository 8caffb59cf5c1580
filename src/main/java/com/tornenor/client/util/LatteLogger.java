/*
 * Writes debug-level log lines under the fixed tag or a given one. String.valueOf turns a null
 * message into "null".
 */
package com.tornenor.client.util;

import android.util.Log;

/**
 * Debug log lines under one tag.
 */
public class LatteLogger {

    private static final String TAG = "Latte";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
