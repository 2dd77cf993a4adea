// Stand-in for org.wysaid.texUtils.LerpBlurUtil: the GL blur of the native GPU filter library.
// There is no GL here, so it blurs nothing (texture 0).
package org.wysaid.texUtils;

public class LerpBlurUtil {

    public static LerpBlurUtil create() {
        return new LerpBlurUtil();
    }

    public void calcWithTexture(int texture, int width, int height, int target, int targetWidth, int targetHeight) {
    }

    public int getResultTexture() {
        return 0;
    }

    public void release() {
    }
}
