package com.lorvelix.image;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The app's image loader: the one Universal Image Loader instance the application configures.
 */
public class ImageHelper {

    private ImageHelper() {
    }

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }
}
