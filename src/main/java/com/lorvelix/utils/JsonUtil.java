/*
 * Text that parses comes back as an org.json object or array, or through Gson as a typed list.
 * Null or empty text returns null before any parser runs. parseObject and toJSONObject go through
 * parse, and toJSONArray goes through parseArray, so each pair behaves the same. putInt and
 * putString return the object they wrote to, so calls can be chained from a null start.
 */
package com.lorvelix.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * JSON helpers: text that does not parse gives null, and put* create the object when it is null.
 */
public class JsonUtil {

    public static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The whole text must be one object: "[1]" is an array, so it throws JSONException and
            // comes back null here.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseObject(String text) {
        return parse(text);
    }

    public static JSONObject toJSONObject(String text) {
        return parse(text);
    }

    public static JSONArray parseArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray toJSONArray(String text) {
        return parseArray(text);
    }

    public static <T> List<T> fromJsonArray(String text, Class<T[]> type) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Gson reads the text as an array of T. The text "null" gives a null array and so a
            // null list. The list from Arrays.asList is fixed-size, so add or remove on it throws.
            T[] items = new Gson().fromJson(text, type);
            return items == null ? null : Arrays.asList(items);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static JSONObject putInt(JSONObject json, String key, int value) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject putString(JSONObject json, String key, String value) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            // A null value removes any existing mapping for key instead of storing null. A null
            // key throws JSONException, which is only printed.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
