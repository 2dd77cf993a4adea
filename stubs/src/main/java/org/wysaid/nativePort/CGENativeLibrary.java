// Stand-in for org.wysaid's CGENativeLibrary (the JNI entry of libCGE), which can't load here. It
// keeps the image loader the app hands it; filtering a bitmap hands the bitmap back unchanged.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    public enum TextureBlendMode {
        CGE_BLEND_MIX, CGE_BLEND_DISSOLVE, CGE_BLEND_DARKEN, CGE_BLEND_MULTIPLY, CGE_BLEND_COLORBURN,
        CGE_BLEND_LINEARBURN, CGE_BLEND_DARKER_COLOR, CGE_BLEND_LIGHTEN, CGE_BLEND_SCREEN,
        CGE_BLEND_COLORDODGE, CGE_BLEND_LINEARDODGE, CGE_BLEND_LIGHTERCOLOR, CGE_BLEND_OVERLAY,
        CGE_BLEND_SOFTLIGHT, CGE_BLEND_HARDLIGHT, CGE_BLEND_VIVIDLIGHT, CGE_BLEND_LINEARLIGHT,
        CGE_BLEND_PINLIGHT, CGE_BLEND_HARDMIX, CGE_BLEND_DIFFERENCE, CGE_BLEND_EXCLUDE,
        CGE_BLEND_SUBTRACT, CGE_BLEND_DIVIDE, CGE_BLEND_HUE, CGE_BLEND_SATURATION, CGE_BLEND_COLOR,
        CGE_BLEND_LUMINOSITY, CGE_BLEND_ADD, CGE_BLEND_ADDREV, CGE_BLEND_COLORBW
    }

    /** Loads the images (LUTs, textures) a filter config names. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    static LoadImageCallback loadImageCallback;
    static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    public static LoadImageCallback getLoadImageCallback() {
        return loadImageCallback;
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        return bmp;
    }
}
