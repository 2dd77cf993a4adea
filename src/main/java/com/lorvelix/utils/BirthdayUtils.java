package com.lorvelix.utils;

import android.text.TextUtils;

import java.util.Calendar;

/**
 * Age and star sign from a birthday written "yyyy-MM-dd".
 */
public class BirthdayUtils {

    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** The first day of each month that belongs to the next sign (Jan 20 starts Aquarius). */
    private static final int[] EDGES = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static int[] parse(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        String[] parts = birthday.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length())))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Full years since the birthday; 0 when it cannot be read. */
    public static Integer getAge(String birthday) {
        int[] d = parse(birthday);
        if (d == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - d[0];
        int month = now.get(Calendar.MONTH) + 1;
        if (month < d[1] || (month == d[1] && now.get(Calendar.DAY_OF_MONTH) < d[2])) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** The sign's index, 0 (Capricorn) to 11 (Sagittarius); -1 when the birthday cannot be read. */
    public static int getConstellation(String birthday) {
        int[] d = parse(birthday);
        if (d == null || d[1] < 1 || d[1] > 12) {
            return -1;
        }
        int index = d[1] - 1;
        return d[2] >= EDGES[index] ? (index + 1) % 12 : index;
    }

    public static String getConstellationName(String birthday) {
        int index = getConstellation(birthday);
        return index < 0 ? "" : NAMES[index];
    }

    /** The sign's icon; the tree has no sign art, so the tag shows its name only (0). */
    public static int getConstellationIcon(int constellation) {
        return 0;
    }
}
