// Stand-in for org.wysaid.gl.TextureDrawer of the native GPU filter library (draws a GL texture).
// There is no GL here, so it draws nothing.
package org.wysaid.gl;

public class TextureDrawer {
    protected float intensity = 1.0f;
    protected float flipScaleX = 1.0f;
    protected float flipScaleY = 1.0f;

    /** A drawer that mixes by intensity (blended) or a plain one. */
    public static TextureDrawer create(boolean blended) {
        return new TextureDrawer();
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setFlipScale(float x, float y) {
        flipScaleX = x;
        flipScaleY = y;
    }

    public static TextureDrawer create() {
        return new TextureDrawer();
    }

    public void setTexture(int texture) {
    }

    public void drawTexture(int texture) {
    }

    public void release() {
    }
}
