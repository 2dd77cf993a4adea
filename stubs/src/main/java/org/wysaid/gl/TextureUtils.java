// Stand-in for org.wysaid.gl.TextureUtils of the native GPU filter library (GL textures). There
// is no GL here, so no texture is made (0).
package org.wysaid.gl;

import android.graphics.Bitmap;

public class TextureUtils {

    public static int createTexture(Bitmap bitmap) {
        return 0;
    }

    public static int createBlankTexture(int width, int height) {
        return 0;
    }

    public static void deleteTexture(int texture) {
    }
}
