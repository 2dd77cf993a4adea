// Stand-in for org.wysaid.config.VideoSerialImageAboveFaceEffect of the native GPU filter library:
// the project's MultiFrameFaceLayer (an image sequence on the face with a video over it) under the
// settings names of the effect config.
package org.wysaid.config;

public class VideoSerialImageAboveFaceEffect extends MultiFrameFaceLayer {
    protected boolean loop;
    protected double stepValue = 1.0;

    public void setFps(double fps) {
        setSmoothness(fps);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setHotspot(float x, float y) {
        setOffset(x, y);
    }

    public void setScaling(double scaling) {
        setScale(scaling);
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }
}
