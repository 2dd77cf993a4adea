/*
 * Process-wide singleton around one Universal Image Loader WeakMemoryCache. putBitmap and
 * getBitmap pass keys straight through, so bitmaps are held only weakly and getBitmap can return
 * null once a bitmap has been collected.
 */
package com.lorvelix.model;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class BitmapMemoryCache {
    private static final String TAG = BitmapMemoryCache.class.getSimpleName();
    private static BitmapMemoryCache instance = null;
    private WeakMemoryCache weakCache;

    public static BitmapMemoryCache getInstance(){
        synchronized(BitmapMemoryCache.class){
            if (instance == null){
                instance = new BitmapMemoryCache();
            }
            return instance;
        }
    }

    private BitmapMemoryCache(){
        weakCache = new WeakMemoryCache();
    }

    public void putBitmap(String key, Bitmap bitmap){
        weakCache.put(key, bitmap);
    }

    public Bitmap getBitmap(String key){
        return weakCache.get(key);
    }
}
