// Stand-in for org.wysaid.gl.BaseController of the native GPU filter library (GL texture helpers).
// There is no GL here, so no texture is made (0).
package org.wysaid.gl;

import android.graphics.Bitmap;

public class BaseController {

    public static int createTexture(Bitmap bitmap) {
        return 0;
    }

    public static int createTexture(int width, int height) {
        return 0;
    }

    public static void deleteTexture(int texture) {
    }
}
