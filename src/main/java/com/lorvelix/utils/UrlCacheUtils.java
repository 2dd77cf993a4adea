package com.lorvelix.utils;

import java.util.LinkedHashSet;

/**
 * The web pages the user has shared lately, newest last, at most 50.
 */
public class UrlCacheUtils {

    private static final int MAX = 50;
    private static final LinkedHashSet<String> urls = new LinkedHashSet<>();

    public static synchronized void record(String url) {
        urls.remove(url);
        urls.add(url);
        if (urls.size() > MAX) {
            urls.remove(urls.iterator().next());
        }
    }
}
