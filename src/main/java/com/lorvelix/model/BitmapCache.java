package com.lorvelix.model;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The current user's own card profile (the same lists as CardStore keeps for others), and the
 * bitmaps screens draw their backgrounds into, kept by size so a screen opened again reuses its
 * bitmap instead of allocating a new one.
 */
public class BitmapCache extends CardStore {

    private static BitmapCache instance;

    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * A mutable bitmap of width x height, cleared, the same one for each call with that size.
     */
    public synchronized Bitmap getBitmap(int width, int height) {
        String key = width + "x" + height;
        Bitmap bitmap = bitmaps.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmaps.put(key, bitmap);
        } else {
            bitmap.eraseColor(0);
        }
        return bitmap;
    }
}
