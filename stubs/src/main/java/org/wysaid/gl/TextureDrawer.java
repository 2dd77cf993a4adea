// Stand-in for org.wysaid.gl.TextureDrawer of the native GPU filter library (draws a GL texture).
// There is no GL here, so it draws nothing.
package org.wysaid.gl;

public class TextureDrawer {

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
