/*
 * Process-wide singleton holding decoded GIF drawables by string key in an LruCache capped by
 * total allocated bytes. A put may evict the least recently used drawables, and getGif returns
 * null for a key never stored or already evicted.
 */
package com.lorvelix.model;

import android.support.v4.util.LruCache;

import java.util.LinkedList;

import pl.droidsonroids.gif.GifDrawable;

public class GifCache {
    private static final String TAG = GifCache.class.getSimpleName();

    private static GifCache instance = null;

    private LruCache<String, GifDrawable> gifDrawables;
    private LinkedList<String> keyOrder;

    public static GifCache getInstance(){
        synchronized(GifCache.class){
            if (instance == null){
                instance = new GifCache();
            }
            return instance;
        }
    }

    /**
     * sizeOf reports each drawable's allocation in bytes, so the limit is 5*1024*1024 bytes.
     */
    private GifCache(){
        gifDrawables = new LruCache<String, GifDrawable>(5 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, GifDrawable value) {
                return (int) value.getAllocationByteCount();
            }
        };
        keyOrder = new LinkedList<>();
    }

    public void putGif(String key, GifDrawable gifDrawable) {
        // keyOrder gains the key on every put, repeats included, while gifDrawables keeps one
        // entry per key and replaces any older value.
        keyOrder.add(key);
        gifDrawables.put(key, gifDrawable);
    }

    public GifDrawable getGif(String key) {
        return gifDrawables.get(key);
    }
}
