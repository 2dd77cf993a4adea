/*
 * Each call opens the named file in private mode by itself, so callers keep no editor or handle.
 * The put methods use commit, which writes on the calling thread before returning. commit's
 * success flag is dropped, so a failed write goes unnoticed.
 */
package com.lorvelix.utils;

import android.content.Context;

/**
 * Reads and writes single values of a named SharedPreferences file.
 */
public class PrefsUtil {

    public static boolean getBoolean(Context context, String file, String key) {
        // A key that has never been written reads as false.
        return getBoolean(context, file, key, false);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String file, String key) {
        // A missing key gives null, since this overload takes no default.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
