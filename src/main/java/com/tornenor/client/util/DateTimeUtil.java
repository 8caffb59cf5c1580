/*
 * Formats time stamps for display as a relative age in Chinese units or as a date. It also splits
 * durations into minutes and seconds and extracts the month and day, all in the device's default
 * time zone.
 */
package com.tornenor.client.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of posts and comments; a time stamp is milliseconds since 1970.
 */
public class DateTimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long ago: "刚刚" within a minute, then minutes, hours, days (up to a week), else the date.
     */
    public static String coverTimeStr(long time) {
        // A time in the future gives a negative age, which falls under the first case.
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            // Integer division floors the value: 59 min 59 s ago gives 59 minutes, and 90 min ago
            // gives 1 hour.
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * True within the minute after the time (the "刚刚" of {@link #coverTimeStr(long)}).
     */
    public static boolean justNow(long time) {
        return System.currentTimeMillis() - time < MINUTE;
    }

    /**
     * A duration in milliseconds as {minutes, seconds}.
     */
    public static long[] formatTime(long millis) {
        long seconds = millis / 1000;
        // 125 500 ms becomes 125 s, which gives {2, 5}. Leftover milliseconds are dropped.
        return new long[]{seconds / 60, seconds % 60};
    }

    /**
     * Month of the year, 1 to 12.
     */
    public static int getMonthByTimeStamp(long time) {
        // Calendar.MONTH starts at 0 for January, hence the +1.
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDayByTimeStamp(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
