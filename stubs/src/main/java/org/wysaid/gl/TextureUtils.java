// Stand-in for org.wysaid.gl.TextureUtils of the native GPU filter library (GL textures). There
// is no GL here: a texture is only a new name (as GL would give), holding nothing.
package org.wysaid.gl;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

public class TextureUtils {

    private static final AtomicInteger names = new AtomicInteger();

    public static int createTexture(Bitmap bitmap) {
        return bitmap == null ? 0 : names.incrementAndGet();
    }

    public static int createBlankTexture(int width, int height) {
        return width > 0 && height > 0 ? names.incrementAndGet() : 0;
    }

    public static void deleteTexture(int texture) {
    }
}
