/*
 * Stores objects as JSON in SharedPreferences, kept apart per signed-in user. The object methods
 * look up the current user, convert with Gson through NBSGsonInstrumentation, and pass the string
 * to readString or writeString. Those pick a preferences file named cachePrefix plus the user id,
 * and prefix every key with that id. Without a current user, loads return null and saves and
 * removes do nothing. One shared instance comes from getInstance, and the prefix is static, so
 * changing it moves every later read and write to other files.
 */
package com.lorvelix.common.anim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class ComponentCache {

    /**
     * Static, so setCachePrefix affects all callers, and entries written under an earlier prefix
     * are no longer found.
     */
    private static String cachePrefix = "components_cache";

    public static ComponentCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setCachePrefix(String prefix) {
        ComponentCache.cachePrefix = prefix;
    }

    public <T> T loadObject(Class<T> clazz) {
        return loadObjectByKey(clazz.getName(), clazz);
    }

    public void saveObject(Object object) {
        saveObjectByKey(object.getClass().getName(), object);
    }

    public <T> T loadObjectByKey(String key, Class<T> clazz) {
        T t = null;
        if(CurrentUserHolder.getCurUser()!=null) {
            String jsonStr = readString(CurrentUserHolder.getCurUser().jid, key);
            // A missing key reads back as an empty string, which yields null without attempting a
            // parse.
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                t = NBSGsonInstrumentation.fromJson(gson, jsonStr, clazz);
            }
        }
        return t;
    }

    public void saveObjectByKey(String key, Object object) {
        if(object!=null) {
            Gson gson = new Gson();
            if(CurrentUserHolder.getCurUser()!=null) {
                String jsonStr = NBSGsonInstrumentation.toJson(gson, object);
                writeString(CurrentUserHolder.getCurUser().jid, key, jsonStr);
            }
        }
    }

    public void removeObject(Class<?> clazz) {
        if(CurrentUserHolder.getCurUser()!=null) {
            removeEntry(CurrentUserHolder.getCurUser().jid, clazz.getName());
        }
    }

    private String readString(String userId, String key) {
        String value;
        SharedPreferences prefs = QDApplication.getAppContext().getSharedPreferences(cachePrefix + userId, Context.MODE_PRIVATE);
        // Example: prefix components_cache, user u1 and key com.a.Foo give the file
        // components_cacheu1 and the key u1com.a.Foo.
        value = prefs.getString(userId + key, "");
        return value;
    }


    public void removeEntry(String user, String key) {
        QDApplication.getAppContext().getSharedPreferences(cachePrefix + user, Context.MODE_PRIVATE).edit().remove(user + key).apply();
    }

    private void writeString(String userId, String key, String value) {
        QDApplication.getAppContext().getSharedPreferences(cachePrefix + userId, Context.MODE_PRIVATE)
                .edit().putString(userId + key, value).apply();
    }

    /**
     * Unlike the object methods, these take the user id from the caller; getInt returns 0 for a
     * missing key.
     */
    public void putInt(String userId, String key, int value) {
        QDApplication.getAppContext().getSharedPreferences(cachePrefix+userId,Context.MODE_PRIVATE).edit().putInt(userId+key, value).apply();
    }

    public int getInt(String userId, String key) {
        SharedPreferences prefs = QDApplication.getAppContext().getSharedPreferences(cachePrefix+userId,Context.MODE_PRIVATE);
        return prefs.getInt(userId+key, 0);
    }

    private static class InstanceHolder {
        static ComponentCache INSTANCE = new ComponentCache();
    }

}
