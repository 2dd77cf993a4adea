package com.lorvelix.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Drops what the app holds in memory for the account that is leaving.
 */
public class CacheCleaner {

    private static CacheCleaner instance;

    public static synchronized CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    public void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }
}
