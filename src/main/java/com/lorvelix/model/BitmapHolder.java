package com.lorvelix.model;

import android.graphics.Bitmap;

/**
 * Hands a picture already in memory to the next screen (the filter screen takes it before reading
 * its path from disk).
 */
public class BitmapHolder {

    private static BitmapHolder instance;

    public Bitmap bitmap;

    public static synchronized BitmapHolder getInstance() {
        if (instance == null) {
            instance = new BitmapHolder();
        }
        return instance;
    }
}
