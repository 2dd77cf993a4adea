package com.lorvelix.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows a loaded image with rounded corners, fading it in over the given time when it did not come
 * from the memory cache (no fade for a duration of 0).
 */
public class RoundedFadeInBitmapDisplayer implements BitmapDisplayer {

    private final int cornerRadius;
    private final int fadeDuration;

    public RoundedFadeInBitmapDisplayer(int cornerRadius, int fadeDuration) {
        this.cornerRadius = cornerRadius;
        this.fadeDuration = fadeDuration;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, cornerRadius, 0));
        if (fadeDuration > 0 && loadedFrom != LoadedFrom.MEMORY_CACHE && imageAware.getWrappedView() != null) {
            FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), fadeDuration);
        }
    }
}
