package com.lorvelix.utils.image;

import android.graphics.Bitmap;

/**
 * Told when a picture has been loaded (null if it could not be), and whether it came from the cache.
 */
public interface ImageLoadListener {
    void onImageLoaded(Bitmap bitmap, boolean fromCache);
}
