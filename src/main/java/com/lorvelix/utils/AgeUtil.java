package com.lorvelix.utils;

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
}
