package com.lorvelix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Birthdays as "yyyy-MM-dd".
 */
public class AgeUtil {

    /**
     * month is 1-based: (1995, 5, 20) gives "1995-05-20".
     */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * The time in milliseconds of the date's start, or 0 when it is no "yyyy-MM-dd" date.
     */
    public static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "1995-05-20" gives {"1995", "05", "20"}.
     */
    public static String[] splitDate(String date) {
        return date.split("-");
    }
}
