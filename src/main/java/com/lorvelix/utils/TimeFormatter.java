package com.lorvelix.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them: the time of day for today, "昨天" and the time for yesterday,
 * month and day this year, the full date before. Times may come in seconds (message times) or
 * milliseconds.
 */
public class TimeFormatter {

    public static String formatTime(Context context, long time) {
        return formatTime(context, time, true);
    }

    public static String formatTime(Context context, long time, boolean is24Hour) {
        long millis = toMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String clock = is24Hour ? "HH:mm" : "h:mm a";
        String pattern;
        if (sameDay(now, then)) {
            pattern = clock;
        } else {
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(now, then)) {
                return "昨天 " + new SimpleDateFormat(clock, Locale.getDefault()).format(new Date(millis));
            }
            pattern = Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd " + clock : "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(Context context, long time, boolean is24Hour) {
        return formatTime(context, time, is24Hour);
    }

    /**
     * A time in milliseconds in the pattern of the string resource patternRes.
     */
    public static String format(Context context, int patternRes, long millis) {
        return new SimpleDateFormat(context.getString(patternRes), Locale.getDefault()).format(new Date(millis));
    }

    /**
     * How long ago: "刚刚" within a minute, then minutes and hours, then the date.
     */
    public static String formatStoryTime(Context context, long time) {
        long diff = (System.currentTimeMillis() - toMillis(time)) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        }
        return formatTime(context, time, true);
    }

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
