// Stand-in for org.wysaid's CGEFrameRenderer, a JNI port of the native GL frame renderer, which
// can't load here. It keeps no GL state: the texture queries answer 0 and the draws do nothing.
package org.wysaid.nativePort;

public class CGEFrameRenderer {

    public void bindImageFBO() {
    }

    public void processWithFilter(long filter) {
    }

    public int queryTargetTexture() {
        return 0;
    }

    public int queryBufferTexture() {
        return 0;
    }

    public void swapBufferFBO() {
    }

    public void drawCache() {
    }
}
