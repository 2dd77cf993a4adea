// Stand-in for org.wysaid.nativePort.CGEVideoPlayerJNI, the native software video decoder of the
// GPU filter library, which can't load here. It opens nothing: no frame, size 0.
package org.wysaid.nativePort;

public class CGEVideoPlayerJNI {

    /** Opens a video file: the decoder isn't there, so nothing opens. */
    public boolean open(String fileName) {
        return false;
    }

    public int update(double time) {
        return -1;
    }

    public void render() {
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setFlipscale(float x, float y) {
    }

    public void release() {
    }
}
