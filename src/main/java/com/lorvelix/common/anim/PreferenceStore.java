/*
 * Reads and writes typed values in SharedPreferences, where a subclass's prefFileName decides
 * which preferences file holds each key. Every getter, setter and remove resolves the file through
 * it, so reads and writes of a key meet only if that mapping returns the same name each time.
 * Writes use commit, which writes to storage before returning. The plain getters fall back to 0,
 * 0L, false or null for a missing key, and the OrDefault variants fall back to the caller's value.
 */
package com.lorvelix.common.anim;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.qdapp.QDApplication;

public abstract class PreferenceStore {

    private Context context;

    /**
     * Package-private, so subclasses can only be declared in this package.
     */
    PreferenceStore() {
        context = QDApplication.getAppContext();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Called on every access; the key is passed in so one store can spread keys over several
     * files.
     */
    protected abstract String prefFileName(String key);

    public int getInt(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        // A stored 0 and a missing key look the same here; getIntOrDefault with a sentinel value
        // tells them apart.
        return prefs.getInt(key, 0);

    }

    public int getIntOrDefault(String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        return prefs.getInt(key,defaultValue);
    }

    public long getLong(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);

    }

    public long getLongOrDefault(String key,long defValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);

    }

    public boolean getBoolean(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);

    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        // Unlike the other plain getters, a missing key yields null, so callers must check the
        // result before use.
        return prefs.getString(key, null);

    }

    public String getStringOrDefault(String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    /**
     * Removes the key only from the file that prefFileName names for it now.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName(key), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

}
