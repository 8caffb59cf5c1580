/*
 * Makes a new SimpleDateFormat on each call because that class keeps mutable state and is not
 * thread-safe. The device's default locale is used for names in the pattern.
 */
package com.tornenor.client.ireader.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern, in the device time zone.
     */
    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
