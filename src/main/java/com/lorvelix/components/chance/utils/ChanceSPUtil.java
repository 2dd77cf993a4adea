/*
 * Wraps the private "sp_chance" SharedPreferences with a first-run flag and per-user strings for
 * the current user's audio path and length. Every accessor goes through getSp, which caches the
 * preferences behind a weak reference and fetches them again once that reference is empty.
 * Per-user keys are the current user's jid plus a suffix, so jid "u1" stores the path under
 * "u1radio" and the length under "u1rl". Writes use commit, which blocks until the value is
 * stored.
 */
package com.lorvelix.components.chance.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.model.CurrentUserHolder;

import java.lang.ref.WeakReference;

public class ChanceSPUtil {
    private final static String SHARED_PREFERENCE_NAME = "sp_chance";
    private static volatile WeakReference<SharedPreferences> mCacheSP;
    private final static String KEY_IS_FIRST = "is_first";

    public static boolean isFirst(Context context) {
        return getSp(context).getBoolean(KEY_IS_FIRST, true);
    }

    public static void setNotFirst(Context context) {
        getSp(context).edit().putBoolean(KEY_IS_FIRST, false).commit();
    }

    private static SharedPreferences getSp(Context context) {
        // Fetches again when no reference was ever set or the garbage collector has cleared it.
        if (mCacheSP == null || mCacheSP.get() == null) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            mCacheSP = new WeakReference<>(mSharedPreferences);
        }
        return mCacheSP.get();
    }

    public static void setStringParam(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getStringParam(Context context, String key) {
        // A missing key returns the empty string, not null.
        return getSp(context).getString(key, "");
    }

    public static void saveMyAudioPath(Context context, String path) {
        // CurrentUserHolder.getCurUserInfo() must be non-null here and in the three audio methods
        // below, or a NullPointerException is thrown.
        setStringParam(context, CurrentUserHolder.getCurUserInfo().jid + "radio", path);
    }

    public static void saveMyAudioLength(Context context, String length) {
        setStringParam(context, CurrentUserHolder.getCurUserInfo().jid + "rl", length);
    }

    public static String getMyAudioLength(Context context) {
       return  getStringParam(context, CurrentUserHolder.getCurUserInfo().jid + "rl");
    }

    public static String getMyAudioPath(Context context) {
        return getStringParam(context, CurrentUserHolder.getCurUserInfo().jid+"radio");
    }
}
