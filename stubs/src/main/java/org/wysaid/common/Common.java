// Stand-in for org.wysaid.common.Common: GL texture helpers of the native GPU filter library.
// There is no GL here, so no texture is made (0).
package org.wysaid.common;

import android.graphics.Bitmap;

public class Common {

    public static int genNormalTextureID(Bitmap bitmap) {
        return 0;
    }

    public static int genBlankTextureID(int width, int height) {
        return 0;
    }

    public static void deleteTextureID(int texture) {
    }
}
