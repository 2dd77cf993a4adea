package com.lorvelix.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.WeakReference;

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
     */
    protected int byteSizeOf(String key, WeakReference<Bitmap> value) {
        return value != null && value.get() != null ? value.get().getByteCount() : 5;
    }

    final FilterManager owner;
}
