/*
 * Stand-in for com.blankj.utilcode.util.LogUtils (the served AndroidUtilCode is built on AndroidX): writes an
 * error line to the Android log.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    /**
     * A fixed tag here; AndroidUtilCode tags each line with its caller's class.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object content) {
        Log.e(TAG, String.valueOf(content));
    }
}
