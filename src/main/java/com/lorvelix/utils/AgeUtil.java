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

    /**
     * Whole years since the date (month 1-based).
     */
    public static int calculateAge(int year, int month, int day) {
        return getAge(formatDate(year, month, day));
    }

    /**
     * Whole years since a birthday; 0 when there is none or it cannot be read.
     */
    public static int getAge(String birthday) {
        try {
            java.util.Calendar born = java.util.Calendar.getInstance();
            born.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            java.util.Calendar now = java.util.Calendar.getInstance();
            int age = now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR);
            if (now.get(java.util.Calendar.MONTH) < born.get(java.util.Calendar.MONTH) || (now.get(java.util.Calendar.MONTH) == born.get(java.util.Calendar.MONTH) && now.get(java.util.Calendar.DAY_OF_MONTH) < born.get(java.util.Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(0, age);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A time line goes before a chat message that is the first, or that comes more than five
     * minutes (times in seconds) after the one before it.
     */
    public static boolean needTimeTip(Long previous, long current) {
        return previous == null || current - previous > 5 * 60;
    }

    /**
     * The time in milliseconds of the date's start, or 0 when it is no "yyyy-MM-dd" date.
     */
    public static long parseDate(String date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (java.text.ParseException e) {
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
