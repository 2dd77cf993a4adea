package com.lorvelix.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LruCache of weakly held filter bitmaps whose sizes are measured in bytes.
 */
class FilterBitmapCache extends LruCache<String, WeakReference<Bitmap>> {
    FilterBitmapCache(FilterManager owner, int sizeLimit) {
        super(sizeLimit);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, WeakReference<Bitmap> value) {
        return byteSizeOf(key, value);
    }

    /**
     * An empty or cleared reference counts as 5, so every entry still takes some of the budget.
     * Each reference is measured once, so its size stays the same until it is removed.
     */
    protected int byteSizeOf(String key, WeakReference<Bitmap> value) {
        synchronized (measuredSizes) {
            Integer size = measuredSizes.get(value);
            if (size == null) {
                size = value != null && value.get() != null ? value.get().getByteCount() : 5;
                measuredSizes.put(value, size);
            }
            return size;
        }
    }

    private final Map<WeakReference<Bitmap>, Integer> measuredSizes =
            new WeakHashMap<WeakReference<Bitmap>, Integer>();

    final FilterManager owner;
}
