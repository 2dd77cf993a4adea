/*
 * Gives the app one shared preference object over a single file. Its overloaded put, save and get
 * methods pick the typed PreferenceStore call from the value's Java type, and has checks whether a
 * key is present.
 */
package com.lorvelix.common.anim;

import android.content.Context;

import com.lorvelix.qdapp.QDApplication;

/**
 * The app's preference store: every key lives in the one "qdconfig" file. Besides the typed
 * getters of PreferenceStore it takes the short forms put/get/save/has, chosen by the value's type.
 */
public class PreferenceManager extends PreferenceStore {

    private static final String PREF_FILE = "qdconfig";

    private static PreferenceManager instance;

    /**
     * Made on the first call; synchronized so two threads can't each create their own instance.
     */
    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    @Override
    protected String prefFileName(String key) {
        return PREF_FILE;
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Does the same as put for these two types, through the same putInt or putString call.
     */
    public void save(String key, int value) {
        putInt(key, value);
    }

    public void save(String key, String value) {
        putString(key, value);
    }

    public int get(String key, int defValue) {
        return getIntOrDefault(key, defValue);
    }

    public String get(String key, String defValue) {
        return getStringOrDefault(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getIntOrDefault(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getBooleanOrDefault(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getLongOrDefault(key, defValue);
    }

    /**
     * Checks presence in the file that prefFileName names, via SharedPreferences.contains, so a
     * key stored with a value equal to the default still counts as present.
     */
    public boolean has(String key) {
        return QDApplication.getAppContext().getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE).contains(key);
    }
}
