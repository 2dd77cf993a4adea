package com.lorvelix.media;

import android.graphics.Bitmap;

/**
 * Holds the frames of the GIF being made, in order, for the screens that save or send it. Null
 * while no frames have been collected.
 */
public class BitmapCollector {

    private static BitmapCollector instance;
    private Bitmap[] bitmaps;

    public static synchronized BitmapCollector getInstance() {
        if (instance == null) {
            instance = new BitmapCollector();
        }
        return instance;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }
}
