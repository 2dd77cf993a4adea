// Stand-in for org.wysaid.sprite.CGESpriteCommon: the GL sprite setup of the native GPU filter
// library. There is no GL here, so it only keeps the canvas size.
package org.wysaid.sprite;

public class CGESpriteCommon {
    static int canvasWidth;
    static int canvasHeight;

    public static void sSpriteGlobalInit(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
    }
}
