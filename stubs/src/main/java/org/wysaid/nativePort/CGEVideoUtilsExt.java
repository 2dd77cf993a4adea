// Stand-in for org.wysaid's CGEVideoUtilsExt, the JNI video cutter of libCGE (time range, size,
// rotation, blur, mute), which can't load here. Like CGEVideoUtils it hands back the video it was
// given, copied to the output path.
package org.wysaid.nativePort;

public class CGEVideoUtilsExt extends CGEVideoUtils {

    protected long startTime;
    protected long endTime;
    protected int width;
    protected int height;
    protected int rotation;
    protected boolean blur;

    public void setStartTime(long start) {
        startTime = start;
    }

    public void setEndTime(long end) {
        endTime = end;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }
}
