package com.lorvelix.image;

import com.lorvelix.qdapp.QDApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader of the story lists, beside the application's ImageLoader: set up on first
 * use with the same default configuration, so the lists can pause and resume it on their own.
 */
public class ImageHelper extends ImageLoader {

    private static volatile ImageHelper instance;

    protected ImageHelper() {
    }

    public static ImageHelper getInstance() {
        if (instance == null) {
            synchronized (ImageHelper.class) {
                if (instance == null) {
                    ImageHelper helper = new ImageHelper();
                    helper.init(ImageLoaderConfiguration.createDefault(QDApplication.getAppContext()));
                    instance = helper;
                }
            }
        }
        return instance;
    }
}
