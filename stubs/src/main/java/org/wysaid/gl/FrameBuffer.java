// Stand-in for org.wysaid.gl.FrameBuffer of the native GPU filter library (a GL frame buffer).
// There is no GL here, so it holds nothing.
package org.wysaid.gl;

public class FrameBuffer {

    public void attachTexture(int texture) {
    }

    public void bind() {
    }

    public void bindTexture(int texture) {
    }

    public void release() {
    }
}
