package com.lorvelix.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows pictures of the box by key: the universal image loader fed with ImageUrlBuilder's
 * address of the key for its kind ("album", "moment", "message").
 */
public class StorageImageLoader {

    private static StorageImageLoader instance;

    public static synchronized StorageImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new StorageImageLoader();
        }
        return instance;
    }

    /**
     * Shows the picture key of kind in view; width (0: as is) and thumb ask for a smaller one.
     */
    public void loadImage(ImageView view, String key, int width, String kind, boolean thumb,
                          DisplayImageOptions options, ImageLoadingListener listener) {
        String url = width > 0 ? ImageUrlBuilder.build(key, width, 80, kind) : ImageUrlBuilder.buildUrl(key, thumb, kind);
        ImageLoader.getInstance().displayImage(url, view, options, listener);
    }

    /**
     * Where the picture of key is on this device, or null.
     */
    public String getImagePath(String key) {
        String path = ImageUtils.getImagePath(key);
        return path != null ? path : ImageUtils.getImagePath(ImageUrlBuilder.buildUrl(key));
    }
}
